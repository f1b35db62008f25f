package io.realm;

/**
 * Accessor pairs for a brand record: the brand name plus merchant, location and its own id, all
 * four stored as String.
 */
public interface ShopBrandsDataRealmProxyInterface {
    public String realmGet$brandName();
    public String realmGet$locationId();
    public String realmGet$merchantId();
    public String realmGet$id();
    public void realmSet$brandName(String value);
    public void realmSet$locationId(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$id(String value);
}
