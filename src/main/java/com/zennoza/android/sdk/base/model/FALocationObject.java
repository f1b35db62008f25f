package com.zennoza.android.sdk.base.model;

import com.zennoza.android.sdk.androidbase.common.gps.GPSReading;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * A location as the server describes it, from country down to the fence.
 */
public class FALocationObject implements Serializable {

    @Tag(1)
    private String country;
    @Tag(2)
    private String state;
    @Tag(3)
    private String city;
    @Tag(4)
    private FALocality locality;
    @Tag(5)
    private FAProperty property;
    @Tag(6)
    private FAFence fence;
    @Tag(7)
    private String clientLocationIdentifier;
    @Tag(8)
    private GPSReading gpsReading;
    @Tag(9)
    private String near;

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public FALocality getLocality() {
        return locality;
    }

    public FAProperty getProperty() {
        return property;
    }

    public FAFence getFence() {
        return fence;
    }

    public String getClientLocationIdentifier() {
        return clientLocationIdentifier;
    }

    public GPSReading getGpsReading() {
        return gpsReading;
    }

    public FALocationObject setGpsReading(GPSReading gpsReading) {
        this.gpsReading = gpsReading;
        return this;
    }

    public String getNear() {
        return near;
    }
}
