package com.zennoza.android.sdk.base.api.servedLocationDetailsByCache.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;

import io.protostuff.Tag;

import java.util.Date;

/**
 * Tells the server that a cached location was served.
 */
public class ServedLocationDetailsByCacheRequest extends BaseRequest {

    @Tag(1)
    private String locationKey;
    @Tag(2)
    private Date readTime;

    public ServedLocationDetailsByCacheRequest setLocationKey(String locationKey) {
        this.locationKey = locationKey;
        return this;
    }

    public ServedLocationDetailsByCacheRequest setReadTime(Date readTime) {
        this.readTime = readTime;
        return this;
    }
}
