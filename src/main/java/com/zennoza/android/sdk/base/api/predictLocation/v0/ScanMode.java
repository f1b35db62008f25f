package com.zennoza.android.sdk.base.api.predictLocation.v0;

/**
 * The scan modes as older SDK versions send them.
 */
public enum ScanMode {
    TRACKING,
    ON_DEMAND,
    SYNC
}
