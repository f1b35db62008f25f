/*
 * Sends the login screen's network requests through Retrofit and reports each result on a
 * LoginResultCallback. requestOtp asks for an OTP for a mobile number with the login transaction
 * type. requestFacebookLogin sends a Facebook access token. Both build a NetworkLogin proxy from
 * ApiClient, enqueue the call asynchronously, and report exactly one outcome per call: the body on
 * success, or a message string on an empty body or failure.
 */
package com.mimevik.inloyal.login.otp;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.login.network.NetworkLogin;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpRequester {
    public void requestOtp(String mobileNum,LoginResultCallback callBack, Context context)
    {
        final LoginResultCallback callback=callBack;
        // A new service proxy is created from ApiClient's Retrofit instance on every request.
        NetworkLogin retroFitApi = ApiClient.getRetrofit(context).create(NetworkLogin.class);

        // The transaction type is fixed to login here. SignUpRequester.requestOtp sends the same
        // request with a caller-chosen type.
        Call<IdResponse> responseCall = retroFitApi.getOtp(mobileNum,
                "1", AppConstants.TransactionType.TRANSACTION_TYPE_LOGIN.code, "0");

        responseCall.enqueue(new Callback<IdResponse>() {
            @Override
            public void onResponse(Call<IdResponse> call, Response<IdResponse> response) {
                // Retrofit yields a null body for non-2xx responses or an empty body, so those
                // cases report something_wrong instead of a response.
                IdResponse mCategoryResponse = response.body();
                if (mCategoryResponse != null) {
                    callback.onOtpResponse(mCategoryResponse);
                }
                else
                    callback.onOtpError(context.getString(R.string.something_wrong));
            }

            @Override
            public void onFailure(Call<IdResponse> call, Throwable t) {
                // An IOException means a network-level failure such as no connection or a timeout,
                // shown with alert_net. Other throwables, for example conversion errors, are shown
                // as their toString text.
                if (t instanceof IOException){
                    callback.onOtpError(context.getString(R.string.alert_net));
                }

                else {
                    callback.onOtpError(t.toString());
                }
            }
        });
    }

    public void requestFacebookLogin(String accessToken,LoginResultCallback callBack, Context context)
    {

        final LoginResultCallback callback=callBack;
        NetworkLogin retroFitApi = ApiClient.getRetrofit(context).create(NetworkLogin.class);

        Call<LoginApiResponse> responseCall = retroFitApi.checkFacebookUser(accessToken,
                "1", "user",
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                "");

        responseCall.enqueue(new Callback<LoginApiResponse>() {
            @Override
            public void onResponse(Call<LoginApiResponse> call, Response<LoginApiResponse> response) {
                LoginApiResponse mResponse = response.body();
                if (mResponse != null) {
                    callback.onLoginResponse(mResponse);
                }
                else
                    callback.onLoginError(context.getString(R.string.something_wrong));
            }

            @Override
            public void onFailure(Call<LoginApiResponse> call, Throwable t) {
                // Every failure here, including network ones, is reported as the throwable's
                // toString, with no alert_net case.
                callback.onLoginError(t.toString());
            }
        });
    }
}
