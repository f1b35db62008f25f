package com.zennoza.android.sdk.common.internal.state;

/**
 * How far the SDK's setup has come; ALL_OK when it runs.
 */
public enum FocusSdkState {
    STARTING_UP,
    INVALID_CONFIGURATION,
    PERMISSION_UNAVAILABLE,
    SETUP_VERIFIED,
    ALL_OK
}
