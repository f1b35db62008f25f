package com.zennoza.android.sdk.base.api.updateDeviceConfiguration.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;

import io.protostuff.Tag;

/**
 * Tells the server about this device again.
 */
public class UpdateDeviceConfigurationRequest extends BaseRequest {

    @Tag(1)
    private String osVersion;
    @Tag(2)
    private String modelInfo;
    @Tag(3)
    private String kernelVersion;
    @Tag(4)
    private String deviceIdentifier;

    public UpdateDeviceConfigurationRequest setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public UpdateDeviceConfigurationRequest setModelInfo(String modelInfo) {
        this.modelInfo = modelInfo;
        return this;
    }

    public UpdateDeviceConfigurationRequest setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
        return this;
    }

    public UpdateDeviceConfigurationRequest setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
        return this;
    }
}
