package com.zennoza.android.sdk.base.api.updateUserInfo.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.user.User;

import io.protostuff.Tag;

/**
 * Changes what the server knows of the user.
 */
public class UpdateUserInfoRequest extends BaseRequest {

    @Tag(1)
    private User newUserInfo;

    public UpdateUserInfoRequest(User newUserInfo) {
        this.newUserInfo = newUserInfo;
    }

    public User getNewUserInfo() {
        return newUserInfo;
    }
}
