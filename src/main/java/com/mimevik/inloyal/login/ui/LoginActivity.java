/*
 * Runs the login screen, which offers a mobile number with OTP or a Facebook login. LoginPresenter
 * is the click listener for both buttons and calls back onLoginClicked or onFacebookLoginClicked.
 * For the number route the activity validates the number and asks the presenter for an OTP, and
 * showAlert then opens OTPActivity with the number and transaction id. For Facebook,
 * FacebookLoginHelper delivers profile data to handleArguments, which stores it and has the
 * presenter check the Facebook id; showSuccess forwards that profile to SignupActivity, while the
 * navigate callbacks mark the user logged in and finish.
 */
package com.mimevik.inloyal.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.login.otp.FacebookLoginHelper;
import com.mimevik.inloyal.login.otp.OtpListener;
import com.mimevik.inloyal.login.otp.LoginPresenter;
import com.mimevik.inloyal.login.otp.LoginView;
import com.mimevik.inloyal.signup.ui.SignupActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import java.util.Arrays;

public class LoginActivity extends AppCompatActivity implements OtpListener, LoginView {

    @BindView(R.id.edt_mobile)
    EditText edtMobileNumber;
    @BindView(R.id.btn_fblogin)
    Button btnFBLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * A new instance is made on each Facebook click and kept so that onActivityResult can forward
     * the login result to it. It stays null until the first click.
     */
    CallbackManager callbackManager;
    private Context context;
    private LoginPresenter presenter;
    /**
     * handleArguments fills these four profile values and showSuccess reads them. They start
     * empty, but a key missing from the bundle overwrites them with null.
     */
    private String facebookId = "";
    private String firstName = "";
    private String lastName = "";
    private String emailId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        // Initialises the Facebook SDK in onCreate, before any click can reach LoginManager.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AnalyticsHelper.trackScreen(this, "Login", LoginActivity.class.getName());
        // Must run after ButterKnife.bind, because setupPresenter attaches listeners to the bound
        // buttons.
        setupPresenter();
        AppUtils.setSoftInputHidden(this);

    }

    private void setupPresenter() {
        presenter = new LoginPresenter(this, this);
        btnLogin.setOnClickListener(presenter);
        btnFBLogin.setOnClickListener(presenter);
    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(context);
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    @Override
    public void showError(String error) {
        AlertDialogHelper.show(this, getResources().getString(R.string.alert_failure), error,
                getResources().getString(R.string.button_ok), null, null);
    }

    @Override
    public void showAlert(String transactionId) {
        // The number is read from the field again at this moment, so an edit made while the
        // request was pending is what gets forwarded.
        Intent intent = new Intent(context, OTPActivity.class);
        intent.putExtra("mobile_no", edtMobileNumber.getText().toString());
        intent.putExtra("otp_id", transactionId);
        startActivity(intent);
    }

    @Override
    public void onLoginClicked() {
        if (validateMobileNumber()) {
            presenter.requestOtp(edtMobileNumber.getText().toString());
        }
    }

    /**
     * Checks only that the text is non-empty and at least ten characters long. For example,
     * "98765" gets alert_mobile, and longer input passes.
     */
    private boolean validateMobileNumber() {
        if (TextUtils.isEmpty(edtMobileNumber.getText())) {
            edtMobileNumber.setError(getResources().getString(R.string.alert_mobile_empty));
            return false;
        } else if (edtMobileNumber.getText().length() < 10) {
            edtMobileNumber.setError(getResources().getString(R.string.alert_mobile));
            return false;
        }

        return true;
    }

    @Override
    public void onFacebookLoginClicked() {
        // Disabled so a second Facebook flow cannot start while one is open. showFailure,
        // showSuccess, handleArguments, onRetry and onComplete enable it again.
        btnFBLogin.setEnabled(false);
        // A fresh CallbackManager is made for each attempt, and the helper registers its callback
        // on it before the login starts.
        callbackManager = CallbackManager.Factory.create();
        FacebookLoginHelper loginHelper = new FacebookLoginHelper(this, this);
        loginHelper.registerCallback(callbackManager);

        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void showFailure(String failure) {
        AlertDialogHelper.show(this, getResources().getString(R.string.alert_failure), failure,
                getResources().getString(R.string.button_ok), null, null);
        btnFBLogin.setEnabled(true);
    }

    @Override
    public void showSuccess(String mobileNo) {
        btnFBLogin.setEnabled(true);
        Intent intent = new Intent(context, SignupActivity.class);
        intent.putExtra("facebookId", facebookId);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("emailId", emailId);
        startActivity(intent);
    }

    @Override
    public void navigateToAccountSelect(String mobileNo) {
        // Opens HomeScreenActivity. Both navigation callbacks store "is_login" as true before
        // finishing, so the flag is saved for later launches.
        PrefUtils.putBoolean(context, "is_login", true);
        startActivity(new Intent(this, HomeScreenActivity.class));
        finish();
    }

    @Override
    public void navigateToHome(String mobileNo) {
        PrefUtils.putBoolean(context, "is_login", true);
        Intent intent = new Intent(context, AddMerchantActivity.class);
        intent.putExtra("back_icon", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from the Facebook login screen arrive here, and without this forwarding the
        // registered callback never fires. The null check covers results that arrive before any
        // Facebook click.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        btnFBLogin.setEnabled(true);
        if (bundle != null) {
            // A key absent from the bundle leaves the matching field null, and
            // presenter.requestFacebookLogin then receives that value.
            facebookId = bundle.getString("idFacebook");
            firstName = bundle.getString("first_name");
            lastName = bundle.getString("last_name");
            emailId = bundle.getString("email");

            presenter.requestFacebookLogin(facebookId);
        }
    }

    @Override
    public void onRetry() {
        btnFBLogin.setEnabled(true);
    }

    @Override
    public void onComplete() {
        btnFBLogin.setEnabled(true);
    }
}
