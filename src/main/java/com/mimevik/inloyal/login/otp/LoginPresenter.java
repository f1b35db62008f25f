/*
 * Runs the login screen's logic between the view and the network layer. Clicks on the login and
 * Facebook buttons are passed to the view. The view then calls requestOtp or requestFacebookLogin,
 * which show loading and start an asynchronous request through OtpRequester with this presenter as
 * the callback. Results come back through the LoginResultCallback methods, which hide loading and
 * turn each outcome into one view call. A successful login for a registered user also saves
 * merchant data and the auth token before navigating.
 */
package com.mimevik.inloyal.login.otp;

import android.content.Context;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.login.model.AuthToken;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.utils.AppUtils;

public class LoginPresenter implements View.OnClickListener,LoginResultCallback
{
    LoginView view;
    Context context;
    public LoginPresenter(LoginView view, Context context){
        this.view=view;
        this.context=context;
    }

    @Override
    public void onClick(View v) {
        // Only the two button IDs are handled; any other view ID falls through and does nothing.
        switch (v.getId())
        {
            case R.id.btn_login:
                view.onLoginClicked();
                break;
            case R.id.btn_fblogin:
                view.onFacebookLoginClicked();
                break;
        }
    }

    @Override
    public void onOtpResponse(IdResponse response) {
        AppUtils.hideLoading();
        handleOtpResponse(response);
    }

    private void handleOtpResponse(IdResponse response) {
        if(response!=null)
        {
            // Status is compared case-insensitively. On success the view is given the response's
            // id, the OTP id.
            if(response.getStatus().equalsIgnoreCase("Success"))
                view.showAlert(response.getResponse().getId());
            else
                view.showError(response.getStatusDescription());
        }
        else {
            // A null response is shown as the generic something_wrong message rather than a server
            // description.
            view.showError(context.getResources().getString(R.string.something_wrong));
        }
    }

    @Override
    public void onOtpError(String error) {
        AppUtils.hideLoading();
        view.showError(error);
    }

    @Override
    public void onLoginResponse(LoginApiResponse response) {
        view.hideLoading();
        handleLoginResponse(response);
    }

    /**
     * When status is Success and isUserRegister is "0", only a success message is shown and
     * nothing is saved. Any other isUserRegister value saves the merchant list, and saves the
     * token only if the response carries one.
     */
    private void handleLoginResponse(LoginApiResponse response) {
        if(response.getStatus().equalsIgnoreCase("Success"))
        {
            if(response.getResponse().getIsUserRegister().equals("0"))
            {
                view.showSuccess(response.getStatusDescription());
            }
            else {
                DatabaseSync.saveLoginData(context,response.getResponse().getMerchantList());
                AuthToken token=response.getAuth();
                if(token!=null)
                {
                    DatabaseSync.saveUserSettings(token,context);
                }

                // More than one added merchant goes to account selection. One or zero goes
                // straight to home.
                if(response.getResponse().getMerchantList().getAdded().size()>1)
                    view.navigateToAccountSelect(response.getStatusDescription());
                else
                    view.navigateToHome(response.getStatusDescription());
            }
        }
        else
            view.showFailure(response.getStatusDescription());
    }

    @Override
    public void onLoginError(String error) {
        AppUtils.hideLoading();
        view.showFailure(error);
    }

    /**
     * Loading stays visible until onOtpResponse or onOtpError hides it when the asynchronous
     * result arrives.
     */
    public void requestOtp(String mobile)
    {
        view.showLoading();
        new OtpRequester().requestOtp(mobile,this,context);
    }
    public void requestFacebookLogin(String accessToken)
    {
        view.showLoading();
        new OtpRequester().requestFacebookLogin(accessToken,this,context);
    }

}
