package com.mimevik.inloyal.mypocket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carries its own status fields rather than extending utils.response.StatusResponse. Here
 * "response" is a single object, not a list.
 */
public class StatusResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("response")
    @Expose
    private ResponseData response;

    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;

    public String getStatus() {
        return status;
    }

    public ResponseData getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

}
