/*
 * Declares the accessor pairs that a Realm proxy for a cart entry implements. Each realmGet$ reads
 * one stored field and the matching realmSet$ writes it. cartQuantity is the only numeric field;
 * every other field is a String.
 */
package io.realm;

public interface CartRealmProxyInterface {
    public String realmGet$merchantId();
    public int realmGet$cartQuantity();
    public String realmGet$productPayType();
    public String realmGet$productCartId();
    public String realmGet$locationId();
    public String realmGet$id();
    public void realmSet$merchantId(String value);
    public void realmSet$cartQuantity(int value);
    public void realmSet$productPayType(String value);
    public void realmSet$productCartId(String value);
    public void realmSet$locationId(String value);
    public void realmSet$id(String value);
}
