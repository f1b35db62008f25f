package com.zennoza.android.sdk.scheduler;

/**
 * What a running scheduler reports its next period to.
 */
public interface ISchedulerSettingDataProvider {

    /**
     * Stores the scheduler's new period and re-arms the alarm for the schedulers due next.
     */
    void checkSchedulerTimePeriod(String className, long millis);

    void setNextScheduleAlarm();
}
