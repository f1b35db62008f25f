/*
 * Defines the accessor contract a Realm proxy implements for a membership card record. Every
 * stored field has a realmGet$ returning its current value and a realmSet$ replacing it. The
 * fields cover loyalty programme settings, merchant contact and address details, links and card
 * display colours. Every field is String except isRefresh, a boolean. Flags such as isAdded,
 * isValid and isReferralEnabled, and numbers such as currentPointsBalance, are therefore text that
 * callers interpret themselves.
 */
package io.realm;

public interface MembershipCardDataRealmProxyInterface {
    public String realmGet$spendRate();
    public String realmGet$xCurrency();
    public String realmGet$loyaltyCurrencyCode();
    public String realmGet$contactPersonPhoneNo();
    /**
     * maxPointsRedeemAtaTime, minPointsAvailableToRedeem and minPointsToshowdetails hold numeric
     * limits as String. Comparing them with currentPointsBalance means parsing both sides, because
     * as text "9" sorts after "10".
     */
    public String realmGet$maxPointsRedeemAtaTime();
    public String realmGet$forgotPasswordUrl();
    public String realmGet$engineType();
    public String realmGet$minOrderAmountToshowdetails();
    public String realmGet$merchantLogoUrl();
    public String realmGet$currentPointsBalance();
    public String realmGet$addressLandmark();
    public String realmGet$categoryName();
    public String realmGet$merchantId();
    public String realmGet$showPointsConversionInApp();
    public String realmGet$loyaltyProgramName();
    public String realmGet$customerName();
    /**
     * The field itself is named getPointsUnitShortName, so its accessors carry the get prefix
     * twice: realmGet$getPointsUnitShortName and realmSet$getPointsUnitShortName.
     */
    public String realmGet$getPointsUnitShortName();
    /**
     * latitude and longitude are String, so map or distance code must parse them to numbers first.
     */
    public String realmGet$latitude();
    public String realmGet$loyaltyProgramId();
    public String realmGet$cityName();
    public String realmGet$membershipColorCode();
    /**
     * isRefresh is the only boolean here; the other is-named members (isAdded, isValid,
     * isReferralEnabled) are String and cannot be tested with plain boolean logic.
     */
    public boolean realmGet$isRefresh();
    public String realmGet$membershipBarCode();
    public String realmGet$pinCode();
    public String realmGet$minPointsToshowdetails();
    public String realmGet$dashboardDetails();
    public String realmGet$contactPersonEmailId();
    public String realmGet$earnPoints();
    /**
     * merchantCardIamgeUrl is spelled this way in both accessors, and any code naming the field
     * must match that spelling.
     */
    public String realmGet$merchantCardIamgeUrl();
    public String realmGet$merchantShortName();
    public String realmGet$shopUrl();
    public String realmGet$pointsUnitName();
    public String realmGet$isAdded();
    public String realmGet$longitude();
    public String realmGet$facebookUrl();
    public String realmGet$crawlDataFlag();
    public String realmGet$twitterUrl();
    public String realmGet$minPointsAvailableToRedeem();
    public String realmGet$membershipColorCodeText();
    /**
     * realmGet$isValid reads a stored String field; it is distinct from the isValid() check that
     * Realm objects expose.
     */
    public String realmGet$isValid();
    public String realmGet$membershipId();
    public String realmGet$merchantName();
    public String realmGet$addressLineTwo();
    public String realmGet$isReferralEnabled();
    public String realmGet$addressLineOne();
    public String realmGet$earnRate();
    public void realmSet$spendRate(String value);
    public void realmSet$xCurrency(String value);
    public void realmSet$loyaltyCurrencyCode(String value);
    public void realmSet$contactPersonPhoneNo(String value);
    public void realmSet$maxPointsRedeemAtaTime(String value);
    public void realmSet$forgotPasswordUrl(String value);
    public void realmSet$engineType(String value);
    public void realmSet$minOrderAmountToshowdetails(String value);
    public void realmSet$merchantLogoUrl(String value);
    public void realmSet$currentPointsBalance(String value);
    public void realmSet$addressLandmark(String value);
    public void realmSet$categoryName(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$showPointsConversionInApp(String value);
    public void realmSet$loyaltyProgramName(String value);
    public void realmSet$customerName(String value);
    public void realmSet$getPointsUnitShortName(String value);
    public void realmSet$latitude(String value);
    public void realmSet$loyaltyProgramId(String value);
    public void realmSet$cityName(String value);
    public void realmSet$membershipColorCode(String value);
    public void realmSet$isRefresh(boolean value);
    public void realmSet$membershipBarCode(String value);
    public void realmSet$pinCode(String value);
    public void realmSet$minPointsToshowdetails(String value);
    public void realmSet$dashboardDetails(String value);
    public void realmSet$contactPersonEmailId(String value);
    public void realmSet$earnPoints(String value);
    public void realmSet$merchantCardIamgeUrl(String value);
    public void realmSet$merchantShortName(String value);
    public void realmSet$shopUrl(String value);
    public void realmSet$pointsUnitName(String value);
    public void realmSet$isAdded(String value);
    public void realmSet$longitude(String value);
    public void realmSet$facebookUrl(String value);
    public void realmSet$crawlDataFlag(String value);
    public void realmSet$twitterUrl(String value);
    public void realmSet$minPointsAvailableToRedeem(String value);
    public void realmSet$membershipColorCodeText(String value);
    public void realmSet$isValid(String value);
    public void realmSet$membershipId(String value);
    public void realmSet$merchantName(String value);
    public void realmSet$addressLineTwo(String value);
    public void realmSet$isReferralEnabled(String value);
    public void realmSet$addressLineOne(String value);
    public void realmSet$earnRate(String value);
}
