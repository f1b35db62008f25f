package com.zennoza.android.sdk.services.configurations;

import com.zennoza.android.sdk.androidbase.common.user.Gender;
import com.zennoza.android.sdk.androidbase.common.user.User;
import com.zennoza.android.sdk.common.user.UserForm;
import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

/**
 * The user as last registered or updated with the server, stored by the app's user id. It equals a
 * {@link User} with the same values, so an unchanged user is not sent again.
 */
@FocusDataObject
public class RegisteredUser extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = 1783347906155316042L;

    @PrimaryKey
    @Tag(1)
    private String clientUserIdentifier;

    @Tag(2)
    private User user;

    public RegisteredUser(User user) {
        this.user = user;
        this.clientUserIdentifier = user == null ? null : user.getClientUserIdentifier();
    }

    public RegisteredUser(UserForm form) {
        this(form == null ? null : new User()
                .setClientUserIdentifier(form.getUserId())
                .setBirthday(form.getBirthday())
                .setDisplayName(form.getDisplayName())
                .setEmail(form.getEmail())
                .setFirstName(form.getFirstName())
                .setLastName(form.getLastName())
                .setMiddleName(form.getMiddleName())
                .setMobile(form.getMobile())
                .setGender(form.getGender() == null ? null : Gender.valueOf(form.getGender().name()))
                .setMetaData(form.getMetaData()));
    }

    public String getClientUserIdentifier() {
        return clientUserIdentifier;
    }

    public void setClientUserIdentifier(String clientUserIdentifier) {
        this.clientUserIdentifier = clientUserIdentifier;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof User && o.equals(user));
    }

    @Override
    public int hashCode() {
        return user == null ? 0 : user.hashCode();
    }
}
