package com.zennoza.android.sdk.base.api.updateDeviceConfiguration.v0;

import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.androidbase.common.configuration.ClientConfiguration;
import com.zennoza.android.sdk.androidbase.common.configuration.UserConfiguration;

import io.protostuff.Tag;

import java.util.Date;

/**
 * The server's time and the configurations for this device and app.
 */
public class UpdateDeviceConfigurationResponse extends BaseResponse {

    @Tag(10)
    private Date serverTime;
    @Tag(11)
    private UserConfiguration userConfiguration;
    @Tag(12)
    private ClientConfiguration clientConfiguration;

    public Date getServerTime() {
        return serverTime;
    }

    public UserConfiguration getUserConfiguration() {
        return userConfiguration;
    }

    public ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }
}
