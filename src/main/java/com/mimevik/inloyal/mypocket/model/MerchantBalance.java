/*
 * Gson model of one merchant's balance entry. All four values stay strings exactly as received;
 * for example, is_valid is a string, not a boolean, and nothing is parsed. The values are read
 * only through getters.
 */
package com.mimevik.inloyal.mypocket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantBalance {
    @SerializedName("merchant_id")
    @Expose
    private String merchantId;

    @SerializedName("current_points_balance")
    @Expose
    private String currentPointsBalance;

    @SerializedName("current_tier_id")
    @Expose
    private String currentTierId;

    @SerializedName("is_valid")
    @Expose
    private String isValid;

    public String getIsValid() {
        return isValid;
    }

    public String getCurrentTierId() {
        return currentTierId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getCurrentPointsBalance() {
        return currentPointsBalance;
    }
}
