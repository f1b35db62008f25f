package com.zennoza.android.sdk.base.api.predictLocation.v1;

import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.androidbase.common.gps.GPSReading;
import com.zennoza.android.sdk.base.model.FALocationObject;

import io.protostuff.Tag;

import java.util.Date;

/**
 * The location the server tells for a scan, under its key, and when to scan next.
 */
public class PredictLocationResponse extends BaseResponse {

    @Tag(10)
    private String locationKey;
    @Tag(11)
    private boolean nextBleScanNeeded;
    @Tag(12)
    private Date readTime;
    @Tag(13)
    private Long nextTrackTimeInSeconds;
    @Tag(14)
    private GPSReading gpsReading;
    @Tag(15)
    private FALocationObject location;

    public String getLocationKey() {
        return locationKey;
    }

    public boolean getNextBleScanNeeded() {
        return nextBleScanNeeded;
    }

    public Date getReadTime() {
        return readTime;
    }

    public Long getNextTrackTimeInSeconds() {
        return nextTrackTimeInSeconds;
    }

    public GPSReading getGpsReading() {
        return gpsReading;
    }

    public FALocationObject getLocation() {
        return location;
    }
}
