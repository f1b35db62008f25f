/*
 * Getter and setter pairs through which a Realm proxy reads and writes a city's id, name and pin
 * code, all as String.
 */
package io.realm;

public interface CityPinCodeMasterRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$cityName();
    public String realmGet$pinCode();
    public void realmSet$id(String value);
    public void realmSet$cityName(String value);
    public void realmSet$pinCode(String value);
}
