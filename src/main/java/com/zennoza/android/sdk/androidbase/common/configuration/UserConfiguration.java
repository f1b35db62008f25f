package com.zennoza.android.sdk.androidbase.common.configuration;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * The user's configuration as the server sends it; durations in ms.
 */
public class UserConfiguration implements Serializable {

    private static final long serialVersionUID = 3526114471629048790L;

    @Tag(1)
    private String udcmCode;
    @Tag(2)
    private Long userDefaultTrackingDuration;
    @Tag(3)
    private UserServiceLevel userServiceLevel;

    public String getUdcmCode() {
        return udcmCode;
    }

    public Long getUserDefaultTrackingDuration() {
        return userDefaultTrackingDuration;
    }

    public UserServiceLevel getUserServiceLevel() {
        return userServiceLevel;
    }
}
