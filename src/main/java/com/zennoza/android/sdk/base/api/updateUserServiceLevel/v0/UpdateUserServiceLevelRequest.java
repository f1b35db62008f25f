package com.zennoza.android.sdk.base.api.updateUserServiceLevel.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;

import io.protostuff.Tag;

/**
 * Turns the user, the user's device or background tracking on or off; null leaves one as it is.
 */
public class UpdateUserServiceLevelRequest extends BaseRequest {

    @Tag(1)
    private Boolean userEnabled;
    @Tag(2)
    private Boolean userDeviceEnabled;
    @Tag(3)
    private Boolean backgroundTrackingEnabled;

    public UpdateUserServiceLevelRequest(Boolean userEnabled, Boolean userDeviceEnabled, Boolean backgroundTrackingEnabled) {
        this.userEnabled = userEnabled;
        this.userDeviceEnabled = userDeviceEnabled;
        this.backgroundTrackingEnabled = backgroundTrackingEnabled;
    }
}
