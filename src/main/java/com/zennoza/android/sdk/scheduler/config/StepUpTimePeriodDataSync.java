/*
 * Persistent record of when a stepped-up scheduler's period entry was created, keyed by scheduler
 * class name through @PrimaryKey. It has the same shape as StepUpTimePeriodData, with createdAt in
 * place of startedAt. Setters return this so calls chain.
 */
package com.zennoza.android.sdk.scheduler.config;

import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

/**
 * This model holds information about time period including creation time.
 * This is used to control stepped up Schedulers
 */
@FocusDataObject
public class StepUpTimePeriodDataSync extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = 8734129254665626534L;
    @PrimaryKey
    private String schedulerClassName;
    /**
     * Primitive long that defaults to 0 when never set, so 0 and unset look the same.
     */
    private long createdAt;

    public String getSchedulerClassName() {
        return schedulerClassName;
    }

    public StepUpTimePeriodDataSync setSchedulerClassName(String schedulerClassName) {
        this.schedulerClassName = schedulerClassName;
        return this;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public StepUpTimePeriodDataSync setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }


    @Override
    public String toString() {
        // Prints createdAt under the label startedAt with the PrevTimePeriod prefix, so its log
        // lines look like those of StepUpTimePeriodData.
        return "PrevTimePeriod{" +
                "schedulerClassName " + schedulerClassName +
                ", startedAt " + createdAt +
                "}";
    }
}
