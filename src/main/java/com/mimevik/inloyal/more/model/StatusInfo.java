/*
 * Gson model holding a status value and its description. It has no setters, so its fields are
 * filled by Gson from JSON.
 */
package com.mimevik.inloyal.more.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusInfo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
