package io.realm;

/**
 * Accessor pairs a Realm proxy implements for one login input attribute: its label, value, tag,
 * input type and maximum length, all String, plus a numeric required marker.
 */
public interface OMLoginAttributesRealmProxyInterface {
    public String realmGet$label();
    public String realmGet$value();
    /**
     * Id is capitalised, so its accessors are realmGet$Id and realmSet$Id.
     */
    public String realmGet$Id();
    public String realmGet$merchantId();
    public String realmGet$attributeMaxLength();
    /**
     * required is an int rather than a boolean, so callers test it against a number.
     */
    public int realmGet$required();
    public String realmGet$inputtype();
    public String realmGet$tag();
    public void realmSet$label(String value);
    public void realmSet$value(String value);
    public void realmSet$Id(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$attributeMaxLength(String value);
    public void realmSet$required(int value);
    public void realmSet$inputtype(String value);
    public void realmSet$tag(String value);
}
