package com.zennoza.android.sdk.common.location;

/**
 * Why a location scan runs.
 */
public enum ScanMode {
    TRACKING,
    ON_DEMAND,
    SYNC
}
