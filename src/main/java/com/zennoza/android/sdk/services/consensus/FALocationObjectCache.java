package com.zennoza.android.sdk.services.consensus;

import com.zennoza.android.sdk.base.model.FALocationObject;
import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

import java.util.Date;

/**
 * This entity class is used to cache the <code>FALocationObject</code> objects by location key
 */
@FocusDataObject(database = "private", tableName = "FALocationObjectCache")
public class FALocationObjectCache extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = 1155425936965505610L;

    /**
     * Protostuff tags identify each field in the stored bytes. Keep 300 to 303 unchanged when
     * renaming or reordering fields, or existing cache rows will not read back correctly.
     */
    @Tag(300)
    private FALocationObject faLocation;

    /**
     * Primary key: there is one cache entry per location key.
     */
    @PrimaryKey
    @Tag(301)
    private String locationKey;

    @Tag(302)
    private Date scanTime;

    @Tag(303)
    private Date lastUpdatedAt;

    /**
     * @return the faLocation
     */
    public FALocationObject getFaLocation() {
        return faLocation;
    }

    /**
     * @param faLocation the faLocation to set
     */
    public FALocationObjectCache setFaLocation(FALocationObject faLocation) {
        // Setters return this so that a cache entry can be filled in one chained expression.
        this.faLocation = faLocation;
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
    public FALocationObjectCache setLocationKey(String locationKey) {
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
     * @return the updated cache object
     */
    public FALocationObjectCache setScanTime(Date scanTime) {
        this.scanTime = scanTime;
        return this;
    }

    /**
     * @return the lastUpdatedAt
     */
    public Date getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    /**
     * @param lastUpdatedAt the lastUpdatedAt to set
     * @return the updated cache object
     */
    public FALocationObjectCache setLastUpdatedAt(Date lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
        return this;
    }

    @Override
    public String toString() {
        return "FALocationObjectCache{" +
                "faLocation=" + faLocation +
                ", locationKey='" + locationKey + '\'' +
                ", scanTime=" + scanTime +
                ", lastUpdatedAt=" + lastUpdatedAt +
                '}';
    }
}
