/*
 * Holds one merchant's membership card as a Realm-persisted record: merchant identity and display
 * data, the member's points balance and earning limits, contact and address details, and web
 * links. Every value except the refresh flag is a String, so numbers, coordinates and yes/no flags
 * must be parsed by callers and are null until set. merchantId is the primary key, so the table
 * keeps at most one card per merchant, and merchantName is indexed for lookups. Because the class
 * extends RealmObject, setters on a managed instance must run inside a Realm write transaction.
 */
package com.mimevik.inloyal.database.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * No constructor is declared, so Realm creates instances through the implicit public no-argument
 * constructor.
 */
public class MembershipCardData extends RealmObject implements Serializable {
    public String getIsReferralEnabled() {
        return isReferralEnabled;
    }

    public void setIsReferralEnabled(String isReferralEnabled) {
        this.isReferralEnabled = isReferralEnabled;
    }

    /**
     * A flag kept as text rather than a boolean; it is null until assigned, so compare it with a
     * null-safe equals instead of calling a method on it directly.
     */
    private String isReferralEnabled;


    public String getForgotPasswordUrl() {
        return forgotPasswordUrl;
    }

    public void setForgotPasswordUrl(String forgotPasswordUrl) {
        this.forgotPasswordUrl = forgotPasswordUrl;
    }

    /**
     * Starts as an empty string, unlike the other String fields, so a card built with new returns
     * "" here rather than null.
     */
    private String forgotPasswordUrl = "";

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    /**
     * Validity flag stored as text; it is null until set, and its accepted values come from
     * whatever fills the record.
     */
    private String isValid;

    public String getLoyaltyCurrencyCode() {
        return loyaltyCurrencyCode;
    }

    public void setLoyaltyCurrencyCode(String loyaltyCurrencyCode) {
        this.loyaltyCurrencyCode = loyaltyCurrencyCode;
    }

    private String loyaltyCurrencyCode;

    public String getEarnPoints() {
        return earnPoints;
    }

    public void setEarnPoints(String earnPoints) {
        this.earnPoints = earnPoints;
    }

    /**
     * Points figures such as this one are text; parse them before doing arithmetic, and guard
     * against null or non-numeric content.
     */
    private String earnPoints;

    public String getxCurrency() {
        return xCurrency;
    }

    public void setxCurrency(String xCurrency) {
        this.xCurrency = xCurrency;
    }

    private String xCurrency;

    public String getMinOrderAmountToshowdetails() {
        return minOrderAmountToshowdetails;
    }

    public void setMinOrderAmountToshowdetails(String minOrderAmountToshowdetails) {
        this.minOrderAmountToshowdetails = minOrderAmountToshowdetails;
    }

    /**
     * A threshold stored as text; comparing it to an amount needs both converted to numbers first,
     * because string comparison puts "100" before "20".
     */
    private String minOrderAmountToshowdetails;

    public String getMinPointsToshowdetails() {
        return minPointsToshowdetails;
    }

    public void setMinPointsToshowdetails(String minPointsToshowdetails) {
        this.minPointsToshowdetails = minPointsToshowdetails;
    }

    private String minPointsToshowdetails;

    public String getMinPointsAvailableToRedeem() {
        return minPointsAvailableToRedeem;
    }

    public void setMinPointsAvailableToRedeem(String minPointsAvailableToRedeem) {
        this.minPointsAvailableToRedeem = minPointsAvailableToRedeem;
    }

    /**
     * Stored as text like the other limits; null means the value was never assigned, which is not
     * the same as zero.
     */
    private String minPointsAvailableToRedeem;

    public String getMaxPointsRedeemAtaTime() {
        return maxPointsRedeemAtaTime;
    }

    public void setMaxPointsRedeemAtaTime(String maxPointsRedeemAtaTime) {
        this.maxPointsRedeemAtaTime = maxPointsRedeemAtaTime;
    }

    /**
     * Read together with the minimum above, both need parsing before one can bound a redemption
     * amount; either may be null.
     */
    private String maxPointsRedeemAtaTime;

    public String getShowPointsConversionInApp() {
        return showPointsConversionInApp;
    }

    public void setShowPointsConversionInApp(String showPointsConversionInApp) {
        this.showPointsConversionInApp = showPointsConversionInApp;
    }

    private String showPointsConversionInApp;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * The only primitive field: it defaults to false and can never be null, unlike the String
     * flags around it.
     */
    private boolean isRefresh = false;

    public String getMerchantCardIamgeUrl() {
        return merchantCardIamgeUrl;
    }

    public void setMerchantCardIamgeUrl(String merchantCardIamgeUrl) {
        this.merchantCardIamgeUrl = merchantCardIamgeUrl;
    }

    private String merchantCardIamgeUrl;

    public String getDashboardDetails() {
        return dashboardDetails;
    }

    public void setDashboardDetails(String dashboardDetails) {
        this.dashboardDetails = dashboardDetails;
    }

