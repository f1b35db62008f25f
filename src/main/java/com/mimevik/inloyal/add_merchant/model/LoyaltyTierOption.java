/*
 * Gson model of the loyalty tier choice: a list of id/value options plus a required marker. Here
 * the marker is an int, while LoginAttribute keeps it as a string.
 */
package com.mimevik.inloyal.add_merchant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyTierOption {
    @SerializedName("options")
    @Expose
    private List<LoginAttributeOption> options;

    @SerializedName("required")
    @Expose
    private int required;

    public List<LoginAttributeOption> getOptions() {
        return options;
    }

    public int getRequired() {
        return required;
    }
}
