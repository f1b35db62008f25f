/*
 * Gson model for a tier-list reply: the merchant's tiers plus the id of the customer's current
 * tier, which can be compared with each tier's tierId. Each getter returns null when its key is
 * absent.
 */
package com.mimevik.inloyal.membership.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantTierResponse {

    @SerializedName("merchant_tiers")
    @Expose
    private List<MerchantTier> merchantTiers;
    @SerializedName("customer_current_tier_id")
    @Expose
    private String customerCurrentTierId;

    public String getCustomerCurrentTierId() {
        return customerCurrentTierId;
    }

    public List<MerchantTier> getMerchantTiers() {
        return merchantTiers;
    }
}
