package com.zennoza.android.sdk.base.api.registerService.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;

import io.protostuff.Tag;

/**
 * Registers this device and app with the server.
 */
public class RegisterServiceRequest extends BaseRequest {

    @Tag(1)
    private String osVersion;
    @Tag(2)
    private String modelInfo;
    @Tag(3)
    private String kernelVersion;
    @Tag(4)
    private String deviceIdentifier;

    public RegisterServiceRequest setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public RegisterServiceRequest setModelInfo(String modelInfo) {
        this.modelInfo = modelInfo;
        return this;
    }

    public RegisterServiceRequest setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
        return this;
    }

    public RegisterServiceRequest setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
        return this;
    }
}
