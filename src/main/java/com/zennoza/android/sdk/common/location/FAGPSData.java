package com.zennoza.android.sdk.common.location;

import java.io.Serializable;

/**
 * A position in degrees, with its accuracy.
 */
public class FAGPSData implements Serializable {

    private static final long serialVersionUID = -1583217693462213047L;

    private double latitude;
    private double longitude;
    private double accuracy;

    public FAGPSData() {
    }

    public FAGPSData(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public String toString() {
        return latitude + ", " + longitude + " (" + accuracy + ")";
    }
}
