package io.realm;

/**
 * Get/set pairs for a referee record: the referee's name, customer id, referral type and status,
 * points and creation time. All seven fields are String, so points must be parsed before
 * totalling.
 */
public interface RefereeDetailsRealmProxyInterface {
    public String realmGet$points();
    public String realmGet$refereeName();
    public String realmGet$customerId();
    public String realmGet$status();
    public String realmGet$merchantId();
    public String realmGet$referralType();
    public String realmGet$createdAt();
    public void realmSet$points(String value);
    public void realmSet$refereeName(String value);
    public void realmSet$customerId(String value);
    public void realmSet$status(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$referralType(String value);
    public void realmSet$createdAt(String value);
}
