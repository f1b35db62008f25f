package com.zennoza.android.sdk.common.configuration;

/**
 * What the SDK does for the user.
 */
public enum UserServiceLevel {
    ALL_SERVICES_ON,
    ALL_SERVICES_OFF,
    BACKGROUND_TRACKING_OFF,
    LOCATION_SERVICES_OFF
}
