/*
 * Splits merchants into two lists: joined programmes under "added" as full LoyaltyProfile entries,
 * and offered ones under "available" as lighter MerchantCard entries. Either list is null if its
 * key is missing.
 */
package com.mimevik.inloyal.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantList {

    @Expose
    @SerializedName("added")
    private List<LoyaltyProfile> added;

    @Expose
    @SerializedName("available")
    private List<MerchantCard> available;

    public List<LoyaltyProfile> getAdded() {
        return added;
    }

    public List<MerchantCard> getAvailable() {
        return available;
    }
}
