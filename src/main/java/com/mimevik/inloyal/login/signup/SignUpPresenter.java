/*
 * Runs the OTP entry and sign-up screen. Keypad digit, clear, delete and resend buttons become
 * view calls. The request and submit methods show loading and start asynchronous calls through
 * SignUpRequester with this presenter as the callback. OTP requests report back through
 * LoginResultCallback, and OTP verification and Facebook sign-up report through
 * SignUpResultCallback. Each handler hides loading first. A successful registered response saves
 * merchant data and the token, then navigates. Other outcomes are shown as success, account-exists
 * or error messages.
 */
package com.mimevik.inloyal.login.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.login.model.AuthToken;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.login.otp.LoginResultCallback;
import com.mimevik.inloyal.mypocket.model.StatusResponse;

public class SignUpPresenter implements View.OnClickListener,LoginResultCallback,SignUpResultCallback
{
    SignUpView view;
    Context context;
    public SignUpPresenter(SignUpView view, Context context){
        this.view=view;
        this.context=context;
    }

    @Override
    public void onClick(View v) {
        // Each digit key passes its digit as a one-character string, so the view builds the code
        // by appending. IDs not listed do nothing.
        switch (v.getId())
        {
            case R.id.activity_mpin_tvZero:
                view.appendDigit("0");
                break;
            case R.id.activity_mpin_tvOne:
                view.appendDigit("1");
                break;
            case R.id.activity_mpin_tvTwo:
                view.appendDigit("2");
                break;
            case R.id.activity_mpin_tvThree:
                view.appendDigit("3");
                break;
            case R.id.activity_mpin_tvFour:
                view.appendDigit("4");
                break;
            case R.id.activity_mpin_tvFive:
                view.appendDigit("5");
                break;
            case R.id.activity_mpin_tvSix:
                view.appendDigit("6");
                break;
            case R.id.activity_mpin_tvSeven:
                view.appendDigit("7");
                break;
            case R.id.activity_mpin_tvEight:
                view.appendDigit("8");
                break;
            case R.id.activity_mpin_tvNine:
                view.appendDigit("9");
                break;
            case R.id.activity_mpin_tvClearAll:
                view.clearAll();
                break;
            case R.id.activity_mpin_tvClear:
                view.deleteDigit();
                break;
            case R.id.tv_regenerate_otp:
                view.resendOtp();
                break;
        }
    }

    /**
     * The verification result arrives later through onSignUpResponse or onSignUpError, which hide
     * the loading shown here.
     */
    public void submitOtp(String mobileNumber,String otp,String otpId) {
        view.showLoading();
        new SignUpRequester().verifyOtp(mobileNumber, otp,otpId,this,context);
    }
    /**
     * The fields are read from the bundle by key. A missing key gives null, and that null is sent
     * in the request. The bundle itself must not be null.
     */
    public void submitFacebookSignUp(Bundle bundle,String otp) {
        view.showLoading();
        new SignUpRequester().signUpWithFacebook(bundle.getString("mobile_no"), bundle.getString("firstName"),
                bundle.getString("lastName"), bundle.getString("emailId"), bundle.getString("cityName"),
                bundle.getString("pin_code"), bundle.getString("facebookId"), otp, bundle.getString("otp_id"), this, context);
    }

    @Override
    public void onLoginResponse(LoginApiResponse response) {

    }

    @Override
    public void onLoginError(String error) {

    }

    /**
     * Follows the same Success branches as LoginPresenter's handler, with an extra status-code
     * check on failure. Example: status "Failure" with code 201 calls
     * showAccountExists(description), while code 400 calls showError(description).
     */
    private void handleLoginResponse(LoginApiResponse response) {
        if(response.getStatus().equalsIgnoreCase("Success"))
        {
            if(response.getResponse().getIsUserRegister().equals("0"))
            {
                view.showSuccessMessage(response.getStatusDescription());
            }
            else {
                DatabaseSync.saveLoginData(context,response.getResponse().getMerchantList());
                AuthToken token=response.getAuth();
                if(token!=null)
                {
                    DatabaseSync.saveUserSettings(token,context);
                }

                // More than one added merchant shows the multi-account prompt. One or zero
                // navigates home.
                if(response.getResponse().getMerchantList().getAdded().size()>1)
                    view.showMultiAccountPrompt(response.getStatusDescription());
                else
                    view.navigateToHome(response.getStatusDescription());
            }
        }
        else if(response.getStatusCode()==201)
        {
            view.showAccountExists(response.getStatusDescription());
        }
        else
            view.showError(response.getStatusDescription());
    }

    /**
     * transactionType is forwarded unchanged as the OTP request's transaction type, unlike
     * LoginPresenter, which always uses the login type.
     */
    public void requestOtp(String mobile,String transactionType)
    {
        view.showLoading();
        new SignUpRequester().requestOtp(mobile,transactionType,this,context);
    }

    @Override
    public void onSignUpResponse(LoginApiResponse response) {
        view.hideLoading();
        handleLoginResponse(response);
    }

    @Override
    public void onSignUpError(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void onWalletReceived(StatusResponse response) {

    }

    /**
     * On success, the OTP response's id is handed to showOtpPrompt. Any other status shows the
     * server's description.
     */
    @Override
    public void onOtpResponse(IdResponse response) {
        view.hideLoading();
        if(response.getStatus().equalsIgnoreCase("Success"))
            view.showOtpPrompt(response.getResponse().getId());
        else
            view.showError(response.getStatusDescription());
    }

    @Override
    public void onOtpError(String error) {
        view.hideLoading();
        view.showError(error);
    }
}
