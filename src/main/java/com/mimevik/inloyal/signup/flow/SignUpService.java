/*
 * Sends sign-up and OTP requests through a Retrofit NetworkSignUp client and reports each outcome
 * to a callback. Both methods enqueue asynchronously and return at once. On every path the loading
 * indicator is hidden through AppUtils before one callback method runs. A parsed body goes to the
 * success callback. A missing body, a network failure or any other error becomes a message string
 * for the error callback.
 */
package com.mimevik.inloyal.signup.flow;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.login.otp.LoginResultCallback;
import com.mimevik.inloyal.login.signup.SignUpResultCallback;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.signup.network.NetworkSignUp;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpService {

    public void signUp(final String mobileMumber, final String name, final String email, final String pinodeCode, final String password,
                       final String otp, final SignUpResultCallback callback, final Context context) {
        // A new service proxy is created from ApiClient's Retrofit instance on every call.
        NetworkSignUp networkSignUp = ApiClient.getRetrofit(context).create(NetworkSignUp.class);

        // Besides the user's values, the request carries the login transaction type code and fixed
        // literal arguments, and email is sent again as the last argument.
        networkSignUp.userSignUp(mobileMumber, name, email, pinodeCode, password, otp,
                AppConstants.TransactionType.TRANSACTION_TYPE_LOGIN.code, "1", "1",
                "user", "android259ddd3ed8ff3843839b", "4c7f6f8fa93d59c45502c0aeandroid", email).enqueue(new Callback<LoginApiResponse>() {
            @Override
            public void onResponse(Call<LoginApiResponse> call, Response<LoginApiResponse> response) {
                AppUtils.hideLoading();
                // Retrofit leaves body() null for a non-2xx reply or an empty body, so an HTTP 500
                // reaches onSignUpError with the generic something_wrong text.
                LoginApiResponse loginApiResponse = response.body();
                if (loginApiResponse != null) {
                    callback.onSignUpResponse(loginApiResponse);
                } else {
                    callback.onSignUpError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<LoginApiResponse> call, Throwable t) {
                AppUtils.hideLoading();
                // IOException covers connection and timeout failures such as
                // SocketTimeoutException, which get the network alert string; any other Throwable
                // is passed on as its toString().
                if (t instanceof IOException) {
                    callback.onSignUpError(context.getString(R.string.alert_net));
                } else {
                    callback.onSignUpError(t.toString());
                }
            }
        });
    }

    public void requestOtp(String mobileNumber, final LoginResultCallback callback, final Context context) {
        NetworkSignUp networkSignUp = ApiClient.getRetrofit(context).create(NetworkSignUp.class);
        // Uses the same login transaction type plus a fixed "1" argument, and handles replies the
        // same way as signUp, with onOtpResponse and onOtpError as the outcomes.
        networkSignUp.getOtp(mobileNumber, "1",
                AppConstants.TransactionType.TRANSACTION_TYPE_LOGIN.code).enqueue(new Callback<IdResponse>() {
            @Override
            public void onResponse(Call<IdResponse> call, Response<IdResponse> response) {
                AppUtils.hideLoading();
                IdResponse idResponse = response.body();
                if (idResponse != null) {
                    callback.onOtpResponse(idResponse);
                } else {
                    callback.onOtpError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<IdResponse> call, Throwable t) {
                AppUtils.hideLoading();
                if (t instanceof IOException) {
                    callback.onOtpError(context.getString(R.string.alert_net));
                } else {
                    callback.onOtpError(t.toString());
                }
            }
        });
    }
}
