/*
 * Collects the sign-up form and passes its four clickable controls to SignUpPresenter, whose
 * callbacks are the SignUpView methods here. Submit validates the form, then either registers
 * directly or requests an OTP, depending on whether a facebookId arrived in the starting extras.
 * showInfo carries the form data on to OTPActivity. The pin code comes from SelectCityActivity,
 * started with request code 111, and its result fills both the shown field and pinCode. After
 * registration, the user is marked as logged in and sent on with a cleared task stack.
 */
package com.mimevik.inloyal.signup.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.login.ui.OTPActivity;
import com.mimevik.inloyal.signup.flow.SignUpPresenter;
import com.mimevik.inloyal.signup.flow.SignUpView;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.mimevik.inloyal.webview.WebViewActivity;

public class SignupActivity extends ToolbarActivity implements SignUpView {

    @BindView(R.id.edt_first_name)
    EditText edtFirstName;

    @BindView(R.id.edt_last_name)
    EditText edtLastName;

    @BindView(R.id.edt_mobile_no)
    EditText edtMobileNo;

    @BindView(R.id.edt_email)
    EditText edtEmail;

    @BindView(R.id.auto_pincode)
    EditText autoPinCode;

    @BindView(R.id.tv_city_name)
    TextView tvCityName;

    @BindView(R.id.relative_signup)
    RelativeLayout relativeSignUp;

