/*
 * Holds the payload of a home screen reply as Gson maps it from JSON: a force-update flag and
 * message, per-merchant point balances and a count of new offers. Each value is read back through
 * a getter, and there are no setters.
 */
package com.mimevik.inloyal.home_screen.model;

import com.mimevik.inloyal.mypocket.model.MerchantBalance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeScreenInfo {

    @Expose
    @SerializedName("force_update_required")
    private String forceUpdateRequired;

    @Expose
    @SerializedName("force_update_message")
    private String forceUpdateMessage;

    @Expose
    @SerializedName("current_points")
    private List<MerchantBalance> currentPoints;

    @Expose
    @SerializedName("new_offer_count")
    private String newOfferCount;

    public String getUpdateMessage() {
        return forceUpdateMessage;
    }

    /**
     * Returns the raw "force_update_required" string. No parsing happens here, so the caller
     * decides which value means an update is required.
     */
    public String getUpdateTag() {
        return forceUpdateRequired;
    }

    public List<MerchantBalance> getMerchantBalances() {
        return currentPoints;
    }

    public String getNewOfferCount() {
        return newOfferCount;
    }
}
