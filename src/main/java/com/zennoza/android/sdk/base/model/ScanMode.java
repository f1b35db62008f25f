package com.zennoza.android.sdk.base.model;

/**
 * Why a location scan runs: the background schedule, the app asking, or replaying a stored request.
 */
public enum ScanMode {
    TRACKING,
    ON_DEMAND,
    SYNC
}
