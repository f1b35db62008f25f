/*
 * Stand-in for the Facebook SDK's sign-in result (Facebook login is a sign-in service, not served
 * here): the access token of the sign-in.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
