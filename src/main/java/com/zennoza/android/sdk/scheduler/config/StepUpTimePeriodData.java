/*
 * Persistent record of when a stepped-up scheduler's current period started, one per scheduler
 * class name through @PrimaryKey. Setters return this so calls chain. Unlike SchedulerSetting, its
 * fields carry no protostuff tags.
 */
package com.zennoza.android.sdk.scheduler.config;

import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

/**
 * This model holds information about time period including last start time.
 * This is used to control stepped up Schedulers
 */
@FocusDataObject
public class StepUpTimePeriodData extends CoreStorageObject {
    @Ignore
    private static final long serialVersionUID = -1346946770589486702L;

    @PrimaryKey
    private String schedulerClassName;
    /**
     * Primitive long, so a record whose start was never set reads 0 rather than null, and callers
     * cannot tell unset from 0.
     */
    private long startedAt;

    public String getSchedulerClassName() {
        return schedulerClassName;
    }

    public StepUpTimePeriodData setSchedulerClassName(String schedulerClassName) {
        this.schedulerClassName = schedulerClassName;
        return this;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public StepUpTimePeriodData setStartedAt(long startedAt) {
        this.startedAt = startedAt;
        return this;
    }


    @Override
    public String toString() {
        // Output is labelled PrevTimePeriod rather than with the class name.
        return "PrevTimePeriod{" +
                "schedulerClassName " + schedulerClassName +
                ", startedAt " + startedAt +
                "}";
    }
}
