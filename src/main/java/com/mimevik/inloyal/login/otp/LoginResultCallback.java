/*
 * Lets requesters report OTP and login outcomes, either as a parsed response body or as a
 * displayable error message.
 */
package com.mimevik.inloyal.login.otp;

import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;

public interface LoginResultCallback {
    void onOtpResponse(IdResponse response);
    void onOtpError(String error);
    void onLoginResponse(LoginApiResponse response);
    void onLoginError(String error);
}
