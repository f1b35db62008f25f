/*
 * Models the full login reply. It declares its own status, numeric code and description fields
 * rather than inheriting them from StatusResponse, and adds a RegistrationInfo under "response"
 * and an AuthToken under "auth".
 */
package com.mimevik.inloyal.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginApiResponse {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * The key is camelCase "statusCode", unlike the snake_case keys elsewhere, and an absent key
     * leaves the int at 0.
     */
    @Expose
    @SerializedName("statusCode")
    private int statusCode;

    @Expose
    @SerializedName("response")
    private RegistrationInfo response;

    @Expose
    @SerializedName("statusDescription")
    private String statusDescription;

    @Expose
    @SerializedName("auth")
    private AuthToken auth;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public RegistrationInfo getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public AuthToken getAuth() {
        return auth;
    }
}
