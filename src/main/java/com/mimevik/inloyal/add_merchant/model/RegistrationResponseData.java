/*
 * Gson model of a registration payload: the login attributes to collect and the loyalty tier
 * options. loginAttributes starts empty, so a reply without that key still gives a non-null list.
 */
package com.mimevik.inloyal.add_merchant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegistrationResponseData {
    @SerializedName("login_attribute")
    @Expose
    private List<LoginAttribute> loginAttributes = new ArrayList<>();

    @SerializedName("loyalty_program_tiers_option")
    @Expose
    private LoyaltyTierOption loyaltyProgramTiersOption;

    public List<LoginAttribute> getLoginAttributes() {
        return loginAttributes;
    }

    public LoyaltyTierOption getLoyaltyProgramTiersOption() {
        return loyaltyProgramTiersOption;
    }
}
