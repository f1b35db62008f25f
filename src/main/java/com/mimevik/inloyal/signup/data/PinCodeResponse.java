/*
 * Gson envelope for a pin code reply: a status string, its description and the list of
 * PinCodeModel entries, read through getters.
 */
package com.mimevik.inloyal.signup.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PinCodeResponse {
    @SerializedName(value = "status")
    @Expose
    private String status;

    @SerializedName(value = "statusDescription")
    @Expose
    private String statusDescription;

    /**
     * Starts as an empty list, so a reply without a "response" key yields an empty list instead of
     * null.
     */
    @SerializedName(value = "response")
    @Expose
    private List<PinCodeModel> response = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<PinCodeModel> getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
