package com.zennoza.android.sdk.androidbase.common.gps;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * A position in degrees with its radius in km.
 */
public class GPSReading implements Serializable {

    private static final long serialVersionUID = 5092178860213372914L;

    @Tag(1)
    private Double latitude;
    @Tag(2)
    private Double longitude;
    @Tag(3)
    private Double locationRadius;

    public Double getLatitude() {
        return latitude;
    }

    public GPSReading setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public GPSReading setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Double getLocationRadius() {
        return locationRadius;
    }

    public GPSReading setLocationRadius(Double locationRadius) {
        this.locationRadius = locationRadius;
        return this;
    }
}
