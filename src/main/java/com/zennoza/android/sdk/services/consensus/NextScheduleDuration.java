/*
 * Persistent record, kept in the private database table named by the annotation, that holds for
 * one location key how many milliseconds to wait until the next track, along with the scan time
 * and creation time it relates to. Fields carry protostuff tags for serialization, and each setter
 * returns the object so calls can be chained.
 */
package com.zennoza.android.sdk.services.consensus;

import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

import java.util.Date;

@FocusDataObject(database = "private", tableName = "FocusSchedulerDuration")
public class NextScheduleDuration extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = 283870254813151664L;

    /**
     * The location key is the primary key, so the table holds at most one row per key.
     */
    @PrimaryKey
    @Tag(200)
    private String locationKey;
    /**
     * The duration is plain milliseconds; tags 200 to 203 number the fields for protostuff and
     * must stay stable for data already serialized.
     */
    @Tag(201)
    private long nextTrackDurationInMillis;

    @Tag(202)
    private Date scanTime;


    @Tag(203)
    private Date createdAt;

    public long getNextTrackDurationInMillis() {
        return nextTrackDurationInMillis;
    }

    public NextScheduleDuration setNextTrackDurationInMillis(long nextTrackDurationInMillis) {
        this.nextTrackDurationInMillis = nextTrackDurationInMillis;
        return this;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public NextScheduleDuration setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public NextScheduleDuration setLocationKey(String locationKey) {
        this.locationKey = locationKey;
        return this;
    }

    public Date getScanTime() {
        return scanTime;
    }

    public NextScheduleDuration setScanTime(Date scanTime) {
        this.scanTime = scanTime;
        return this;
    }

}
