/*
 * Describes a merchant programme offered to the user but not yet joined, as read from each entry
 * of a merchant list's "available" array. It carries a subset of the keys that LoyaltyProfile
 * maps, under the same JSON names, covering identity, category, card colours, logo and a few
 * flags.
 */
package com.mimevik.inloyal.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantCard {


    /**
     * These string flags mirror those in LoyaltyProfile and are not parsed or checked.
     */
    @Expose
    @SerializedName("is_referral_enabled")
    private String isReferralEnabled;

    @Expose
    @SerializedName("crawl_data_flag")
    private String crawlDataFlag;

    @Expose
    @SerializedName("forgot_password_url")
    private String forgotPasswordUrl;
    /**
     * loyalty_id and id are distinct keys, returned by getLoyaltyId and getId respectively.
     */
    @Expose
    @SerializedName("loyalty_id")
    private String loyaltyId;

    @Expose
    @SerializedName("cat_name")
    private String catName;

    @Expose
    @SerializedName("merchant_name")
    private String merchantName;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * The colour values are unvalidated strings, and null when the key is absent.
     */
    @Expose
    @SerializedName("card_base_colour")
    private String cardBaseColour;

    @Expose
    @SerializedName("card_font_colour")
    private String cardFontColour;

    @Expose
    @SerializedName("merchant_logo")
    private String merchantLogo;

    @Expose
    @SerializedName("engine_type")
    private String engineType;

    @Expose
    @SerializedName("merchant_name_short")
    private String merchantNameShort;



    public String getIsReferralEnabled() {
        return isReferralEnabled;
    }

    public String getCrawlDataFlag() {
        return crawlDataFlag;
    }

    public String getForgotPasswordUrl() {
        return forgotPasswordUrl;
    }

    public String getMerchantNameShort() {
        return merchantNameShort;
    }

    public String getCatName() {
        return catName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getId() {
        return id;
    }

    public String getCardBaseColour() {
        return cardBaseColour;
    }

    public String getCardFontColour() {
        return cardFontColour;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getEngineType() {
        return engineType;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }
}
