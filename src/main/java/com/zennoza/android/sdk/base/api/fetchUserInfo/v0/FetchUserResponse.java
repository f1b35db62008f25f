package com.zennoza.android.sdk.base.api.fetchUserInfo.v0;

import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.androidbase.common.user.User;

import io.protostuff.Tag;

/**
 * The user as the server knows it.
 */
public class FetchUserResponse extends BaseResponse {

    @Tag(10)
    private User userInfo;

    public User getUserInfo() {
        return userInfo;
    }
}
