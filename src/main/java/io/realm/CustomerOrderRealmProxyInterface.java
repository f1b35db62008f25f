/*
 * Accessor contract for a customer order record that a Realm proxy fulfils, with one get/set pair
 * per stored field. orderDetailsExists is only a boolean flag; this interface holds no reference
 * to the order's detail lines.
 */
package io.realm;

import java.util.Date;

public interface CustomerOrderRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$loyaltyCurrencyCode();
    public String realmGet$againstRupees();
    public String realmGet$pointsUnitShortName();
    public boolean realmGet$orderDetailsExists();
    public String realmGet$orderStatus();
    public String realmGet$totalPointsRedeemed();
    public String realmGet$merchantId();
    /**
     * createdAt is a Date here, whereas CustomerOrderDetail stores its createdAt as a String.
     */
    public Date realmGet$createdAt();
    public void realmSet$id(String value);
    public void realmSet$loyaltyCurrencyCode(String value);
    public void realmSet$againstRupees(String value);
    public void realmSet$pointsUnitShortName(String value);
    public void realmSet$orderDetailsExists(boolean value);
    public void realmSet$orderStatus(String value);
    public void realmSet$totalPointsRedeemed(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$createdAt(Date value);
}
