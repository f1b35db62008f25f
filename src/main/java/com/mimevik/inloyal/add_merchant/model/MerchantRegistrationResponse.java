/*
 * Gson model of the add-merchant registration reply. It holds a status string, a description and,
 * under the JSON key "response", a LoyaltyProfile. AddMerchantPresenter saves that profile locally
 * when the status is Success.
 */
package com.mimevik.inloyal.add_merchant.model;

import com.mimevik.inloyal.login.model.LoyaltyProfile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantRegistrationResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private LoyaltyProfile response;
    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;

    public String getStatus() {
        return status;
    }

    public LoyaltyProfile getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
