/*
 * Accessors a Realm proxy provides for a location-level quantity record, one realmGet$/realmSet$
 * pair per field, all String. currentQuantity is text, so a caller must parse it before comparing
 * it with a wanted count.
 */
package io.realm;

public interface LocationWiseQuantityRealmProxyInterface {
    public String realmGet$productMerchantId();
    public String realmGet$productsMerchantStatus();
    public String realmGet$newId();
    public String realmGet$currentQuantity();
    public String realmGet$locationId();
    public String realmGet$locationName();
    public String realmGet$merchantId();
    public void realmSet$productMerchantId(String value);
    public void realmSet$productsMerchantStatus(String value);
    public void realmSet$newId(String value);
    public void realmSet$currentQuantity(String value);
    public void realmSet$locationId(String value);
    public void realmSet$locationName(String value);
    public void realmSet$merchantId(String value);
}
