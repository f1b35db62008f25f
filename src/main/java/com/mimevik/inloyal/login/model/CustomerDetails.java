/*
 * Carries a customer's profile as nested in a loyalty profile's "customerDetails" object. Every
 * field, dates and numbers included, is kept as the raw JSON string, so formatting and parsing are
 * left to the caller.
 */
package com.mimevik.inloyal.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDetails {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("email_address")
    private String emailAddress;

    /**
     * This date, date_of_birth, anniversary_date and spouse_dob are not parsed here, so their
     * format is whatever the server sends.
     */
    @Expose
    @SerializedName("registration_date")
    private String registrationDate;

    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;

    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("marital_status")
    private String maritalStatus;

    @Expose
    @SerializedName("anniversary_date")
    private String anniversaryDate;

    @Expose
    @SerializedName("spouse_dob")
    private String spouseDob;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * pin_code and pin_code_id arrive as separate keys; getPinCode returns the first and
     * getPinCodeId the second.
     */
    @Expose
    @SerializedName("pin_code")
    private String pinCode;

    @Expose
    @SerializedName("pin_code_id")
    private String pinCodeId;

    public String getPinCodeId() {
        return pinCodeId;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    /**
     * The mobile number is kept as a string, so leading zeros or a plus sign survive parsing.
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public String getSpouseDob() {
        return spouseDob;
    }

    public String getCity() {
        return city;
    }

    public String getPinCode() {
        return pinCode;
    }
}
