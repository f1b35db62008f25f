/*
 * Stand-in for the Facebook SDK's access token (Facebook login is a sign-in service, not served
 * here): the token of one sign-in, with the user id and the profile that the sign-in returned,
 * which GraphRequest's "me" request answers from.
 */
package com.facebook;

import org.json.JSONObject;

import java.util.UUID;

public final class AccessToken {
    private final String token = UUID.randomUUID().toString();
    private final String userId;
    private final JSONObject profile;

    public AccessToken(String userId, JSONObject profile) {
        this.userId = userId;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    JSONObject profile() {
        return profile;
    }
}