    @BindView(R.id.chk_terms)
    CheckBox chkTerms;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.btn_reset)
    Button btnReset;

    @BindView(R.id.tv_terms_of_use)
    TextView tvTermsOfUse;

    private Context context;

    /**
     * Defaults to "" so a launch without extras keeps a non-null value; with extras present, a
     * missing key turns it null.
     */
    private String mobileNumber = "";

    private String firstName = "";

    private String lastName = "";

    private String emailId = "";

    /**
     * null selects direct registration in onSubmitClicked; the "" default, kept when no extras
     * arrive, counts as non-null and takes the OTP path.
     */
    private String facebookId ="";

    /**
     * Holds the "cityName" result from SelectCityActivity and is sent as the pin code; it is null
     * until a selection is made and again after a reset.
     */
    private String pinCode;

    private SignUpPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        context = this;

        Bundle bundle = getIntent().getExtras();

        if (bundle!=null) {
            mobileNumber = bundle.getString("mobile_no");
            firstName = bundle.getString("firstName");
            lastName = bundle.getString("lastName");
            emailId = bundle.getString("emailId");
            facebookId = bundle.getString("facebookId");
        }

        setupViews();

        AppUtils.setSoftInputHidden(this);

        AnalyticsHelper.trackScreen(this,"SignUp",SignupActivity.class.getName());

    }

    private void setupViews() {

        // The presenter must exist before it is registered below as the click listener.
        presenter = new SignUpPresenter(this,this);

        tvTitle.setText(getResources().getString(R.string.signup_login));
        // ORs in the underline flag so the paint flags already set on the text stay.
        tvTermsOfUse.setPaintFlags(tvTermsOfUse.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        imgNotification.setVisibility(View.GONE);

        edtMobileNo.setText(mobileNumber);
        edtFirstName.setText(firstName);
        edtLastName.setText(lastName);
        edtEmail.setText(emailId);

        // The number is locked whenever it is non-null: a bundle without "mobile_no" leaves it
        // editable, while the "" default with no extras still locks it.
        if (mobileNumber!=null)
            edtMobileNo.setEnabled(false);

        btnSubmit.setOnClickListener(presenter);
        btnReset.setOnClickListener(presenter);
        autoPinCode.setOnClickListener(presenter);
        tvTermsOfUse.setOnClickListener(presenter);

    }

    @Override
    public void showProgress() {
        AppUtils.showLoading(context);
    }

    @Override
    public void hideProgress() {
        AppUtils.hideLoading();
    }

    @Override
    public void showError(String message) {
        AlertDialogHelper.showAlert(this,
                getResources().getString(R.string.alert_failure),
                message,
                getResources().getString(R.string.button_ok),
                null, null);
    }

    @Override
    public void showInfo(String otpId) {
        // Values are read from the fields at this moment, so edits made after launch are passed
        // on; cityName is always empty.
        Bundle bundle = new Bundle();
        bundle.putString("facebookId",facebookId);
        bundle.putString("firstName", edtFirstName.getText().toString());
        bundle.putString("lastName", edtLastName.getText().toString());
        bundle.putString("mobile_no", edtMobileNo.getText().toString());
        bundle.putString("emailId", edtEmail.getText().toString());
        bundle.putString("cityName", "");
        bundle.putString("pin_code",pinCode);
        bundle.putString("otp_id", otpId);
        Intent intent = new Intent(this, OTPActivity.class);
        // The whole bundle travels as one nested extra under "sign_up_data".
        intent.putExtra("sign_up_data", bundle);
        startActivity(intent);
    }

    @Override
    public void showPinCodeList() {
            // Marks the user as logged in before opening HomeScreenActivity; the two flags clear
            // the existing task so back does not return to sign-up.
            AnalyticsHelper.trackEvent(this, "UserRegistered");
            PrefUtils.putBoolean(context,"is_login",true);
            Intent intent = new Intent(context, HomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
    }

    @Override
    public void showHome() {
        AnalyticsHelper.trackEvent(this, "UserRegistered");
        PrefUtils.putBoolean(context,"is_login",true);
        Intent intent = new Intent(context, AddMerchantActivity.class);
        intent.putExtra("back_icon",true);
        // Same login marking as showPinCodeList, but it opens AddMerchantActivity with back_icon
        // set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSubmitClicked() {
        if (validateForm()) {
            // A launch whose extras lack "facebookId" registers straight away with an empty city;
            // any non-null id, including the "" default, requests an OTP for the number instead.
            if (facebookId==null) {
                presenter.signUp(edtFirstName.getText().toString(),edtLastName.getText().toString(),edtMobileNo.getText().toString(),
                        edtEmail.getText().toString(),"",pinCode);
            } else {
                presenter.requestOtp(edtMobileNo.getText().toString());
            }
        }
    }

    private boolean validateForm() {
        // The checks run in order and stop at the first failure, which alone gets an error mark.
        if (TextUtils.isEmpty(edtFirstName.getText())) {
            edtFirstName.setError(getResources().getString(R.string.alert_first_name));
            return false;
        } else
        if (TextUtils.isEmpty(edtLastName.getText())) {
            edtLastName.setError(getResources().getString(R.string.alert_last_name));
            return false;
        } else

        if (TextUtils.isEmpty(edtMobileNo.getText())){
            edtMobileNo.setError(getResources().getString(R.string.alert_mobile_empty));
            return false;
        } else

        if (edtMobileNo.getText().length()<10){
            edtMobileNo.setError(getResources().getString(R.string.alert_mobile));
            return false;
        } else

        if (!TextUtils.isEmpty(edtEmail.getText()) && !AppUtils.isValidEmail(edtEmail.getText())) {
            edtEmail.setError(getResources().getString(R.string.alert_email));
            return  false;
        } else

        if (TextUtils.isEmpty(pinCode)){
            autoPinCode.setError(getResources().getString(R.string.alert_pin_code));
            return false;
        } else

        if (!chkTerms.isChecked()){
            AlertDialogHelper.showAlert(this,
                    getResources().getString(R.string.alert_failure),
                    getResources().getString(R.string.alert_accept_terms),
                    getResources().getString(R.string.button_ok),
                    null, null);
            return  false;
        }
        return true;
    }

    @Override
    public void onResetClicked() {
        // The mobile number is left as it is; pinCode is cleared along with the text, so
        // validation demands a new selection.
        edtEmail.setText("");
        edtLastName.setText("");
        edtFirstName.setText("");
        autoPinCode.setText("");
        pinCode = null;
        tvCityName.setText("");
        chkTerms.setChecked(false);
    }

    @Override
    public void showAutoPincode() {
        launchCitySelector();
    }

    @Override
    public void onTermsClicked() {
        Intent founderIntent = new Intent(context, WebViewActivity.class);
        founderIntent.putExtra("url", ApiClient.staticPageUrl("0", "304"));
        founderIntent.putExtra("merchant_colour", "");
        founderIntent.putExtra("heading", getResources().getString(R.string.more_terms));
        startActivity(founderIntent);
    }

    public void launchCitySelector() {
        // Keep focus on the root layout so that no input field takes it.

        relativeSignUp.requestFocus();
        relativeSignUp.setFocusableInTouchMode(true);
        relativeSignUp.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        Intent cityIntent = new Intent(this, SelectCityActivity.class);
        // Request code 111 ties this launch to the matching branch in onActivityResult.
        startActivityForResult(cityIntent, 111);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                // The "cityName" extra becomes pinCode, the value sent on sign-up, while
                // "pin_code" is only displayed.
                pinCode = data.getStringExtra("cityName");
                autoPinCode.setText(data.getStringExtra("pin_code"));
            }
            // Focus returns to the root whether or not a pin code was chosen, so cancelling the
            // picker also leaves no field focused.
            relativeSignUp.requestFocus();
            relativeSignUp.setFocusableInTouchMode(true);
            relativeSignUp.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }
}
