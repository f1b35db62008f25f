/*
 * Holds the token block Gson reads from a login reply's "auth" object: access and refresh tokens,
 * token type and lifetime.
 */
package com.mimevik.inloyal.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("token_type")
    private String tokenType;

    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * Parsed as an int, so it reads 0 when the key is missing, and a non-numeric value makes Gson
     * fail.
     */
    @Expose
    @SerializedName("expires_in")
    private int expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
