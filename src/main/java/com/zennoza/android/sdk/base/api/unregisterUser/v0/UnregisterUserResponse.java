package com.zennoza.android.sdk.base.api.unregisterUser.v0;

import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.androidbase.common.configuration.ClientConfiguration;
import com.zennoza.android.sdk.androidbase.common.configuration.UserConfiguration;

import io.protostuff.Tag;

/**
 * The configurations after unregistering the user.
 */
public class UnregisterUserResponse extends BaseResponse {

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
