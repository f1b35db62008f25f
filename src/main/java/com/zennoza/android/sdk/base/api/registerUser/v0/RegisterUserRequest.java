package com.zennoza.android.sdk.base.api.registerUser.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.user.User;

import io.protostuff.Tag;

/**
 * Registers the app's user.
 */
public class RegisterUserRequest extends BaseRequest {

    @Tag(1)
    private User user;

    public RegisterUserRequest(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
