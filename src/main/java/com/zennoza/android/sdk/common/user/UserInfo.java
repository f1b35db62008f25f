package com.zennoza.android.sdk.common.user;

import com.zennoza.android.sdk.common.configuration.UserServiceLevel;

import java.io.Serializable;
import java.util.Date;

/**
 * The user as the server knows it, with the user's service level.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 8840166052271392213L;

    private final String userId;
    private String displayName;
    private String email;
    private Date birthday;
    private String firstName;
    private String lastName;
    private String middleName;
    private Gender gender;
    private String mobile;
    private String imageUrl;
    private UserServiceLevel userServiceLevel;
    private String metaData;

    private UserInfo(String userId) {
        this.userId = userId;
    }

    public static Builder getBuilder(String userId) {
        return new Builder(userId);
    }

    public static class Builder {

        private final UserInfo userInfo;

        private Builder(String userId) {
            userInfo = new UserInfo(userId);
        }

        public Builder setDisplayName(String displayName) {
            userInfo.displayName = displayName;
            return this;
        }

        public Builder setEmail(String email) {
            userInfo.email = email;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            userInfo.birthday = birthday;
            return this;
        }

        public Builder setFirstName(String firstName) {
            userInfo.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            userInfo.lastName = lastName;
            return this;
        }

        public Builder setMiddleName(String middleName) {
            userInfo.middleName = middleName;
            return this;
        }

        public Builder setGender(Gender gender) {
            userInfo.gender = gender;
            return this;
        }

        public Builder setMobile(String mobile) {
            userInfo.mobile = mobile;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            userInfo.imageUrl = imageUrl;
            return this;
        }

        public Builder setUserServiceLevel(UserServiceLevel userServiceLevel) {
            userInfo.userServiceLevel = userServiceLevel;
            return this;
        }

        public Builder setMetaData(String metaData) {
            userInfo.metaData = metaData;
            return this;
        }

        public UserInfo build() {
            return userInfo;
        }
    }
}
