/*
 * Receives sign-up and OTP-verification outcomes as a parsed LoginApiResponse or an error message,
 * plus a wallet StatusResponse.
 */
package com.mimevik.inloyal.login.signup;

import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.mypocket.model.StatusResponse;

public interface SignUpResultCallback {
    void onSignUpResponse(LoginApiResponse response);
    void onSignUpError(String error);
    void onWalletReceived(StatusResponse response);
}
