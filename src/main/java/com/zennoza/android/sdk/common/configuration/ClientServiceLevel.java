package com.zennoza.android.sdk.common.configuration;

/**
 * What the SDK does for the client app.
 */
public enum ClientServiceLevel {
    ENABLED,
    DISABLED,
    BACKGROUND_TRACKING_DISABLED
}
