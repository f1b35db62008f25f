package io.realm;

/**
 * One realmGet$/realmSet$ pair per stored field of an offer location: name, address, coordinates
 * and primary contact. Every field, including latitude and longitude, is String, so distance
 * calculations must parse the coordinates first.
 */
public interface OfferLocationRealmProxyInterface {
    public String realmGet$locationName();
    public String realmGet$primaryContactNumber();
    public String realmGet$longitude();
    public String realmGet$address();
    public String realmGet$id();
    public String realmGet$primaryContactName();
    public String realmGet$latitude();
    public String realmGet$primaryContactEmail();
    public void realmSet$locationName(String value);
    public void realmSet$primaryContactNumber(String value);
    public void realmSet$longitude(String value);
    public void realmSet$address(String value);
    public void realmSet$id(String value);
    public void realmSet$primaryContactName(String value);
    public void realmSet$latitude(String value);
    public void realmSet$primaryContactEmail(String value);
}
