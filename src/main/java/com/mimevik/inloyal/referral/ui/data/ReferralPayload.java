/*
 * Groups the body of the referral reply: the merchant's referral_details object and the
 * referee_details array, returned by getters whose names differ from the JSON keys.
 */
package com.mimevik.inloyal.referral.ui.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralPayload {
    @Expose
    @SerializedName("referral_details")
    private ReferralData referralDetails;
    @Expose
    @SerializedName("referee_details")
    private List<RefereeDetails> refereeDetails;

    public ReferralData getReferralData() {
        return referralDetails;
    }

    public List<RefereeDetails> getRefereeList() {
        return refereeDetails;
    }
}
