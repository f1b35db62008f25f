/*
 * Describes one merchant loyalty programme the user has joined, as Gson builds it from each entry
 * of a merchant list's "added" array. It joins the rules for earning and redeeming points, card
 * styling, merchant contact links, a nested CustomerDetails and MerchantAddress, and a list of
 * OMLoginAttributes. Every scalar value, including flags, counts and amounts, arrives as a string,
 * so parsing and validation happen in callers. With no setters, the object is filled only by
 * Gson's reflection and is then only read.
 */
package com.mimevik.inloyal.login.model;

import com.mimevik.inloyal.database.model.OMLoginAttributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyProfile {

    /**
     * This flag, show_points_conversion_in_app, physical_card and crawl_data_flag are strings, not
     * booleans, and no value is checked here.
     */
    @Expose
    @SerializedName("is_referral_enabled")
    private String isReferralEnabled;

    /**
     * earn_points, every_x_currency_spent and x_points_equivalent_to are stored separately, and
     * nothing in this class combines them into a rate.
     */
    @Expose
    @SerializedName("earn_points")
    private String earnPoints;

    @Expose
    @SerializedName("x_currency")
    private String xCurrency;

    /**
     * The thresholds for showing details and for redeeming are strings. A caller comparing them
     * with a balance must parse them first and handle null when a key is absent.
     */
    @Expose
    @SerializedName("min_order_amount_toshowdetails")
    private String minOrderAmountToShowDetails;

    @Expose
    @SerializedName("min_points_toshowdetails")
    private String minPointsToShowDetails;

    @Expose
    @SerializedName("min_points_available_to_redeem")
    private String minPointsAvailableToRedeem;

    @Expose
    @SerializedName("max_points_redeem_at_a_time")
    private String maxPointsRedeemAtATime;

    @Expose
    @SerializedName("show_points_conversion_in_app")
    private String showPointsConversionInApp;

    @Expose
    @SerializedName("loyalty_currency_code")
    private String loyaltyCurrencyCode;

    @Expose
    @SerializedName("physical_card")
    private String physicalCard;

    @Expose
    @SerializedName("loyalty_id")
    private String loyaltyId;

    @Expose
    @SerializedName("merchant_name_short")
    private String merchantNameShort;

    /**
     * Initialised to an empty list, so when the key is missing from the JSON the getter returns an
     * empty list rather than null.
     */
    @Expose
    @SerializedName("loginAttributes")
    private List<OMLoginAttributes> loginAttributes = new ArrayList<>();

    /**
     * Mapped to CustomerDetails, and null if the reply has no customerDetails key.
     */
    @Expose
    @SerializedName("customerDetails")
    private CustomerDetails customerDetails;

    @Expose
    @SerializedName("cat_name")
    private String catName;

    @Expose
    @SerializedName("membership_id")
    private String membershipId;

    /**
     * The balance is a string even though it holds a number, so any arithmetic on it needs parsing
     * first.
     */
    @Expose
    @SerializedName("current_points_balance")
    private String currentPointsBalance;

    @Expose
    @SerializedName("membership_bar_code")
    private String membershipBarCode;

    @Expose
    @SerializedName("loyalty_program_name")
    private String loyaltyProgramName;

    @Expose
    @SerializedName("merchant_name")
    private String merchantName;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * The card colours are raw strings whose format depends on what the server sends, and they are
     * not validated.
     */
    @Expose
    @SerializedName("card_base_colour")
    private String cardBaseColour;

    @Expose
    @SerializedName("card_font_colour")
    private String cardFontColour;

    @Expose
    @SerializedName("points_unit_name")
    private String pointsUnitName;

    @Expose
    @SerializedName("points_unit_short_name")
    private String pointsUnitShortName;

    /**
     * This link, twitter_url, online_shop_url and forgot_password_url are kept as unvalidated
     * strings.
     */
    @Expose
    @SerializedName("facebook_url")
    private String facebookUrl;

    @Expose
    @SerializedName("twitter_url")
    private String twitterUrl;

    @Expose
    @SerializedName("merchant_logo")
    private String merchantLogo;

    @Expose
    @SerializedName("contact_person_phone")
    private String contactPersonPhone;

    @Expose
    @SerializedName("contact_person_email")
    private String contactPersonEmail;

    @Expose
    @SerializedName("online_shop_url")
    private String onlineShopUrl;

    @Expose
    @SerializedName("crawl_data_flag")
    private String crawlDataFlag;

    @Expose
    @SerializedName("forgot_password_url")
    private String forgotPasswordUrl;

    @Expose
    @SerializedName("every_x_currency_spent")
    private String everyXCurrencySpent;

    @Expose
    @SerializedName("x_points_equivalent_to")
    private String xPointsEquivalentTo;

    @Expose
    @SerializedName("engine_type")
    private String engineType;

    /**
     * Gson matches this key character for character, so the spelling "merchant_head_office_addres"
     * must stay as the JSON has it, or the address reads null.
     */
    @Expose
    @SerializedName("merchant_head_office_addres")
    private MerchantAddress merchantHeadOfficeAddress;

    /**
     * Kept as a string rather than a nested type, so any structure inside it is left for callers
     * to read.
     */
    @Expose
    @SerializedName("dashboardDetails")
    private String dashboardDetails;

    /**
     * Returns the field itself, not a copy, so a caller that changes the list changes this
     * profile's state.
     */
    public List<OMLoginAttributes> getLoginAttributes() {
        return loginAttributes;
    }

    public String getIsReferralEnabled() {
        return isReferralEnabled;
    }

    public String getEarnPoints() {
        return earnPoints;
    }

    public String getXCurrency() {
        return xCurrency;
    }

    public String getMinOrderAmountToShowDetails() {
        return minOrderAmountToShowDetails;
    }

    public String getMinPointsToShowDetails() {
        return minPointsToShowDetails;
    }

    public String getMinPointsAvailableToRedeem() {
        return minPointsAvailableToRedeem;
    }

    public String getMaxPointsRedeemAtATime() {
        return maxPointsRedeemAtATime;
    }

    public String getShowPointsConversionInApp() {
        return showPointsConversionInApp;
    }

    public String getLoyaltyCurrencyCode() {
        return loyaltyCurrencyCode;
    }

    public String getPhysicalCard() {
        return physicalCard;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

    public String getMerchantNameShort() {
        return merchantNameShort;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public String getCatName() {
        return catName;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public String getCurrentPointsBalance() {
        return currentPointsBalance;
    }

    public String getMembershipBarCode() {
        return membershipBarCode;
    }

    public String getLoyaltyProgramName() {
        return loyaltyProgramName;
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

    public String getPointsUnitName() {
        return pointsUnitName;
    }

    public String getPointsUnitShortName() {
        return pointsUnitShortName;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getContactPersonPhone() {
        return contactPersonPhone;
    }

    public String getContactPersonEmail() {
        return contactPersonEmail;
    }

    public String getOnlineShopUrl() {
        return onlineShopUrl;
    }

    public String getCrawlDataFlag() {
        return crawlDataFlag;
    }

    public String getForgotPasswordUrl() {
        return forgotPasswordUrl;
    }

    public String getEveryXCurrencySpent() {
        return everyXCurrencySpent;
    }

    public String getXPointsEquivalentTo() {
        return xPointsEquivalentTo;
    }

    public String getEngineType() {
        return engineType;
    }

    /**
     * Returns null when the reply lacked the address object, so callers must check it before
     * reading address lines.
     */
    public MerchantAddress getMerchantHeadOfficeAddress() {
        return merchantHeadOfficeAddress;
    }

    public String getDashboardDetails() {
        return dashboardDetails;
    }
}
