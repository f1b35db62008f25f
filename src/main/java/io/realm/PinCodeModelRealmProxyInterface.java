package io.realm;

/**
 * Get/set pairs for a pin code record with two String fields, pc and idPinCode.
 */
public interface PinCodeModelRealmProxyInterface {
    public String realmGet$pc();
    public String realmGet$idPinCode();
    public void realmSet$pc(String value);
    public void realmSet$idPinCode(String value);
}
