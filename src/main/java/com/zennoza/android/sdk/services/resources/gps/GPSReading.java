/*
 * Mutable value holder for one position fix, made of latitude, longitude and an accuracy figure,
 * with setters that return the same instance so calls chain, and a toString that prints all three.
 */
package com.zennoza.android.sdk.services.resources.gps;

public class GPSReading {

    /**
     * Package-private, so code in this package can read or write the fields without going through
     * the accessors.
     */
    double latitude;
    double longitude;
    double accuracy;

    public GPSReading(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public GPSReading setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public GPSReading setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public GPSReading setAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    @Override
    public String toString() {
        return "GPSReading{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                '}';
    }
}
