/*
 * Persistent record of one scheduler's settings, stored in the FocusScheduler table of the private
 * database as its @FocusDataObject annotation declares, and keyed by scheduler class name. The
 * protostuff @Tag numbers 200 to 203 fix each field's number in the serialized form, so changing a
 * tag stops previously serialized data from mapping back onto that field. Setters return this, so
 * a record can be built in one chain, e.g. new
 * SchedulerSetting().setSchedulerClassName(name).setSchedulerTimePeriod(period).setPriority(1).
 */
package com.zennoza.android.sdk.scheduler.config;

import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

/**
 * This Object holds the information about Schedulers and Schedulers Time Periods
 */
@FocusDataObject(database = "private", tableName = "FocusScheduler")
public class SchedulerSetting extends CoreStorageObject {
    @Ignore
    private static final long serialVersionUID = -5485911602746414879L;

    @Tag(200)
    @PrimaryKey
    private String schedulerClassName;
    /**
     * Boxed, so it stays null until set; unboxing the getter's null result into a long throws
     * NullPointerException.
     */
    @Tag(201)
    private Long schedulerTimePeriod;
    /**
     * Nothing here updates this when setSchedulerTimePeriod is called, so callers set both.
     */
    @Tag(202)
    private Long timeAtWhichScheduleTimePeriodWasSet;
    /**
     * Also boxed and null until set.
     */
    @Tag(203)
    private Integer priority;

    /**
     * Scheduler Configuration
     */
    public SchedulerSetting() {

    }

    public String getSchedulerClassName() {
        return schedulerClassName;
    }

    public SchedulerSetting setSchedulerClassName(String schedulerClassName) {
        this.schedulerClassName = schedulerClassName;
        return this;
    }

    public Long getSchedulerTimePeriod() {
        return schedulerTimePeriod;
    }

    public SchedulerSetting setSchedulerTimePeriod(Long schedulerTimePeriod) {
        this.schedulerTimePeriod = schedulerTimePeriod;
        return this;
    }

    public Long getTimeAtWhichScheduleTimePeriodWasSet() {
        return timeAtWhichScheduleTimePeriodWasSet;
    }

    public SchedulerSetting setTimeAtWhichScheduleTimePeriodWasSet(Long timeAtWhichScheduleTimePeriodWasSet) {
        this.timeAtWhichScheduleTimePeriodWasSet = timeAtWhichScheduleTimePeriodWasSet;
        return this;
    }

    public Integer getPriority() {
        return priority;
    }

    public SchedulerSetting setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Prints every field, showing unset ones as null.
     */
    @Override
    public String toString() {
        return "SchedulerSetting{" +
                "SchedulerClassName " + schedulerClassName +
                ", SchedulerTimePeriod " + schedulerTimePeriod +
                ", timeatWhichSchedulerTimePeriodSet " + timeAtWhichScheduleTimePeriodWasSet +
                ",Priority " + priority +
                "}";
    }
}
