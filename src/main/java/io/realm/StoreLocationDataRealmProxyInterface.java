package io.realm;

/**
 * The stored fields of StoreLocationData, all text.
 */
public interface StoreLocationDataRealmProxyInterface {
    public String realmGet$address();
    public String realmGet$cityId();
    public String realmGet$id();
    public String realmGet$latitude();
    public String realmGet$locationName();
    public String realmGet$longitude();
    public String realmGet$merchantId();
    public String realmGet$primaryContactEmail();
    public String realmGet$primaryContactName();
    public String realmGet$primaryContactNumber();
    public void realmSet$address(String value);
    public void realmSet$cityId(String value);
    public void realmSet$id(String value);
    public void realmSet$latitude(String value);
    public void realmSet$locationName(String value);
    public void realmSet$longitude(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$primaryContactEmail(String value);
    public void realmSet$primaryContactName(String value);
    public void realmSet$primaryContactNumber(String value);
}