    /**
     * Kept as a single string; any structure inside it is left to the code that reads it.
     */
    private String dashboardDetails;


    public String getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    private String membershipId;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    private String customerName;

    public String getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(String loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    private String loyaltyProgramId;

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    private String addressLineOne;

    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    private String addressLineTwo;

    public String getAddressLandmark() {
        return addressLandmark;
    }

    public void setAddressLandmark(String addressLandmark) {
        this.addressLandmark = addressLandmark;
    }

    private String addressLandmark;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String cityName;

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    private String pinCode;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Coordinates are text; Double.parseDouble throws NumberFormatException on malformed input and
     * NullPointerException when the field is still null.
     */
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String longitude;

    public String getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(String isAdded) {
        this.isAdded = isAdded;
    }

    /**
     * Another text flag, null until set; check for null before comparing.
     */
    private String isAdded;

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    private String merchantLogoUrl;

    public String getMembershipColorCode() {
        return membershipColorCode;
    }

    public void setMembershipColorCode(String membershipColorCode) {
        this.membershipColorCode = membershipColorCode;
    }

    private String membershipColorCode;

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Realm rejects changing the primary key of an object it already manages, so set this before
     * the card is copied into Realm.
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Primary key: unique per stored row, so copyToRealmOrUpdate with an existing merchantId
     * replaces that card, while copyToRealm with a duplicate throws.
     */
    @PrimaryKey
    private String merchantId;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Indexed so equalTo queries on merchantName run faster, at the cost of slightly slower
     * inserts and updates.
     */
    @Index
    private String merchantName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    private String categoryName;

    public String getMembershipColorCodeText() {
        return membershipColorCodeText;
    }

    public void setMembershipColorCodeText(String membershipColorCodeText) {
        this.membershipColorCodeText = membershipColorCodeText;
    }

    private String membershipColorCodeText;

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    private String merchantShortName;

    public String getCurrentPointsBalance() {
        return currentPointsBalance;
    }

    public void setCurrentPointsBalance(String currentPointsBalance) {
        this.currentPointsBalance = currentPointsBalance;
    }

    /**
     * The balance is text; if it holds separators, as in "1,250", Integer.parseInt throws, so
     * parsing code must handle that case.
     */
    private String currentPointsBalance;

    public String getMembershipBarCode() {
        return membershipBarCode;
    }

    public void setMembershipBarCode(String membershipBarCode) {
        this.membershipBarCode = membershipBarCode;
    }

    private String membershipBarCode;


    public String getLoyaltyProgramName() {
        return loyaltyProgramName;
    }

    public void setLoyaltyProgramName(String loyaltyProgramName) {
        this.loyaltyProgramName = loyaltyProgramName;
    }

    private String loyaltyProgramName;

    public String getPointsUnitName() {
        return pointsUnitName;
    }

    public void setPointsUnitName(String pointsUnitName) {
        this.pointsUnitName = pointsUnitName;
    }

    private String pointsUnitName;

    /**
     * The accessor name doubles "Get" because the field itself is named getPointsUnitShortName;
     * callers must use this exact name.
     */
    public String getGetPointsUnitShortName() {
        return getPointsUnitShortName;
    }

    public void setGetPointsUnitShortName(String getPointsUnitShortName) {
        this.getPointsUnitShortName = getPointsUnitShortName;
    }

    private String getPointsUnitShortName;

    public String getContactPersonPhoneNo() {
        return contactPersonPhoneNo;
    }

    public void setContactPersonPhoneNo(String contactPersonPhoneNo) {
        this.contactPersonPhoneNo = contactPersonPhoneNo;
    }

    private String contactPersonPhoneNo;

    public String getContactPersonEmailId() {
        return contactPersonEmailId;
    }

    public void setContactPersonEmailId(String contactPersonEmailId) {
        this.contactPersonEmailId = contactPersonEmailId;
    }

    private String contactPersonEmailId;


    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    private String facebookUrl;

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    private String twitterUrl;

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    private String shopUrl;


    public String getCrawlDataFlag() {
        return crawlDataFlag;
    }

    public void setCrawlDataFlag(String crawlDataFlag) {
        this.crawlDataFlag = crawlDataFlag;
    }

    /**
     * Stored as text and null until set; callers decide how to read it.
     */
    private String crawlDataFlag;

    public String getSpendRate() {
        return spendRate;
    }

    public void setSpendRate(String spendRate) {
        this.spendRate = spendRate;
    }

    /**
     * Spend and earn rates are stored separately as text; each needs its own null check and parse
     * before they can be used together.
     */
    private String spendRate;

    public String getEarnRate() {
        return earnRate;
    }

    public void setEarnRate(String earnRate) {
        this.earnRate = earnRate;
    }

    private String earnRate;

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    /**
     * Text value, null until set.
     */
    private String engineType;


}
