/*
 * Realm record of one customer's profile, keyed by merchantId rather than by customerId. firstName
 * is indexed for queries by name. Every value is held as a plain String, including dates, the
 * mobile number and the pin code, so no format or range is checked when the profile is saved.
 * Several field names start with a capital letter. Realm uses field names as column names, so
 * renaming any field changes the stored schema and needs a matching step in DatabaseMigration.
 */
package com.mimevik.inloyal.database.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class CustomerProfile extends RealmObject {

    /**
     * Because merchantId is the key, at most one profile can be stored for each merchantId,
     * whatever its customerId.
     */
    @PrimaryKey
    private String merchantId;

    private String customerId;
    @Index
    private String firstName;
    private String lastName;
    private String engineType;
    /**
     * The capitalised fields from here on are set without this in their setters, because the
     * parameter names differ in case.
     */
    private String CustomerEmailId;
    private String CustomerRegistrationDate;
    private String CustomerMobileNo;
    private String CustomerCity;
    private String CustomerPincode;
    private String CustomerPinCodeId;
    /**
     * Dates are kept as unparsed strings, so comparisons or sorting on them follow text order, not
     * calendar order.
     */
    private String dateOfBirth;
    private String gender;
    private String maritalStatus;
    private String anniversaryDate;
    private String spouseDob;

    public String getCustomerPinCodeId() {
        return CustomerPinCodeId;
    }

    public void setCustomerPinCodeId(String customerPinCodeId) {
        // Assigns the capitalised field directly. The parameter starts lowercase, so no this
        // prefix is needed.
        CustomerPinCodeId = customerPinCodeId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public void setAnniversaryDate(String anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public String getSpouseDob() {
        return spouseDob;
    }

    public void setSpouseDob(String spouseDob) {
        this.spouseDob = spouseDob;
    }



    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCustomerEmailId() {
        return CustomerEmailId;
    }

    public void setCustomerEmailId(String customerEmailId) {
        CustomerEmailId = customerEmailId;
    }

    public String getCustomerRegistrationDate() {
        return CustomerRegistrationDate;
    }

    public void setCustomerRegistrationDate(String customerRegistrationDate) {
        CustomerRegistrationDate = customerRegistrationDate;
    }

    public String getCustomerMobileNo() {
        return CustomerMobileNo;
    }

    public void setCustomerMobileNo(String customerMobileNo) {
        CustomerMobileNo = customerMobileNo;
    }

    public String getCustomerCity() {
        return CustomerCity;
    }

    public void setCustomerCity(String customerCity) {
        CustomerCity = customerCity;
    }

    public String getCustomerPincode() {
        return CustomerPincode;
    }

    /**
     * Writes CustomerPincode, which is a separate column from CustomerPinCodeId despite the
     * similar name.
     */
    public void setCustomerPincode(String customerPincode) {
        CustomerPincode = customerPincode;
    }
}
