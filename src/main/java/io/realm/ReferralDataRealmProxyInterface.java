package io.realm;

/**
 * Accessor pairs for a merchant's referral settings: the referral code, its description and SMS
 * text, each stored and returned as a String.
 */
public interface ReferralDataRealmProxyInterface {
    public String realmGet$merchantId();
    public String realmGet$referralCodeDescription();
    public String realmGet$referralSmsText();
    public String realmGet$referralCode();
    public void realmSet$merchantId(String value);
    public void realmSet$referralCodeDescription(String value);
    public void realmSet$referralSmsText(String value);
    public void realmSet$referralCode(String value);
}
