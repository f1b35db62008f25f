package com.zennoza.android.sdk.scheduler;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.zennoza.android.sdk.FocusSdkService;
import com.zennoza.android.sdk.common.internal.operations.AbstractServiceOperationModeFactory;
import com.zennoza.android.sdk.common.internal.state.FocusSdkState;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.common.internal.utils.FocusClassLoader;
import com.zennoza.android.sdk.common.internal.utils.MathUtils;
import com.zennoza.android.sdk.common.internal.utils.StateUtils;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectDeleteException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.data.utils.ServerDate;
import com.zennoza.android.sdk.scheduler.annotations.FocusScheduler;
import com.zennoza.android.sdk.scheduler.annotations.FocusSchedulerAnnotationLoader;
import com.zennoza.android.sdk.scheduler.config.SchedulerSetting;
import com.zennoza.android.sdk.scheduler.config.StepUpTimePeriodData;
import com.zennoza.android.sdk.scheduler.exceptions.FocusSchedulerExecutionException;
import com.zennoza.android.sdk.scheduler.exceptions.FocusSchedulerInitializationException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler manager is used for managing the scheduling of schedulers.
 */
public class SchedulerManager implements ISchedulerSettingDataProvider {

    // Constants
    private static final String TAG = "SchedulerManager";
    /**
     * Lower bound for every alarm interval and every returned period.
     */
    private static final long MIN_STEPDOWN_TIME = 1L * DateUtils.MINUTE_IN_MILLIS;
    /**
     * Used when the configured gradient is zero or negative.
     */
    private static final float DEFAULT_STEP_UP_GRADIENT = 2L;
    /* Every 15 minutes. */
    private static final long DEFAULT_SYSTEM_SCAN_INTERVAL = 15 * DateUtils.MINUTE_IN_MILLIS;
    /**
     * Prefixed with the package name and a colon before use, so the action differs per app.
     */
    private static final String ALARM_INTENT_ACTION_NAME = "com.zennoza.android.sdk.RUN_SERVICE";

    // Instance fields
    /**
     * The application's calling context
     */
    private Context applicationContext;
    /**
     * The current time in UTC milliseconds
     */
    private long currentTime;
    /**
     * The list of strings representing the class names of the current victor scheduler's
     */
    private final List<String> currentVictorClassNameList = new ArrayList<>();
    /**
     * The minimum time in milliseconds for the next schedule trigger.
     */
    private long currentVictorsMinimumSleepTime = Long.MAX_VALUE;
    /**
     * A map of scheduler class names to scheduler classes
     */
    private final Map<String, Class<? extends AbstractFocusScheduler>> schedulerClassNameToClassMap = new HashMap<>();
    /**
     * {@link java.util.concurrent.CountDownLatch} waiting for all schedulers to fetch their settings
     */
    private CountDownLatch schedulerSettingsLoadCompleteLatch;
    /**
     * {@link java.util.concurrent.CountDownLatch} waiting for all schedulers to complete execution
     */
    private CountDownLatch schedulersCompletedExecutionLatch;
    /**
     * A new map of the scheduler class name to the new time period
     */
    private ConcurrentMap<String, Long> schedulerNameToNewTimePeriodMap;
    /**
     * The last time period used for this scheduler
     */
    private ConcurrentMap<String, Long> schedulerNameToOldTimePeriodMap;
    /**
     * The {@link IntentService} to be called to initiate the scheduling cycle
     */
    private Class<? extends IntentService> centralService;
    /**
     * The current list of {@link SchedulerSetting}s
     */
    private List<SchedulerSetting> currentSchedulerSettings;
    /**
     * The time in milliseconds the {@link IntentService} initiated the scheduling cycle
     */
    private long wakeTime;

    /**
     * Default constructor
     */
    private SchedulerManager() {}

