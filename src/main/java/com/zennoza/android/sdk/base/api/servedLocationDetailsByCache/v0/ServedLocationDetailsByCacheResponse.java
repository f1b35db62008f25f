package com.zennoza.android.sdk.base.api.servedLocationDetailsByCache.v0;

import com.zennoza.android.sdk.androidbase.common.BaseResponse;

import io.protostuff.Tag;

/**
 * When to scan next.
 */
public class ServedLocationDetailsByCacheResponse extends BaseResponse {

    @Tag(10)
    private Long nextTrackTimeInSeconds;

    public Long getNextTrackTimeInSeconds() {
        return nextTrackTimeInSeconds;
    }
}
