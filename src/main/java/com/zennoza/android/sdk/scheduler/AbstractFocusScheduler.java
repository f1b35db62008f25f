package com.zennoza.android.sdk.scheduler;

import android.content.Context;
import android.util.Log;

import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.scheduler.exceptions.FocusSchedulerExecutionException;

/**
 * A job that the SchedulerManager runs in a scheduling cycle of the central service.
 */
public abstract class AbstractFocusScheduler {

    /**
     * Runs the job and reports the period it asks for next, if any.
     */
    public void start(Context context, Class<? extends AbstractFocusScheduler> schedulerClass,
                      ISchedulerSettingDataProvider settingDataProvider) {
        long nextPeriodInMillis = run(context);
        if (nextPeriodInMillis > 0) {
            settingDataProvider.checkSchedulerTimePeriod(schedulerClass.getName(), nextPeriodInMillis);
        }
    }

    /**
     * @return the period to run again after, in milliseconds; 0 keeps the stored one
     */
    protected abstract long run(Context context);

    public void onFail(FocusSchedulerExecutionException e) {
        if (BaseContextUtils.isDebuggable()) {
            Log.e(getClass().getSimpleName(), "scheduler failed", e);
        }
    }
}
