/*
 * Declares the get/set pair a Realm proxy implements for every field of a customer profile. All
 * sixteen fields are String, including dates such as dateOfBirth, anniversaryDate and spouseDob.
 * Any date handling therefore parses these strings outside this interface.
 */
package io.realm;

public interface CustomerProfileRealmProxyInterface {
    /**
     * The Customer-prefixed fields start with a capital letter, and their accessor names keep that
     * case exactly; a lowercase spelling would be a different method.
     */
    public String realmGet$CustomerRegistrationDate();
    public String realmGet$dateOfBirth();
    public String realmGet$engineType();
    public String realmGet$customerId();
    /**
     * CustomerPinCodeId and CustomerPincode are separate fields, each with its own accessor pair.
     */
    public String realmGet$CustomerPinCodeId();
    public String realmGet$firstName();
    public String realmGet$maritalStatus();
    public String realmGet$merchantId();
    public String realmGet$CustomerCity();
    public String realmGet$anniversaryDate();
    public String realmGet$CustomerPincode();
    public String realmGet$CustomerEmailId();
    public String realmGet$lastName();
    public String realmGet$gender();
    public String realmGet$CustomerMobileNo();
    public String realmGet$spouseDob();
    public void realmSet$CustomerRegistrationDate(String value);
    public void realmSet$dateOfBirth(String value);
    public void realmSet$engineType(String value);
    public void realmSet$customerId(String value);
    public void realmSet$CustomerPinCodeId(String value);
    public void realmSet$firstName(String value);
    public void realmSet$maritalStatus(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$CustomerCity(String value);
    public void realmSet$anniversaryDate(String value);
    public void realmSet$CustomerPincode(String value);
    public void realmSet$CustomerEmailId(String value);
    public void realmSet$lastName(String value);
    public void realmSet$gender(String value);
    public void realmSet$CustomerMobileNo(String value);
    public void realmSet$spouseDob(String value);
}
