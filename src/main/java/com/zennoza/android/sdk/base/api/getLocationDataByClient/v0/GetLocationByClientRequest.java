package com.zennoza.android.sdk.base.api.getLocationDataByClient.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;

import io.protostuff.Tag;

import java.util.Date;

/**
 * Asks for the location stored under a key.
 */
public class GetLocationByClientRequest extends BaseRequest {

    @Tag(1)
    private String locationKey;
    @Tag(2)
    private Date readTime;

    public GetLocationByClientRequest setLocationKey(String locationKey) {
        this.locationKey = locationKey;
        return this;
    }

    public GetLocationByClientRequest setReadTime(Date readTime) {
        this.readTime = readTime;
        return this;
    }
}
