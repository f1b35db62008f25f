package com.zennoza.android.sdk.base.api.getLocationDataByClient.v0;

import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.base.model.FALocationObject;

import io.protostuff.Tag;

import java.util.Date;

/**
 * The location stored under a key, and when to scan next.
 */
public class GetLocationByClientResponse extends BaseResponse {

    @Tag(10)
    private FALocationObject locationObject;
    @Tag(11)
    private Long nextTrackTimeInSeconds;
    @Tag(12)
    private Date readTime;

    public FALocationObject getLocationObject() {
        return locationObject;
    }

    public Long getNextTrackTimeInSeconds() {
        return nextTrackTimeInSeconds;
    }

    public Date getReadTime() {
        return readTime;
    }
}