    /**
     * Singleton holder
     */
    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, giving lazy, thread-safe
         * creation through class initialization.
         */
        static final SchedulerManager instance = new SchedulerManager();
    }

    /**
     * Gets the singleton instance
     *
     * @return the singleton instance
     */
    public static SchedulerManager getInstance() {
        return SchedulerManager.SingletonHolder.instance;
    }

    /**
     * Gets the time until each scheduler is scheduled to run next.
     *
     * @return a {@link Map} of scheduler names to the time in milliseconds until they are next to run.
     */
    public static Map<String, Long> getNextSchedulers() {
        List<SchedulerSetting> schedulerSettings = null;
        Map<String, Long> nextSchedulers = new HashMap<>();

        // Get the list of next schedulers
        try {
            // Storage failures leave the list null, so the result is an empty map rather than an
            // exception.
            schedulerSettings = DataHelper.getInstance().getAll(SchedulerSetting.class, 0, 100);
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException e) {/* Ignore exceptions */}
        if (!CollectionUtils.isEmpty(schedulerSettings)) {
            // Map the next scheduled times for each scheduler
            for (SchedulerSetting schedulerSetting : schedulerSettings) {
                // Time left in the current period: the period minus the time elapsed since it was
                // set, taken modulo the period so that missed runs are skipped. With a 10-minute
                // period set 23 minutes ago, 23 mod 10 is 3, and 10 - 3 leaves 7 minutes.
                // MathUtils.ceil is then applied with a one-minute step.
                long nextSchedulingTimeOfThisPeriod = MathUtils.ceil(
                        schedulerSetting.getSchedulerTimePeriod() -
                                ((ServerDate.getInstance(null).getTime() - schedulerSetting.getTimeAtWhichScheduleTimePeriodWasSet()) %
                                        schedulerSetting.getSchedulerTimePeriod()),
                        SchedulerManager.MIN_STEPDOWN_TIME);
                nextSchedulers.put(schedulerSetting.getSchedulerClassName(), nextSchedulingTimeOfThisPeriod);
            }
        }
        return nextSchedulers;
    }

    /**
     * Calculates the next time when the schedulers need to wake up if the system does not initiate a scheduling cycle.
     *
     * @param context            the application context
     * @param currentTimePeriod  the current time period to use
     * @param maxTime            the maximum time period allowed
     * @param defaultTimePeriod  the default time period
     * @return the next system wake up time, in milliseconds.
     */
    public static synchronized long nextScheduleWakeUp(Context context, long currentTimePeriod, long maxTime,
                                                       long defaultTimePeriod) {
        long nextSchedulingTimeOfThisPeriod = 0;

        try {
            // Parse the max time
            maxTime = SchedulerManager.getTimePeriodByConfig(context, "PredictLocationScheduler", maxTime, defaultTimePeriod);

            // Loop through each next scheduler
            List<SchedulerSetting> schedulerSettings = DataHelper.getInstance().getAll(SchedulerSetting.class, 0, 100);
            for (SchedulerSetting schedulerSetting : schedulerSettings) {
                // Skip non-predict location schedulers
                if (!schedulerSetting.getSchedulerClassName().contains("PredictLocationScheduler")) {
                    continue;
                }

                // Get the step up gradient
                float stepUpGradient = BaseContextUtils.getStepUpGradient(context);

                // Check if the current period is set to 0 or not
                if (currentTimePeriod != 0) { // Not 0

                    // Check if the current time period is not longer than the scheduler's time period
                    if (currentTimePeriod <= schedulerSetting.getSchedulerTimePeriod()) { // Not longer than the scheduler's time period
                        // The requested period is no longer than the stored one, so any step-up
                        // ends and the request is used as is.
                        DataHelper.getInstance().removeAll(StepUpTimePeriodData.class);
                        nextSchedulingTimeOfThisPeriod = currentTimePeriod;
                    } else { // Longer than the scheduler's time period
                        // A longer requested period is approached gradually rather than applied at
                        // once.
                        nextSchedulingTimeOfThisPeriod = SchedulerManager.getNextTimePeriodByNormalStepUpLogic(context,
                                currentTimePeriod, maxTime, schedulerSetting, stepUpGradient);
                    }
                } else { // Is 0
                    // Check if the scheduler's time period has reached the maximum time period
                    if (schedulerSetting.getSchedulerTimePeriod() >= maxTime) { // Greater or equal to the maximum time period
                        DataHelper.getInstance().removeAll(StepUpTimePeriodData.class);
                        // The stored period already reached maxTime, so it is kept and any step-up
                        // ends.
                        nextSchedulingTimeOfThisPeriod = schedulerSetting.getSchedulerTimePeriod();
                    } else { // Below the maximum time period
                        // Without a request, the stored period grows toward maxTime.
                        nextSchedulingTimeOfThisPeriod = SchedulerManager.getNextTimePeriodBySyncStepUpLogic(context,
                                maxTime, schedulerSetting, stepUpGradient);
                    }
                }

                // Save changes to data layer
                if (nextSchedulingTimeOfThisPeriod > 0
                        && (nextSchedulingTimeOfThisPeriod < schedulerSetting.getSchedulerTimePeriod()
                        || (ServerDate.getInstance(context).getTime() - schedulerSetting.getTimeAtWhichScheduleTimePeriodWasSet())
                        >= 15000L)) {
                    schedulerSetting.setSchedulerTimePeriod(nextSchedulingTimeOfThisPeriod).
                            setTimeAtWhichScheduleTimePeriodWasSet(ServerDate.getInstance(context).getTime()).save();
                }
            }

            // Check the time period
            if (nextSchedulingTimeOfThisPeriod == 0) {
                DataHelper.getInstance().removeAll(StepUpTimePeriodData.class);
                if (currentTimePeriod != 0) {
                    nextSchedulingTimeOfThisPeriod = currentTimePeriod;
                } else {
                    nextSchedulingTimeOfThisPeriod = maxTime;
                }
            }
        } catch (Exception e) {
            if (nextSchedulingTimeOfThisPeriod == 0) {
                nextSchedulingTimeOfThisPeriod = (currentTimePeriod != 0) ? currentTimePeriod : maxTime;
            }
        }

        // Return the next scheduling time
        return (nextSchedulingTimeOfThisPeriod < SchedulerManager.MIN_STEPDOWN_TIME)
                ? SchedulerManager.MIN_STEPDOWN_TIME : nextSchedulingTimeOfThisPeriod;
    }

    /**
     * Gets the next time period by the normal step up logic.
     *
     * @param context           an application context
     * @param currentTimePeriod the current time period
     * @param maxTime           the maximum time a step up can go to
     * @param schedulerSetting  the scheduler setting
     * @param stepUpGradient    the gradient the step up will follow
     * @return the next time period in milliseconds
     */
    private static long getNextTimePeriodByNormalStepUpLogic(Context context, long currentTimePeriod, long maxTime,
                                                             SchedulerSetting schedulerSetting, float stepUpGradient) {
        List<StepUpTimePeriodData> stepUpTimePeriods;

        // Get the previous step up time period
        try {
            // Only the first stored step-up record is read. A storage error is treated as having
            // no record.
            stepUpTimePeriods = DataHelper.getInstance().getAll(StepUpTimePeriodData.class, 0, 1);
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException e) { stepUpTimePeriods = null; }
        // Growth starts from the stored period, not from the requested one.
        long nextSchedulingTimeOfThisPeriod = schedulerSetting.getSchedulerTimePeriod();

        // Check the previous step up time period
        if (stepUpTimePeriods != null && stepUpTimePeriods.size() > 0) { // There was a previous step up time period

            // Get the previous step up time period
            StepUpTimePeriodData stepUpTimePeriodData = stepUpTimePeriods.get(0);

            // Cap the maximum time at the current time period
            if (maxTime >= currentTimePeriod) {
                // The step-up target is capped at the requested period, so growth never overshoots
                // it.
                maxTime = currentTimePeriod;
            }

            // Check if the step up gradient was set correctly
            if (stepUpGradient <= 0) {
                stepUpGradient = SchedulerManager.DEFAULT_STEP_UP_GRADIENT;
            }

            // Check if the time since the step up started has reached the current time period
            if (((ServerDate.getInstance(context).getTime() - stepUpTimePeriodData.getStartedAt()) >= currentTimePeriod)) {
                try {
                    stepUpTimePeriodData.delete();
                } catch (CoreStorageObjectDeleteException e) { /* Ignore exceptions */ }
                return currentTimePeriod;
            }

            // Check if the scheduler's time period is greater than the maximum time period
            if (nextSchedulingTimeOfThisPeriod > maxTime) { // Greater than the maximum time
                if ((ServerDate.getInstance(context).getTime() - stepUpTimePeriodData.getStartedAt()) >= maxTime) { // Greater or equal to the maximum time period
                    nextSchedulingTimeOfThisPeriod = maxTime;
                } else { // Smaller than the maximum time period
                    // Each call multiplies the stored period by the gradient, up to maxTime.
                    // Stored 2 minutes, gradient 2 and a 10-minute cap give 4, then 8, then 10
                    // minutes. The product is a float, so values above 2^24 ms, about 4.7 hours,
                    // are rounded to float precision before the cast.
                    float stepUpTime = stepUpGradient * nextSchedulingTimeOfThisPeriod;
                    nextSchedulingTimeOfThisPeriod = (stepUpTime > maxTime) ? maxTime : (long)(stepUpTime);
                }
            } else { // Smaller than the maximum time period
                float stepUpTime = stepUpGradient * nextSchedulingTimeOfThisPeriod;
                nextSchedulingTimeOfThisPeriod = (stepUpTime > maxTime) ? maxTime : (long)(stepUpTime);
            }
        } else { // No previous step up time period, create a new step up time period entry
            // With no record yet, the start time is stored and the period is returned unchanged,
            // so stepping begins on the next call.
            try {
                new StepUpTimePeriodData().setSchedulerClassName(schedulerSetting.getSchedulerClassName())
                        .setStartedAt(ServerDate.getInstance(context).getTime()).save();
            } catch (CoreStorageObjectSaveException e) { /* Ignore exceptions */ }
        }

        return nextSchedulingTimeOfThisPeriod;
    }

    /**
     * Gets the next time period by the sync step up logic
     *
     * @param context           an application context
     * @param maxTime           the maximum time a step up can go to
     * @param schedulerSetting  the scheduler setting
     * @param stepUpGradient    the gradient the step up will follow
     * @return the next time period in milliseconds
     */
    private static long getNextTimePeriodBySyncStepUpLogic(Context context, long maxTime, SchedulerSetting schedulerSetting, float stepUpGradient) {
        List<StepUpTimePeriodData> stepUpTimePeriods;

        // Get the previous step up time period
        try {
            stepUpTimePeriods = DataHelper.getInstance().getAll(StepUpTimePeriodData.class, 0, 1);
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException e) { stepUpTimePeriods = null; }
        long nextSchedulingTimeOfThisPeriod = schedulerSetting.getSchedulerTimePeriod();

        // Check the previous step up time period
        if (stepUpTimePeriods != null && stepUpTimePeriods.size() > 0) { // There was a previous step up time period

            // Get the previous step up time period
            StepUpTimePeriodData stepUpTimePeriodData = stepUpTimePeriods.get(0);

            // Check the time since the step up started against the maximum time
            if ((ServerDate.getInstance(context).getTime() - stepUpTimePeriodData.getStartedAt()) >= maxTime) { // Maximum time reached
                try {
                    stepUpTimePeriodData.delete();
                } catch (CoreStorageObjectDeleteException e) { /* Ignore exceptions */ }
                // After maxTime has passed since the step-up started, it ends: the record is
                // deleted and maxTime is returned.
                return maxTime;
            }

            // Check the step up gradient
            if (stepUpGradient <= 0) {
                stepUpGradient = SchedulerManager.DEFAULT_STEP_UP_GRADIENT;
            }

            // Check the next scheduling time compared to the maximum time
            float stepUpTime = stepUpGradient * nextSchedulingTimeOfThisPeriod;
            // Same growth as the normal step-up, but capped by maxTime alone.
            nextSchedulingTimeOfThisPeriod = (stepUpTime > maxTime) ? maxTime : (long)(stepUpTime);
        } else { // No previous step up time period, create a new step up time period entry
            try {
                new StepUpTimePeriodData().setSchedulerClassName(schedulerSetting.getSchedulerClassName())
                        .setStartedAt(ServerDate.getInstance(context).getTime()).save();
            } catch (CoreStorageObjectSaveException e) { /* Ignore exceptions */ }
        }
        return nextSchedulingTimeOfThisPeriod;
    }

    /**
     * Sets the next schedule cycle
     *
     * @param context            the application context
     * @param schedulingInfo     the scheduling info as a {@link Bundle}
     * @param centralServiceUsed the {@link IntentService} used for enabling the component
     */
    public static void setNextSchedule(Context context, Bundle schedulingInfo, Class<? extends IntentService> centralServiceUsed) {
        // Check if we have a valid bundle and service to use
        if (schedulingInfo == null || centralServiceUsed == null) {
            return;
        } else {
            // Get values from the scheduling info
            String[] schedulersList = schedulingInfo.getStringArray("schedulersList");
            long triggerInterval = schedulingInfo.getLong("nextTrackTime");

            // Correct the scheduler list
            List<String> correctedScheduleList = new ArrayList<>();
            // Removes duplicate names while keeping the first-seen order.
            for(String schedulerName: schedulersList) {
                if(!correctedScheduleList.contains(schedulerName)) {
                    correctedScheduleList.add(schedulerName);
                }
            }

            // Check the corrected scheduler list
            if(!CollectionUtils.isEmpty(correctedScheduleList) && triggerInterval != 0) { // Valid list

                // Create the intent to trigger the central service and start scheduling
                Intent intent = new Intent(context, centralServiceUsed);
                intent.setAction(context.getPackageName() + ":" + SchedulerManager.ALARM_INTENT_ACTION_NAME);
                intent.putExtra("schedulersList", correctedScheduleList.toArray(new String[correctedScheduleList.size()]));
                intent.setExtrasClassLoader(AbstractFocusScheduler.class.getClassLoader());
                AbstractServiceOperationModeFactory.putOperationalExtra(intent, AbstractServiceOperationModeFactory.OperationMode.SCHEDULERS);

                // Get the pending intent for the alarm
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Schedule the intent
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // ELAPSED_REALTIME_WAKEUP counts from boot including sleep, wakes the device, and
                // ignores wall-clock changes. The first run is one interval from now, and it then
                // repeats every interval.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + triggerInterval, triggerInterval, pendingIntent);

                /* Component enabling code */
                ComponentName receiver = new ComponentName(context, centralServiceUsed);
                PackageManager pm = context.getPackageManager();

                // Enables the service component. DONT_KILL_APP keeps the app process running while
                // the setting changes.
                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * Gets the annotated time period of an annotated scheduler.
     *
     * @param context               the application context
     * @param schedulerClassName    the name of the class
     * @return the annotated time period, in milliseconds
     */
    public static long getSystemDefaultTimePeriod(Context context, String schedulerClassName) {
        long timePeriod = 0L;

        try {
            // Returns 0 when the class cannot be loaded or carries no FocusScheduler annotation.
            FocusScheduler focusAnnotation = Class.forName(schedulerClassName).getAnnotation(FocusScheduler.class);
            if (focusAnnotation != null) {
                timePeriod = FocusSchedulerAnnotationLoader.getInitialScheduleDuration(focusAnnotation);
            }
        } catch (ClassNotFoundException ignored) { /* Ignore exceptions */ }
        return timePeriod;
    }

    /**
     * Determines the time period to use based upon a default system value, a user-specified maximum time value,
     * and a system default maximum time value.
     *
     * @param context               the application context
     * @param schedulerClassName    the class name of the scheduler
     * @param userSpecifieMaxTime   the user-specified maximum time value
     * @param systemMaxTime         the system default maximum time value
     * @return the max time by config, in milliseconds
     */
    public static long getTimePeriodByConfig(Context context, String schedulerClassName, long userSpecifieMaxTime, long systemMaxTime) {
        long timePeriod;

        // Check if the user-specified maximum time is non-positive
        if (userSpecifieMaxTime <= 0) { // Non-positive time
            // The user value wins if positive, else the system value if positive, else the
            // annotation. (-1, 900000) gives 900000, and (0, 0) gives the annotated duration.
            if (systemMaxTime <= 0) { // Non-positive time
                timePeriod = SchedulerManager.getSystemDefaultTimePeriod(context, schedulerClassName);
            } else {
                timePeriod = systemMaxTime;
            }
        } else { // Positive time
            timePeriod = userSpecifieMaxTime;
        }

        return timePeriod;
    }

    /**
     * Gets the next scheduling info as a {@link Bundle} based upon the current scheduling info.
     *
     * @param systemCycleLength the system scan interval, in milliseconds
     * @return the next scheduling information as a {@link Bundle}
     */
    public static Bundle getNextSchedulingInfo(long systemCycleLength) {
        Bundle schedulingInfo = new Bundle();
        Map<String, Long> nextSchedulesList = SchedulerManager.getNextSchedulers();
        List<String> schedulersList = new ArrayList<>();
        long minimumWaitTimeForNextSchedule = Long.MAX_VALUE;

        // Get the schedulers that need to run next
        for (String schedulerName : nextSchedulesList.keySet()) {
            // Ties are kept. With A and B at 3 minutes and C at 5, the list is A and B.
            long schedulerWaitTime = nextSchedulesList.get(schedulerName);
            if (minimumWaitTimeForNextSchedule >= schedulerWaitTime) { // This scheduler is sooner or equal to other schedulers
                if (minimumWaitTimeForNextSchedule > schedulerWaitTime) { // This scheduler is sooner than other schedulers
                    schedulersList.clear();
                    minimumWaitTimeForNextSchedule = schedulerWaitTime;
                }
                schedulersList.add(schedulerName);
            }
        }

        // nextTrackTime is the system cycle length, not the shortest wait found. Null is returned
        // when no scheduler is stored or the cycle length is 0.
        if (!CollectionUtils.isEmpty(schedulersList) && systemCycleLength != 0) {
            schedulingInfo.putLong("nextTrackTime", systemCycleLength);
            schedulingInfo.putStringArray("schedulersList", schedulersList.toArray(new String[schedulersList.size()]));
            return schedulingInfo;
        } else {
            return null;
        }
    }

    // Instance methods
    /**
     * Runs a scheduling cycle
     *
     * @param context           the app context
     * @param centralService    the service called for an alarm wakeup
     * @param schedulersToRun   the class names of the schedulers to run
     */
    public void runScheduleCycle(Context context, Class<? extends IntentService> centralService, String[] schedulersToRun) {
        // Only run when the SDK is in a valid state
        if (!FocusSdkState.ALL_OK.equals(StateUtils.getSdkState(context))) {
            // Returns before touching any state, so no alarm is changed.
            return;
        }

        // tick must run first because it sets the context, service and wakeTime that later steps
        // read. cacheSchedulerClassNames must then precede loadAllConfigurations, since it creates
        // the latches and maps that the load fills.
        this.tick(context, centralService);

        // Cache the scheduler class names
        this.cacheSchedulerClassNames(schedulersToRun);

        // Load all configurations
        this.loadAllConfigurations(context, false);

        /* Run the schedulers */
        new SchedulerExecutorThread(this);
        try {
            // Waits at most 37 seconds for every scheduler to be counted down, then returns
            // whether or not they finished. An interrupt or other exception ends the wait
            // silently.
            this.schedulersCompletedExecutionLatch.await(37L,
                    TimeUnit.SECONDS);
        } catch (Exception e) {/* Ignore exceptions */}
    }

    /**
     * Boot the schedulers
     *
     * @param context           the application context
     * @param centralService    the service called for an alarm wakeup
     */
    public void bootSchedulers(Context context, Class<? extends IntentService> centralService) {
        // Get the current time
        this.tick(context, centralService);

        // Load all configurations
        this.loadAllConfigurations(context, true);

        // Register the wakeup intent
        this.registerWakeUpIntent();
    }

    /**
     * Initialises the schedulers
     *
     * @param context               the application context
     * @param centralServiceForScan the {@link IntentService} to start the scan wakeups
     * @throws FocusSchedulerInitializationException if the scheduler classes cannot be stored
     */
    public void initSchedulers(Context context, Class<? extends IntentService> centralServiceForScan)
            throws FocusSchedulerInitializationException {
        // Get the current time
        this.tick(context, centralServiceForScan);

        // Initialise the scheduler settings info
        try {
            this.storeSchedulerClassFiles();
        } catch (IOException e) {
            throw new FocusSchedulerInitializationException(e);
        }

        // Register the wakeup intent
        this.registerWakeUpIntent();
    }

    @Override
    public synchronized void checkSchedulerTimePeriod(String className, long millis) {
        synchronized (this) {
            try {
                // Blocks until every scheduler of this cycle has its setting loaded, for at most
                // 30 seconds. On timeout it carries on; on interrupt it returns without recording
                // anything. The lock stays held during the wait.
                this.schedulerSettingsLoadCompleteLatch.await(30L, TimeUnit.SECONDS);
            } catch (InterruptedException e) { return; }

            // Check if the old time period differs from the new time period
            Long oldTimePeriod = this.schedulerNameToOldTimePeriodMap.get(className);
            if (oldTimePeriod == null || oldTimePeriod != millis) {
                // Only a changed period is queued for reElectVictor. The stored setting below is
                // rewritten either way.
                this.schedulerNameToNewTimePeriodMap.put(className, millis);
            }

            // Commit the time period to storage
            for (SchedulerSetting schedulerSetting : this.currentSchedulerSettings) {
                try {
                    if (schedulerSetting.getSchedulerClassName().equals(className)) {
                        // Writing the new period also resets its set time to now, so the next
                        // remainder in getNextSchedulers counts from this moment.
                        schedulerSetting.setSchedulerTimePeriod(millis).
                                setTimeAtWhichScheduleTimePeriodWasSet(ServerDate.getInstance(this.applicationContext).getTime()).save();
                    }
                } catch (CoreStorageObjectSaveException e) { /* Ignore exceptions */ }
            }
            // The alarm is re-registered with the victors known so far. reElectVictor in the
            // executor thread may change them after each scheduler.
            this.registerWakeUpIntent();
        }
    }

    /**
     * Sets the tick variables for a given scheduling cycle
     *
     * @param context           the application context
     * @param centralService    the service called for an alarm wakeup
     */
    private void tick(Context context, Class<? extends IntentService> centralService) {
        this.applicationContext = context;
        this.centralService = centralService;
        // wakeTime keeps the unrounded server time. currentTime, set next, is rounded to the
        // minute by getCurrentSnappedTime.
        this.wakeTime = ServerDate.getInstance(this.applicationContext).getTime();
        this.updateTime();
    }

    /**
     * Gets the current time in milliseconds and updates the instance's time variable
     */
    private void updateTime() { this.currentTime = this.getCurrentSnappedTime(); }

    /**
     * Snap to time units function
     *
     * @param time the time to snap
     * @return the snapped time in milliseconds.
     */
    private long snapToTimeUnits(long time) {
        return MathUtils.ceil(time, DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * Gets the current time in milliseconds, rounded down to whole minutes.
     *
     * @return the snapped current time
     */
    private long getCurrentSnappedTime() {
        return MathUtils.floor(ServerDate.getInstance(this.applicationContext).getTime(), DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * Caches the scheduler class names for scheduling
     *
     * @param schedulerClassNames the class names of the schedulers to run
     */
    private void cacheSchedulerClassNames(String[] schedulerClassNames) {
        // Create the scheduler class name to class map
        this.schedulerClassNameToClassMap.clear();
        for (String schedulerName : schedulerClassNames) {
            try {
                Class<? extends AbstractFocusScheduler> schedulerClass = (Class<? extends AbstractFocusScheduler>) Class.forName(schedulerName);
                // Keyed by Class.getName, which equals the name passed in for ordinary binary
                // class names. Names that fail to load are left out.
                this.schedulerClassNameToClassMap.put(schedulerClass.getName(), schedulerClass);
            } catch (ClassNotFoundException | ClassCastException ignored) { /* Ignore exceptions */ }
        }

        // Instantiate cached fields
        this.schedulerSettingsLoadCompleteLatch = new CountDownLatch(schedulerClassNames.length);
        this.schedulersCompletedExecutionLatch = new CountDownLatch(schedulerClassNames.length);
        this.currentSchedulerSettings = new ArrayList<>(schedulerClassNames.length);
        // The maps are cleared and kept rather than replaced.
        if (this.schedulerNameToNewTimePeriodMap != null) {
            this.schedulerNameToNewTimePeriodMap.clear();
        } else {
            this.schedulerNameToNewTimePeriodMap = new ConcurrentHashMap<>(schedulerClassNames.length);
        }
        if (this.schedulerNameToOldTimePeriodMap != null) {
            this.schedulerNameToOldTimePeriodMap.clear();
        } else {
            this.schedulerNameToOldTimePeriodMap = new ConcurrentHashMap<>(schedulerClassNames.length);
        }
        // Resets election state so each cycle elects from scratch.
        this.currentVictorClassNameList.clear();
        this.currentVictorsMinimumSleepTime = Long.MAX_VALUE;
    }

    /**
     * Sets up a scheduler and starts the execution
     *
     * @param schedulerObject        the scheduler to start
     * @param schedulerObjectClass   the scheduler's class
     */
    private void startScheduler(AbstractFocusScheduler schedulerObject, Class<? extends AbstractFocusScheduler> schedulerObjectClass) {
        try {
            // Any Throwable from start, Errors included, goes to the scheduler's onFail instead of
            // ending the executor thread.
            schedulerObject.start(this.applicationContext, schedulerObjectClass, this);
        } catch (Throwable e) {
            schedulerObject.onFail(new FocusSchedulerExecutionException(e));
        }
    }

    /**
     * Stores and initialises the scheduler class files.
     * <p/>
     * Procedure:
     * <ul>
     * <li>Loads all annotated scheduler classes.</li>
     * <li>Persists each scheduler into storage and determines whether there exists a scheduler with minimum sleep time.</li>
     * </ul>
     *
     * @throws IOException if the scheduler classes cannot be loaded
     */
    private synchronized void storeSchedulerClassFiles() throws IOException {
        List<Class<?>> schedulerClasses;
        FocusClassLoader<Class<?>> classLoader;

        // Wire classes into class loader and class array
        classLoader = new FocusClassLoader<>();
        schedulerClasses = classLoader.find(Settings.packageNamesToScan, this.applicationContext);

        // Iterate through each scheduler class, read annotations and store/modify in local DB
        for (Class<?> schedulerClass : schedulerClasses) {
            FocusScheduler focusSchedulerAnnotation;

            // Get the scheduler annotation object
            focusSchedulerAnnotation = schedulerClass.getAnnotation(FocusScheduler.class);

            // Check if this class is not a FocusScheduler, and skip this class until a FocusScheduler class is found
            if (focusSchedulerAnnotation == null) {
                // Classes without the annotation are skipped, so they are neither elected nor
                // stored.
                continue;
            }

            // Load the scheduler's properties
            String className = schedulerClass.getName();
            long initialScheduleTime = FocusSchedulerAnnotationLoader.getInitialScheduleDuration(focusSchedulerAnnotation);

            // Determine the minimum sleep time
            if (this.currentVictorsMinimumSleepTime >= initialScheduleTime) { // This scheduler is sooner or equal to other schedulers
                // Ties at the same duration are all kept as victors.
                if (this.currentVictorsMinimumSleepTime > initialScheduleTime) { // This scheduler is sooner than other schedulers
                    this.currentVictorClassNameList.clear();
                    this.currentVictorsMinimumSleepTime = initialScheduleTime;
                }
                this.currentVictorClassNameList.add(className);
            }

            // Save the scheduler's configuration
            try {
                // The set time is the minute-rounded currentTime from tick. A failed save is
                // ignored.
                new SchedulerSetting().setSchedulerClassName(className).
                        setSchedulerTimePeriod(initialScheduleTime).
                        setTimeAtWhichScheduleTimePeriodWasSet(this.currentTime).save();
            } catch (CoreStorageObjectSaveException e) { /* Ignore exceptions */ }
        }
    }

    /**
     * Loads the configurations
     *
     * @param context           the application context
     * @param initialSetting    whether this is the scanner initiator or just a wakeup for the scanner initiator
     */
    private void loadAllConfigurations(Context context, boolean initialSetting) {
        List<SchedulerSetting> schedulerSettings = null;

        try {
            // Initialise DataHelper
            if (!DataHelper.isInitialized()) {
                // DataHelper is initialized here when needed, so getAll below can read storage.
                DataHelper.initialize(context);
            }

            // Get the scheduler setting data
            schedulerSettings = DataHelper.getInstance().getAll(SchedulerSetting.class, 0, 100);
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException e) { /* Ignore exceptions */ }

        //  Check if the schedulerSettings is not null
        if (schedulerSettings != null) {
            // Loop through each scheduler setting
            for (SchedulerSetting schedulerSetting : schedulerSettings) {
                // Get the scheduler's scheduling time
                long nextSchedulingTimeOfThisPeriod = schedulerSetting.getSchedulerTimePeriod();

                // Register this schedulers information
                if(!(initialSetting) && this.schedulerClassNameToClassMap.containsKey(schedulerSetting.getSchedulerClassName())) { // Scheduler is scheduled to run
                    this.schedulerNameToOldTimePeriodMap.put(schedulerSetting.getSchedulerClassName(), nextSchedulingTimeOfThisPeriod);
                    this.currentSchedulerSettings.add(schedulerSetting);
                    this.schedulerSettingsLoadCompleteLatch.countDown();
                }

                // Determine if this scheduler will be run sooner than other schedulers
                long timeLeftByPassedTimeFromPreviousSchedule = this.wakeTime - schedulerSetting.getTimeAtWhichScheduleTimePeriodWasSet();
                // A set time after the wake time, such as one written during this cycle, counts as
                // no time passed, so the full period is used.
                if(timeLeftByPassedTimeFromPreviousSchedule < 0) { // Setting's time lies after the wake time
                    timeLeftByPassedTimeFromPreviousSchedule = 0;
                }
                // Sleep time is the part of the period still left at the wake time, passed through
                // snapToTimeUnits. A 15-minute period set 40 minutes before the wake leaves 15 -
                // (40 mod 15) = 5 minutes.
                long sleepTimeOfThisScheduler = this.snapToTimeUnits(nextSchedulingTimeOfThisPeriod -
                        (timeLeftByPassedTimeFromPreviousSchedule % nextSchedulingTimeOfThisPeriod));
                if (this.currentVictorsMinimumSleepTime >= sleepTimeOfThisScheduler) { // This schedulers minimum sleep time is sooner or equal to other schedulers
                    if (this.currentVictorsMinimumSleepTime > sleepTimeOfThisScheduler) { // This schedulers minimum sleep time is sooner than other schedulers
                        this.currentVictorClassNameList.clear();
                        this.currentVictorsMinimumSleepTime = sleepTimeOfThisScheduler;
                    }
                    this.currentVictorClassNameList.add(schedulerSetting.getSchedulerClassName());
                }
            }
        }
    }

    /**
     * Re-elect a victor scheduler (the scheduler with the smallest next execution time, to be run in the next scheduling cycle)
     */
    private void reElectVictor() {
        // Get each scheduler that has changed their next execution time
        for(String schedulerClassName: this.schedulerNameToNewTimePeriodMap.keySet()) {
            // New periods are compared as reported, without the remainder and rounding used in
            // loadAllConfigurations, and ties are appended.
            long nextSchedulingTimeOfThisPeriod = this.schedulerNameToNewTimePeriodMap.get(schedulerClassName);

            // Determine if this scheduler now has the smallest next execution time
            if(this.currentVictorsMinimumSleepTime >= nextSchedulingTimeOfThisPeriod) { // Is smaller than or equal to other schedulers
                if (this.currentVictorsMinimumSleepTime > nextSchedulingTimeOfThisPeriod) { // Is smaller than other schedulers
                    this.currentVictorClassNameList.clear();
                    this.currentVictorsMinimumSleepTime = nextSchedulingTimeOfThisPeriod;
                }
                this.currentVictorClassNameList.add(schedulerClassName);
            }
        }
    }

    /**
     * Register the wake up intent for the next run of the current victor schedulers.
     */
    private void registerWakeUpIntent() {
        // Create a list of the current victor schedulers
        List<String> alarmScheduleList = new ArrayList<>();
        // A name can appear more than once, since loadAllConfigurations and reElectVictor both
        // append to the list, so duplicates are dropped here.
        for (String schedulerClassName : this.currentVictorClassNameList) {
            if (!alarmScheduleList.contains(schedulerClassName)) {
                alarmScheduleList.add(schedulerClassName);
            }
        }

        // Create the intent given the current victor schedulers
        Intent intent = new Intent(this.applicationContext, this.centralService);
        intent.setAction(this.applicationContext.getPackageName() + ":" + SchedulerManager.ALARM_INTENT_ACTION_NAME);
        intent.putExtra("schedulersList", alarmScheduleList.toArray(new String[alarmScheduleList.size()]));
        intent.setExtrasClassLoader(AbstractFocusScheduler.class.getClassLoader());
        AbstractServiceOperationModeFactory.putOperationalExtra(intent, AbstractServiceOperationModeFactory.OperationMode.SCHEDULERS);

        AlarmManager alarmManager = (AlarmManager) this.applicationContext.getSystemService(Context.ALARM_SERVICE);
        // Same request code, service and action as setNextSchedule, so this replaces that
        // PendingIntent's extras and its alarm.
        final PendingIntent pendingIntent = PendingIntent.getService(
                this.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        /* Set the alarm if minimum sleep time has been updated */
        if (this.currentVictorsMinimumSleepTime < Long.MAX_VALUE) { // There are victor schedulers to start a scan and have a next execution time
            // Make sure that the next run time is bigger than the minimum value
            if (this.currentVictorsMinimumSleepTime < SchedulerManager.MIN_STEPDOWN_TIME) {
                // The raised value stays in the field, so later elections compare against one
                // minute.
                this.currentVictorsMinimumSleepTime = SchedulerManager.MIN_STEPDOWN_TIME;
            }

            // Set an alarm for the next system scan period, measured from the wake time if it was recent
            if ((ServerDate.getInstance(this.applicationContext).getTime() - this.wakeTime) < 35000L) {
                long baseTime = SystemClock.elapsedRealtime() -
                        (ServerDate.getInstance(this.applicationContext).getTime() - this.wakeTime);
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, baseTime +
                        this.currentVictorsMinimumSleepTime, this.currentVictorsMinimumSleepTime, pendingIntent);
            } else {
                long baseTime = SystemClock.elapsedRealtime();
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, baseTime +
                        this.currentVictorsMinimumSleepTime, this.currentVictorsMinimumSleepTime, pendingIntent);
            }

            /* Component enabling code */
            ComponentName receiver = new ComponentName(this.applicationContext, this.centralService);
            PackageManager pm = this.applicationContext.getPackageManager();

            // Same enabling as in setNextSchedule, done only when an alarm was set.
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Check if the scheduling service is already running or not
     *
     * @param applicationContext the application context
     * @return true if the scheduling service is already running
     */
    public boolean isSchedulingServiceRunning(Context applicationContext) {
        // FLAG_NO_CREATE makes getService return the alarm's PendingIntent (same service and
        // action) if it exists, or null, without creating one.
        return (PendingIntent.getService(applicationContext, 0, new Intent(applicationContext, FocusSdkService.class).setAction(applicationContext.getPackageName() +
                ":" + SchedulerManager.ALARM_INTENT_ACTION_NAME), PendingIntent.FLAG_NO_CREATE) != null);
    }

    /**
     * Set the next schedule alarm
     */
    @Override
    public void setNextScheduleAlarm() {
        // Initialise the setting variables
        this.currentVictorClassNameList.clear();
        // Starts a fresh election using the context stored by the last tick. Loading with
        // initialSetting true leaves the cycle's latch and maps untouched.
        this.currentVictorsMinimumSleepTime = Long.MAX_VALUE;

        // Load all configurations
        this.loadAllConfigurations(this.applicationContext, true);

        // Register the wakeup intent
        this.registerWakeUpIntent();
    }

    /**
     * The {@link Thread} used for executing the schedulers.
     */
    private static class SchedulerExecutorThread extends Thread {

        /* Weak reference to the parent SchedulerManager */
        private final WeakReference<SchedulerManager> managerReference;

        /**
         * Constructor
         *
         * @param schedulerManager  the parent scheduler manager
         */
        public SchedulerExecutorThread(SchedulerManager schedulerManager) {
            super("SchedulerExecutorThread");

            // Register the manager
            this.managerReference = new WeakReference<>(schedulerManager);

            // Set the priority and start the scheduler's run method
            this.setPriority(Thread.MAX_PRIORITY);
            // The thread starts inside its constructor, after managerReference is assigned, so run
            // always sees it set.
            start();
        }

        @Override
        public void run() {
            // The manager passed in is the static singleton, so the reference stays reachable. A
            // null would end the run at once.
            SchedulerManager sManager = this.managerReference.get();
            if(sManager == null) {
                return;
            }
            for (String schedulerName : sManager.schedulerClassNameToClassMap.keySet()) {
                Class<? extends AbstractFocusScheduler> schedulerClass = sManager.schedulerClassNameToClassMap.get(schedulerName);
                try {
                    // newInstance needs an accessible no-argument constructor. When it fails, the
                    // scheduler is skipped but still counted down.
                    sManager.startScheduler(schedulerClass.newInstance(), schedulerClass);
                } catch (InstantiationException | IllegalAccessException ignored) {}
                // Counted down once per scheduler, then reElectVictor folds in the periods
                // reported so far.
                sManager.schedulersCompletedExecutionLatch.countDown();
                sManager.reElectVictor();
            }
        }
    }
}
