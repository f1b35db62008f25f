/*
 * Sends the sign-up flow's network calls through Retrofit: OTP verification, an OTP request with a
 * chosen transaction type, and Facebook sign-up. Each method builds a NetworkLogin proxy from
 * ApiClient, enqueues the call, and maps the outcome onto the given callback. A non-null body goes
 * to the response method. A null body becomes the something_wrong string, an IOException becomes
 * alert_net, and any other failure becomes its toString text. The two sign-up calls also hide the
 * global loading indicator before reporting.
 */
package com.mimevik.inloyal.login.signup;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.login.network.NetworkLogin;
import com.mimevik.inloyal.login.otp.LoginResultCallback;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpRequester
{
    public void verifyOtp(String mobileNum,String otpNum, String otpId,SignUpResultCallback callBack,
                          Context context)
    {
        final SignUpResultCallback callback=callBack;
        NetworkLogin retroFitApi = ApiClient.getRetrofit(context).create(NetworkLogin.class);
        // mobileNum fills both the number slot and a later slot. The transaction type is fixed to
        // login.
        Call<LoginApiResponse> responseCall = retroFitApi.checkOtp(mobileNum, otpNum, otpId,
                AppConstants.TransactionType.TRANSACTION_TYPE_LOGIN.code, "mobile",
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                mobileNum , "1");

        responseCall.enqueue(new Callback<LoginApiResponse>() {
            @Override
            public void onResponse(Call<LoginApiResponse> call, Response<LoginApiResponse> response) {
                // AppUtils.hideLoading runs before the callback, and SignUpPresenter's handlers
                // also hide the view's loading. So in both onResponse and onFailure, the global
                // indicator and the view's indicator are cleared.
                AppUtils.hideLoading();
                LoginApiResponse mCategoryResponse = response.body();
                if (mCategoryResponse != null) {
                    callback.onSignUpResponse(mCategoryResponse);
                }
                else
                    callback.onSignUpError(context.getString(R.string.something_wrong));
            }

            @Override
            public void onFailure(Call<LoginApiResponse> call, Throwable t) {
                AppUtils.hideLoading();
                // Network-level failures such as no connection or a timeout are told apart from
                // other errors, such as response conversion errors, which show their toString
                // text.
                if (t instanceof IOException){
                    callback.onSignUpError(context.getString(R.string.alert_net));
                }
                else {
                    callback.onSignUpError(t.toString());
                }
            }
        });
    }

    /**
     * Reports through a LoginResultCallback, so results land in onOtpResponse or onOtpError.
     * Unlike the sign-up calls, it does not call AppUtils.hideLoading and leaves hiding to the
     * callback.
     */
    public void requestOtp(String mobileNum,String transactionType,LoginResultCallback callBack, Context context)
    {
        final LoginResultCallback callback=callBack;
        NetworkLogin retroFitApi = ApiClient.getRetrofit(context).create(NetworkLogin.class);

        Call<IdResponse> responseCall = retroFitApi.getOtp(mobileNum,
                "1", transactionType, "0");

        responseCall.enqueue(new Callback<IdResponse>() {
            @Override
            public void onResponse(Call<IdResponse> call, Response<IdResponse> response) {
                IdResponse mCategoryResponse = response.body();
                if (mCategoryResponse != null) {
                    callback.onOtpResponse(mCategoryResponse);
                }
                else
                    callback.onOtpError(context.getString(R.string.something_wrong));
            }

            @Override
            public void onFailure(Call<IdResponse> call, Throwable t) {
                if (t instanceof IOException){
                    callback.onOtpError(context.getString(R.string.alert_net));
                }
                else {
                    callback.onOtpError(t.toString());
                }
            }
        });
    }

    public void signUpWithFacebook(String mobileNumber,String firstName,String lastName,String emailId,
                                   String city,String zipCode,String facebookId,String otp,
                                   String otpId,SignUpResultCallback callBack,Context context)
    {
        final SignUpResultCallback callback=callBack;
        NetworkLogin retroFitApi = ApiClient.getRetrofit(context).create(NetworkLogin.class);
        // Arguments reach userSignUpFacebook in a different order from this method's parameters:
        // facebookId, otpId and otp come first, then names, mobile, email, city and zip. The fixed
        // login transaction type follows, and mobileNumber is sent again last.
        Call<LoginApiResponse> responseCall = retroFitApi.userSignUpFacebook(facebookId,
                otpId,otp, firstName,lastName,mobileNumber,emailId,city,zipCode,
                AppConstants.TransactionType.TRANSACTION_TYPE_LOGIN.code, "1",
                "user","YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",mobileNumber);

        responseCall.enqueue(new Callback<LoginApiResponse>() {
            @Override
            public void onResponse(Call<LoginApiResponse> call, Response<LoginApiResponse> response) {
                // The global loading indicator is hidden before the callback runs, as in
                // verifyOtp.
                AppUtils.hideLoading();
                LoginApiResponse mCategoryResponse = response.body();
                if (mCategoryResponse != null) {
                    callback.onSignUpResponse(mCategoryResponse);
                }
                else
                    callback.onSignUpError(context.getString(R.string.something_wrong));
            }

            @Override
            public void onFailure(Call<LoginApiResponse> call, Throwable t) {
                AppUtils.hideLoading();
                if (t instanceof IOException){
                    callback.onSignUpError(context.getString(R.string.alert_net));
                }
                else {
                    callback.onSignUpError(t.toString());
                }
            }
        });
    }
}
