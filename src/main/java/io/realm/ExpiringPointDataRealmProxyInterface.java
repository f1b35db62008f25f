/*
 * Get/set pairs for a points-expiry record. pointsExpiryDate is the only Date field. pointsEarned
 * and earnedRedeemedFlag are strings, so summing or sorting them needs conversion by the caller.
 */
package io.realm;

import java.util.Date;

public interface ExpiringPointDataRealmProxyInterface {
    public String realmGet$customerId();
    public Date realmGet$pointsExpiryDate();
    public String realmGet$loyaltyId();
    public String realmGet$merchantId();
    public String realmGet$pointsEarned();
    public String realmGet$earnedRedeemedFlag();
    public void realmSet$customerId(String value);
    public void realmSet$pointsExpiryDate(Date value);
    public void realmSet$loyaltyId(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$pointsEarned(String value);
    public void realmSet$earnedRedeemedFlag(String value);
}
