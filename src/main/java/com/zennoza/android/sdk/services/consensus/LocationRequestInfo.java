package com.zennoza.android.sdk.services.consensus;

import com.zennoza.android.sdk.androidbase.common.gps.GPSReading;
import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

import java.util.Date;

/**
 * LocationRequestInfo is used to represent scan request information when query for available locations. 
 */
@FocusDataObject(database = "private", tableName = "LocationRequestInfo")
public class LocationRequestInfo extends CoreStorageObject {

    /**
     * The fields below are stored by tag number, 300 to 306. Keep these numbers unchanged so that
     * existing rows still read back.
     */
    @Ignore
    private static final long serialVersionUID = 5743532703312340142L;

    /**
     * Primary key: there is one stored entry per request id, and saving needs a non-null id to be
     * addressable.
     */
    @PrimaryKey
    @Tag(300)
    private String requestId;

    @Tag(301)
    private String locationKey;

    @Tag(302)
    private Date scanTime;

    @Tag(303)
    private Date createdAt;

    /**
     * A new request starts unserved until setIsServed(true) is called.
     */
    @Tag(304)
    private boolean isServed = false;

    @Tag(305)
    private GPSReading gpsReading;

    @Tag(306)
    private String sender;

    /**
     * @return the requestId
     */
    public String getRequestId() {
        return requestId;
    }


    /**
     * @param requestId the requestId to set
     */
    public LocationRequestInfo setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }


    /**
     * @return the locationKey
     */
    public String getLocationKey() {
        return locationKey;
    }


    /**
     * @param locationKey the locationKey to set
     */
    public LocationRequestInfo setLocationKey(String locationKey) {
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
    public LocationRequestInfo setScanTime(Date scanTime) {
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
    public LocationRequestInfo setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }


    /**
     * @return the isServed
     */
    public boolean getIsServed() {
        return isServed;
    }


    /**
     * @param isServed the isServed to set
     */
    public LocationRequestInfo setIsServed(boolean isServed) {
        this.isServed = isServed;
        return this;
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
    public LocationRequestInfo setGpsReading(GPSReading gpsReading) {
        // The reading is held by reference; later changes to the same GPSReading object are
        // visible here.
        this.gpsReading = gpsReading;
        return this;
    }

    /**
     * @return the sender
     */
    public String getSender() {
        return sender;
    }

    /**
     * @param sender the sender to set
     */
    public LocationRequestInfo setSender(String sender) {
        this.sender = sender;
        return this;
    }

    @Override
    public String toString() {
        // The GPS reading is printed through its own toString, and null fields print as "null".
        return "LocationRequestInfo{" + "requestId='" + requestId + '\''
                + ", locationKey='" + locationKey + '\'' + ", scanTime=" + scanTime
                + ", createdAt=" + createdAt + ", isServed=" + isServed + ", gpsReading="
                + gpsReading + ", sender='" + sender + '\'' + '}';
    }
}
