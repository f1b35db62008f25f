/*
 * Stores one merchant's referral code with its referral_sms_text and referral_code_description
 * strings, parsed from the referral_details JSON object and persisted in Realm.
 */
package com.mimevik.inloyal.referral.ui.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ReferralData extends RealmObject {
    @Expose
    @SerializedName("referral_code")
    private String referralCode;

    /**
     * merchant_id is the primary key, so Realm keeps one referral record per merchant, and a
     * second record with the same merchant_id cannot be added alongside it.
     */
    @PrimaryKey
    @Expose
    @SerializedName("merchant_id")
    private String merchantId;
    @Expose
    @SerializedName("referral_sms_text")
    private String referralSmsText;
    @Expose
    @SerializedName("referral_code_description")
    private String referralCodeDescription;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferralSmsText() {
        return referralSmsText;
    }

    public void setReferralSmsText(String referralSmsText) {
        this.referralSmsText = referralSmsText;
    }

    public String getReferralCodeDescription() {
        return referralCodeDescription;
    }

    public void setReferralCodeDescription(String referralCodeDescription) {
        this.referralCodeDescription = referralCodeDescription;
    }
}
