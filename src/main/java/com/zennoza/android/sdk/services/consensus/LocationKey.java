package com.zennoza.android.sdk.services.consensus;

import com.zennoza.android.sdk.androidbase.common.gps.GPSReading;
import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

import java.util.Date;

/**
 * LocationKey is a stored location entity identified by its location key,
 * holding the scan time, GPS reading and availability information
 */
@FocusDataObject(database = "private")
public class LocationKey extends CoreStorageObject {

    /**
     * The fields below are stored by tag number, 200 to 206. Keep these numbers unchanged so that
     * existing rows still read back.
     */
    @Ignore
    private static final long serialVersionUID = 232555026608745084L;

    /**
     * Primary key: there is one stored entry per location key.
     */
    @PrimaryKey
    @Tag(200)
    private String locationKey;

    /**
     * Both flags start false, so a new entry reports unavailable and unreachable until set.
     */
    @Tag(201)
    private boolean availability = false;

    @Tag(202)
    private Date scanTime;

    @Tag(203)
    private Date createdAt;

    @Tag(204)
    private GPSReading gpsReading;

    @Tag(205)
    private boolean isServerRechable = false;

    @Tag(206)
    private String scannedApp;


    /**
     * @return the locationKey
     */
    public String getLocationKey() {
        return locationKey;
    }

    /**
     * @param locationKey the locationKey to set
     */
    public LocationKey setLocationKey(String locationKey) {
        this.locationKey = locationKey;
        return this;
    }


    /**
     * @return the scanTime
     */
    public Date getScanTime() {
        return scanTime;
    }


    /**
     * @param scanTime the scanTime to set
     */
    public LocationKey setScanTime(Date scanTime) {
        this.scanTime = scanTime;
        return this;
    }

    /**
     * @return the createdAt
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt the createdAt to set
     */
    public LocationKey setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }


    /**
     * @return the availability
     */
    public boolean getAvailability() {
        return availability;
    }


    /**
     * @param availability the availability to set
     */
    public LocationKey setAvailability(boolean availability) {
        this.availability = availability;
        return this;
    }

    /**
     * @return the availability
     */
    public boolean isAvailable() {
        // Same value as getAvailability, under the "is" accessor name.
        return getAvailability();
    }

    /**
     * @return the gpsReading
     */
    public GPSReading getGpsReading() {
        return gpsReading;
    }

    /**
     * @param gpsReading the gpsReading to set
     */
    public void setGpsReading(GPSReading gpsReading) {
        // Unlike the other setters this returns nothing, so it cannot be used in a setter chain.
        this.gpsReading = gpsReading;
    }

    /**
     * @return the isServerRechable
     */
    public boolean getIsServerRechable() {
        return isServerRechable;
    }

    /**
     * @param isServerRechable the isServerRechable to set
     */
    public LocationKey setIsServerRechable(boolean isServerRechable) {
        this.isServerRechable = isServerRechable;
        return this;
    }

    /**
     * @return the scannedApp
     */
    public String getScannedApp() {
        return scannedApp;
    }

    /**
     * @param scannedApp the scannedApp to set
     * @return the updated Location key
     */
    public LocationKey setScannedApp(String scannedApp) {
        this.scannedApp = scannedApp;
        return this;
    }

    @Override
    public String toString() {
        return "LocationKey{" +
                "locationKey='" + locationKey + '\'' +
                ", availability=" + availability +
                ", scanTime=" + scanTime +
                ", createdAt=" + createdAt +
                ", gpsReading=" + gpsReading +
                ", isServerRechable=" + isServerRechable +
                ", scannedApp='" + scannedApp + '\'' +
                '}';
    }


}
