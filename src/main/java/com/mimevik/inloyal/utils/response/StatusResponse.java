/*
 * Holds the status, numeric code and description that Gson fills from the server reply's JSON
 * fields of the same names.
 */
package com.mimevik.inloyal.utils.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @Expose
    @SerializedName("status")
    protected String status;
    @Expose
    @SerializedName("statusCode")
    protected  int statusCode;
    @Expose
    @SerializedName("statusDescription")
    protected String statusDescription;

    public String getStatus() {
        return status;
    }

    /**
     * This is 0 when the reply has no statusCode field.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
