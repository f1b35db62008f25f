package io.realm;

/**
 * The stored fields of StoreLocatorCity, all text.
 */
public interface StoreLocatorCityRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$merchantId();
    public String realmGet$name();
    public void realmSet$id(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$name(String value);
}
