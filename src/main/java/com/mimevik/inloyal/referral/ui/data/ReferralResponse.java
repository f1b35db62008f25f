/*
 * Top-level JSON reply: a status string, a statusDescription text and the response object holding
 * the ReferralPayload; unlike the data classes it is only Gson-mapped, not a Realm object.
 */
package com.mimevik.inloyal.referral.ui.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Business entity object to hold result from api
 */
public class ReferralResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("response")
    private ReferralPayload response;
    @Expose
    @SerializedName("statusDescription")
    private String statusDescription;

    public String getStatus() {
        return status;
    }

    public ReferralPayload getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
