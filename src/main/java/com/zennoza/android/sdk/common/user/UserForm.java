package com.zennoza.android.sdk.common.user;

import android.util.Patterns;

import com.zennoza.android.sdk.common.internal.exceptions.FocusValidationException;

import java.io.Serializable;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * The app's description of its user, keyed by the app's own user id. Setters check what they are
 * given: an e-mail address must look like one, a mobile number must have 7 to 15 digits (a leading
 * "+" allowed) and a birthday must not lie in the future. Null or empty clears a value.
 */
public class UserForm implements Serializable {

    private static final long serialVersionUID = -5521093648106521107L;

    private static final Pattern MOBILE = Pattern.compile("\\+?[0-9]{7,15}");

    private final String userId;
    private Date birthday;
    private String displayName;
    private String email;
    private String firstName;
    private String lastName;
    private String middleName;
    private String mobile;
    private Gender gender;
    private String metaData;

    public UserForm(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public Date getBirthday() {
        return birthday;
    }

    public UserForm setBirthday(Date birthday) throws FocusValidationException {
        if (birthday != null && birthday.getTime() > System.currentTimeMillis()) {
            throw new FocusValidationException("Birthday lies in the future: " + birthday);
        }
        this.birthday = birthday;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public UserForm setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public UserForm setEmail(String email) throws FocusValidationException {
        if (email != null && email.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw new FocusValidationException("Not an e-mail address: " + email);
        }
        this.email = email;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public UserForm setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public UserForm setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getMiddleName() {
        return middleName;
    }

    public UserForm setMiddleName(String middleName) {
        this.middleName = middleName;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public UserForm setMobile(String mobile) throws FocusValidationException {
        if (mobile != null && mobile.length() > 0 && !MOBILE.matcher(mobile).matches()) {
            throw new FocusValidationException("Not a mobile number: " + mobile);
        }
        this.mobile = mobile;
        return this;
    }

    public Gender getGender() {
        return gender;
    }

    public UserForm setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public String getMetaData() {
        return metaData;
    }

    public UserForm setMetaData(String metaData) {
        this.metaData = metaData;
        return this;
    }
}
