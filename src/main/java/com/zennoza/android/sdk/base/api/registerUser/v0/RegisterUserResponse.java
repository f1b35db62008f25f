package com.zennoza.android.sdk.base.api.registerUser.v0;

import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.androidbase.common.configuration.ClientConfiguration;
import com.zennoza.android.sdk.androidbase.common.configuration.UserConfiguration;

import io.protostuff.Tag;

/**
 * The configurations after registering the user.
 */
public class RegisterUserResponse extends BaseResponse {

    @Tag(10)
    private UserConfiguration userConfiguration;
    @Tag(11)
    private ClientConfiguration clientConfiguration;

    public UserConfiguration getUserConfiguration() {
        return userConfiguration;
    }

    public ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }
}
