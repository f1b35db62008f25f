/*
 * Sits between the sign-up screen and SignUpService. Clicks are routed by view id to SignUpView.
 * signUp() and requestOtp() show progress and start an asynchronous request with this presenter as
 * the callback, and the callbacks turn each reply into a view action. A successful sign-up stores
 * the merchant list and auth token through DatabaseSync before choosing the next screen, while OTP
 * replies end in showInfo or showError.
 */
package com.mimevik.inloyal.signup.flow;

import android.content.Context;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.login.otp.LoginResultCallback;
import com.mimevik.inloyal.login.signup.SignUpResultCallback;
import com.mimevik.inloyal.login.model.AuthToken;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.mypocket.model.StatusResponse;
import com.mimevik.inloyal.utils.AppUtils;

public class SignUpPresenter implements View.OnClickListener, LoginResultCallback, SignUpResultCallback {

    SignUpView view;
    Context context;

    public SignUpPresenter(SignUpView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored, so a new clickable view needs its own case.
        switch (v.getId()) {
            case R.id.btn_submit:
                view.onSubmitClicked();
                break;

            case R.id.btn_reset:
                view.onResetClicked();
                break;

            case R.id.tv_terms_of_use:
                view.onTermsClicked();
                break;

            case R.id.auto_pincode:
                view.showAutoPincode();
                break;
        }
    }

    /**
     * Progress is shown before the request and hidden in onSignUpResponse or onSignUpError,
     * whichever the service calls.
     */
    public void signUp(final String mobileNumber, final String name, final String email, final String password,
                       final String passwordConfirm, final String otp) {
        view.showProgress();
        SignUpService signUpService = new SignUpService();
        signUpService.signUp(mobileNumber, name, email, password, passwordConfirm, otp, this, context);
    }

    /**
     * The reply arrives in onOtpResponse or onOtpError, which close loading through
     * AppUtils.hideLoading instead of view.hideProgress.
     */
    public void requestOtp(String mobileNumber) {
        view.showProgress();
        SignUpService signUpService = new SignUpService();
        signUpService.requestOtp(mobileNumber, this, context);
    }

    @Override
    public void onLoginResponse(LoginApiResponse loginApiResponse) {

    }

    @Override
    public void onLoginError(String message) {

    }

    @Override
    public void onSignUpResponse(LoginApiResponse loginApiResponse) {
        view.hideProgress();
        processLogin(loginApiResponse);
    }

    @Override
    public void onSignUpError(String message) {
        view.hideProgress();
        view.showError(message);
    }

    private void processLogin(LoginApiResponse loginApiResponse) {
        // The status comparison ignores case, so "SUCCESS" and "success" both pass; the status
        // must be non-null.
        if (loginApiResponse.getStatus().equalsIgnoreCase("Success")) {
            // A success reply without a merchant list is reported as a server problem, and nothing
            // is saved.
            if (loginApiResponse.getResponse().getMerchantList() != null) {
                DatabaseSync.saveLoginData(context, loginApiResponse.getResponse().getMerchantList());
                // Login data is saved first; the auth token is optional and is stored only when
                // present.
                AuthToken authToken = loginApiResponse.getAuth();
                if (authToken != null) {
                    DatabaseSync.saveUserSettings(authToken, context);
                }
                // getAdded() must be non-null. More than one added card opens the picker, and exactly
                // one or none goes straight home.
                if (loginApiResponse.getResponse().getMerchantList().getAdded().size() > 1) {
                    view.showPinCodeList();
                }else {
                    view.showHome();
                }

            } else {
                view.showError(context.getResources().getString(R.string.server_prob));
            }

        } else {
            // Any status other than success shows the server's own description text.
            view.showError(loginApiResponse.getStatusDescription());
        }
    }

    @Override
    public void onWalletReceived(StatusResponse statusResponse) {

    }

    @Override
    public void onOtpResponse(IdResponse idResponse) {
        AppUtils.hideLoading();
        processOtp(idResponse);
    }

    private void processOtp(IdResponse idResponse) {
        if (idResponse.getStatus().equalsIgnoreCase("Success")) {
            // On success the id from the response is passed to showInfo as the message.
            view.showInfo(idResponse.getResponse().getId());
        } else {
            view.showError(idResponse.getStatusDescription());
        }
    }

    @Override
    public void onOtpError(String message) {
        AppUtils.hideLoading();
        view.showError(message);
    }
}
