package com.zennoza.android.sdk.androidbase.common.configuration;

/**
 * What the server lets the SDK do for the user.
 */
public enum UserServiceLevel {
    ALL_SERVICES_ON,
    ALL_SERVICES_OFF,
    BACKGROUND_TRACKING_OFF,
    USER_DEVICE_DISABLED,
    USER_DISABLED,
    USER_UNVERIFIED
}
