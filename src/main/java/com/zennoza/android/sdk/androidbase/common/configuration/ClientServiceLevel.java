package com.zennoza.android.sdk.androidbase.common.configuration;

/**
 * What the server lets the SDK do for the client app.
 */
public enum ClientServiceLevel {
    ENABLED,
    DISABLED,
    BACKGROUND_TRACKING_OFF
}
