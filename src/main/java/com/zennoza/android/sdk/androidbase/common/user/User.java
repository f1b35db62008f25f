package com.zennoza.android.sdk.androidbase.common.user;

import io.protostuff.Tag;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A user as sent to and from the server; equal to another with the same values.
 */
public class User implements Serializable {

    private static final long serialVersionUID = -1436633380117437205L;

    @Tag(1)
    private String clientUserIdentifier;
    @Tag(2)
    private Date birthday;
    @Tag(3)
    private String displayName;
    @Tag(4)
    private String email;
    @Tag(5)
    private String firstName;
    @Tag(6)
    private String lastName;
    @Tag(7)
    private String middleName;
    @Tag(8)
    private String mobile;
    @Tag(9)
    private Gender gender;
    @Tag(10)
    private String metaData;
    @Tag(11)
    private String imageUrl;

    public String getClientUserIdentifier() {
        return clientUserIdentifier;
    }

    public User setClientUserIdentifier(String clientUserIdentifier) {
        this.clientUserIdentifier = clientUserIdentifier;
        return this;
    }

    public Date getBirthday() {
        return birthday;
    }

    public User setBirthday(Date birthday) {
        this.birthday = birthday;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public User setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public User setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public User setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public User setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getMiddleName() {
        return middleName;
    }

    public User setMiddleName(String middleName) {
        this.middleName = middleName;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public User setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public Gender getGender() {
        return gender;
    }

    public User setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public String getMetaData() {
        return metaData;
    }

    public User setMetaData(String metaData) {
        this.metaData = metaData;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    private List<Object> values() {
        return Arrays.<Object>asList(clientUserIdentifier, birthday, displayName, email, firstName, lastName, middleName,
                mobile, gender, metaData, imageUrl);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof User && values().equals(((User) o).values());
    }

    @Override
    public int hashCode() {
        return values().hashCode();
    }
}
