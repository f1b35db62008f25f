/*
 * Wraps the reply of the profile update call: Gson fills the status, code, description and a
 * MerchantTierResponse payload from the same-named JSON keys, and only getters are offered.
 */
package com.mimevik.inloyal.customer_profile.data;

import com.mimevik.inloyal.membership.data.MerchantTierResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Primitive int, so a reply without this key reads as 0 rather than null.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;
    @SerializedName("response")
    @Expose
    private MerchantTierResponse response;

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The statusCode
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @return The response
     */
    public MerchantTierResponse getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
