package com.zennoza.android.sdk.services.impl;

import android.app.AlarmManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.zennoza.android.sdk.androidbase.common.configuration.ClientConfiguration;
import com.zennoza.android.sdk.androidbase.common.configuration.ClientServiceLevel;
import com.zennoza.android.sdk.androidbase.common.configuration.UserConfiguration;
import com.zennoza.android.sdk.androidbase.common.configuration.UserServiceLevel;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.CipherUtils;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageKeyReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectDeleteException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageWriteException;
import com.zennoza.android.sdk.data.utils.ServerDate;
import com.zennoza.android.sdk.data.utils.ServerTime;
import com.zennoza.android.sdk.scheduler.SchedulerManager;
import com.zennoza.android.sdk.scheduler.config.SchedulerSetting;
import com.zennoza.android.sdk.services.consensus.PredictLocationBroadcast;
import com.zennoza.android.sdk.services.consensus.ProcessData;
import com.zennoza.android.sdk.services.schedulers.PredictLocationScheduler;
import com.zennoza.android.sdk.services.schedulers.UpdateDeviceInfoScheduler;

import java.util.Date;
import java.util.List;

/**
 * Shared helpers for applying configuration, scheduler and server time updates.
 */
public class FocusCommonsService {

    /**
     * Converts the given user and client configurations to the base SDK configurations and stores them.
     * If the client is enabled and all user services are on, this app's process data is saved, other apps
     * listening for the predict location action are recorded, the process update is broadcast and, when
     * requested, the schedulers are reset. Otherwise this app's process data is removed, the process update
     * is broadcast and scanning is parked.
     *
     * @param context                      the context
     * @param resetSchedulerTimer          If it is true API will try to reset the time of scheduler
     * @param userConfiguration            a valid user configuration
     * @param clientConfiguration          a valid client configuration
     * @param predictLocationScheduleClass a unique class which extends from Intent Service and has been declared in Manifest in the same application process that SDK has hosted
     */
    public static void updateDatabases(Context context, boolean resetSchedulerTimer, UserConfiguration userConfiguration, ClientConfiguration clientConfiguration,
                                       Class<? extends IntentService> predictLocationScheduleClass) {

        // these variables will be used to update base SDK base Configuration.
        com.zennoza.android.sdk.services.configurations.UserConfiguration oldUserConfig = new com.zennoza.android.sdk.services.configurations.UserConfiguration();
        // Both targets start as fresh instances, so any field skipped below keeps that class's own
        // default rather than an earlier stored value. Each whole object is later passed to
        // replaceConfiguration.
        com.zennoza.android.sdk.services.configurations.ClientConfiguration oldClientConfig = new com.zennoza.android.sdk.services.configurations.ClientConfiguration();

        oldUserConfig.setUdcmCode(userConfiguration.getUdcmCode());
        // A null, zero or negative duration is not copied; only a positive value overrides the
        // default.
        if (userConfiguration.getUserDefaultTrackingDuration() != null
                && userConfiguration.getUserDefaultTrackingDuration() > 0)
            oldUserConfig.setUserDefaultTrackingDuration(userConfiguration.getUserDefaultTrackingDuration());

        // Switching on a null level throws NullPointerException, so the user configuration must
        // carry a service level.
        oldUserConfig.setUserServiceLevel(convertToBase(userConfiguration.getUserServiceLevel()));

        // The same positive-only rule applies to the client duration.
        if (clientConfiguration.getClientDefaultTrackingDuration() != null && clientConfiguration.getClientDefaultTrackingDuration() > 0)
            oldClientConfig.setClientDefaultTrackingDuration(clientConfiguration.getClientDefaultTrackingDuration());
        // The client configuration must carry a service level too, or the switch in convertToBase
        // throws.
        oldClientConfig.setClientServiceLevel(convertToBase(clientConfiguration.getClientServiceLevel()));

        // This field and the next three are copied only when set; null leaves the default in
        // place.
        if (clientConfiguration.getBluetoothRequestMessage() != null)
            oldClientConfig.setBluetoothRequestMessage(clientConfiguration.getBluetoothRequestMessage());

        if (clientConfiguration.getDailyOnDemandBtRequestTimeOutInHours() != null)
            oldClientConfig.setDailyOnDemandBtRequestTimeOutInHours(clientConfiguration.getDailyOnDemandBtRequestTimeOutInHours());

        if (clientConfiguration.getRememberMeBtRequestTimeOutInHours() != null)
            oldClientConfig.setRememberMeBtRequestTimeOutInHours(clientConfiguration.getRememberMeBtRequestTimeOutInHours());

        if (clientConfiguration.getRequestGpsData() != null)
            oldClientConfig.setRequestGpsData(clientConfiguration.getRequestGpsData());

        // Unlike the tracking durations, zero is accepted for the cache duration and the
        // post-process limit; only negative values are dropped.
        if (clientConfiguration.getLocationDataCacheDurationInMins() != null && clientConfiguration.getLocationDataCacheDurationInMins() >= 0)
            oldClientConfig.setLocationDataCacheDuration(clientConfiguration.getLocationDataCacheDurationInMins() * 60L * 1000L);

        if (clientConfiguration.getPostProcessTimeLimitInMins() != null && clientConfiguration.getPostProcessTimeLimitInMins() >= 0)
            oldClientConfig.setPostProcessTimeLimitInMins(clientConfiguration.getPostProcessTimeLimitInMins());

        // This tests the caller's levels before conversion. Only ENABLED together with
        // ALL_SERVICES_ON takes this branch; every other pair, including BACKGROUND_TRACKING_OFF
        // at either level, goes to the removal branch.
        if (ClientServiceLevel.ENABLED.equals(clientConfiguration.getClientServiceLevel()) && UserServiceLevel.ALL_SERVICES_ON.equals(userConfiguration.getUserServiceLevel())) {

            // All services are on for this app
            ProcessData appProcessData = null;
            try {
                // Process records are keyed by package name. An existing record is saved again as
                // read, so its last-used date is kept; only a new record gets the current server
                // time.
                appProcessData = (ProcessData) DataHelper.getInstance().get(new ProcessData().getTableName(), context.getPackageName());
                //check if it was null then create a new instance.
                if (appProcessData == null) {
                    // Create the database entry with last used set to now
                    appProcessData = new ProcessData(context.getPackageName(), new Date(ServerDate.getInstance(context).getTime()));
                }
                // Read and save errors are dropped. appProcessData may then be null, and the
                // broadcast below falls back to the current server time.
                appProcessData.save();
            } catch (CoreStorageObjectSaveException e) {
            } catch (CoreStorageReadException e1) {
            } catch (CoreStorageUnknownClassException e2) {
            } catch (SerializationException e3) {
            } catch (CoreStorageInitializationException e4) {
            }

            /**
             * This will identify the apps which have the com.zennoza.intent.action.PREDICT_LOCATION action in a receiver filter.
             */
            identifyAppsWithFocusIntentFilter(context);

            // Broadcast the updated process information of this app to the other apps
            new PredictLocationBroadcast(context)
                    .setAction("com.zennoza.intent.action.UPDATE_PROCESSES")
                    .setLastUsed(appProcessData == null ? new Date(ServerDate.getInstance(context).getTime()) : appProcessData.getLastUsed()).send();

            // Reset schedule information if requested
            if (resetSchedulerTimer) {
                // This runs before the new configuration is stored further down.
                // enableAndResetSchedulers therefore still sees the previously stored levels, and
                // it resets only when those were not already fully on.
                enableAndResetSchedulers(context, predictLocationScheduleClass, userConfiguration, clientConfiguration);
            }
        } else {

            // Deleting data related to this app from database
            try {
                // This uses the same package-name key as the save branch. A missing record needs
                // no delete, and storage errors are ignored so the broadcast and parking still
                // happen.
                ProcessData appProcessData = (ProcessData) DataHelper.getInstance().get(new ProcessData().getTableName(), context.getPackageName());
                if (appProcessData != null) {
                    appProcessData.delete();
                }
            } catch (SerializationException e3) {
            } catch (CoreStorageUnknownClassException e2) {
            } catch (CoreStorageReadException e1) {
            } catch (CoreStorageObjectDeleteException e) {
            } catch (CoreStorageInitializationException e) {
            }

            // Unlike the enabled branch, no last-used date is set on this broadcast.
            new PredictLocationBroadcast(context)
                    .setAction("com.zennoza.intent.action.UPDATE_PROCESSES")
                    .send();

            // Client or user level has disabled the services, so scanning is parked
            disableScan();
        }

        // Persist the converted base configurations
        try {
            // The configuration is stored only after the branch above. Storing it first would make
            // enableAndResetSchedulers find ENABLED and ALL_SERVICES_ON and return without
            // resetting.
            com.zennoza.android.sdk.services.configurations.UserConfiguration.replaceConfiguration(context, oldUserConfig);
        } catch (CoreStorageWriteException e) {
        }
        // A separate try means a failed user write does not stop the client write.
        try {
            com.zennoza.android.sdk.services.configurations.ClientConfiguration.replaceConfiguration(context, oldClientConfig);
        } catch (CoreStorageWriteException e) {
        }


    }

    /**
     * BACKGROUND_TRACKING_OFF maps to BACKGROUND_TRACKING_DISABLED, while ENABLED and any value
     * not listed map to ENABLED. A null level throws NullPointerException.
     */
    private static com.zennoza.android.sdk.common.configuration.ClientServiceLevel convertToBase(ClientServiceLevel clientServiceLevel) {
        switch (clientServiceLevel) {
            case DISABLED:
                return com.zennoza.android.sdk.common.configuration.ClientServiceLevel.DISABLED;
            case BACKGROUND_TRACKING_OFF:
                return com.zennoza.android.sdk.common.configuration.ClientServiceLevel.BACKGROUND_TRACKING_DISABLED;
            default:
                return com.zennoza.android.sdk.common.configuration.ClientServiceLevel.ENABLED;
        }
    }

    /**
     * The three disabled or unverified states collapse into LOCATION_SERVICES_OFF, and any value
     * not listed maps to ALL_SERVICES_ON. A null level throws NullPointerException.
     */
    private static com.zennoza.android.sdk.common.configuration.UserServiceLevel convertToBase(UserServiceLevel userServiceLevel) {

        switch (userServiceLevel) {
            case ALL_SERVICES_OFF:
                return com.zennoza.android.sdk.common.configuration.UserServiceLevel.ALL_SERVICES_OFF;
            case BACKGROUND_TRACKING_OFF:
                return com.zennoza.android.sdk.common.configuration.UserServiceLevel.BACKGROUND_TRACKING_OFF;
            case USER_DEVICE_DISABLED:
            case USER_DISABLED:
            case USER_UNVERIFIED:
                return com.zennoza.android.sdk.common.configuration.UserServiceLevel.LOCATION_SERVICES_OFF;
            default:
                return com.zennoza.android.sdk.common.configuration.UserServiceLevel.ALL_SERVICES_ON;
        }

    }

    /**
     * This reads the stored base configurations, which at this point still hold the previous
     * values, and resets the predict location scheduler only when those were not fully enabled.
     * The period comes from the user duration, then the client duration, then the system default.
     * For example, a null user duration and a client duration of 3600000 give a period of 3600000.
     */
    private static void enableAndResetSchedulers(Context context, Class<? extends IntentService> predictLocationScheduleClass, UserConfiguration userConfig, ClientConfiguration clientConfig) {

        com.zennoza.android.sdk.services.configurations.UserConfiguration oldUserConfig = null;
        com.zennoza.android.sdk.services.configurations.ClientConfiguration oldClientConfig = null;
        try {
            oldClientConfig = com.zennoza.android.sdk.services.configurations.ClientConfiguration.getConfiguration(context);
        } catch (CoreStorageReadException e3) {
            if (BaseContextUtils.isDebuggable()) {
                e3.printStackTrace();
            }
        }
        try {
            oldUserConfig = com.zennoza.android.sdk.services.configurations.UserConfiguration.getConfiguration(context);
        } catch (CoreStorageReadException e3) {
            if (BaseContextUtils.isDebuggable()) {
                e3.printStackTrace();
            }
        }
        // Any missing configuration, including one whose read failed, skips the reset entirely.
        if (clientConfig == null || userConfig == null || oldClientConfig == null || oldUserConfig == null)
            return;
        // If storage already shows services fully on, the scheduler is left as it is; only a
        // change into the enabled state resets it.
        if (com.zennoza.android.sdk.common.configuration.ClientServiceLevel.ENABLED.equals(oldClientConfig.getClientServiceLevel())
                && com.zennoza.android.sdk.common.configuration.UserServiceLevel.ALL_SERVICES_ON.equals(oldUserConfig.getUserServiceLevel())) {
            return;
        }

        // It means we have to set default value configured by client configuration.
        // We need to calculate effective set and select user configuration if defined
        Long schedulerTPInMilliSeconds = userConfig.getUserDefaultTrackingDuration();

        // if user configuration time was not available then we need get that of client configuration
        if (schedulerTPInMilliSeconds == null || schedulerTPInMilliSeconds <= 0)
            schedulerTPInMilliSeconds = clientConfig.getClientDefaultTrackingDuration();

        // Still time was not available, it means we need to choose default set by SDK
        if (schedulerTPInMilliSeconds == null || schedulerTPInMilliSeconds <= 0)
            schedulerTPInMilliSeconds = SchedulerManager.getSystemDefaultTimePeriod(context, PredictLocationScheduler.class.getName());

        //set the scheduler setting.
        try {
            // A failed save is ignored; the next schedule is still set with the computed period.
            new SchedulerSetting()
                    .setSchedulerClassName(PredictLocationScheduler.class.getName())
                    .setSchedulerTimePeriod(schedulerTPInMilliSeconds)
                    .setTimeAtWhichScheduleTimePeriodWasSet(ServerDate.getInstance(context).getTime())
                    .save();
        } catch (CoreStorageObjectSaveException e) {
        }

        //set the next scheduling info.
        SchedulerManager.setNextSchedule(context, SchedulerManager.getNextSchedulingInfo(schedulerTPInMilliSeconds), predictLocationScheduleClass);
    }

    /**
     * Scanning is parked by giving the predict location scheduler the device info scheduler's
     * period and timestamp. Only the stored setting changes; no schedule is set here.
     */
    private static void disableScan() {
        // Copy the device info scheduler's time period onto the predict location scheduler
        SchedulerSetting updateDeviceInfoSchedulerSetting, predictLocationSchedulerSetting;
        try {
            updateDeviceInfoSchedulerSetting = DataHelper.getInstance().get(SchedulerSetting.class, UpdateDeviceInfoScheduler.class.getName());
            predictLocationSchedulerSetting = DataHelper.getInstance().get(SchedulerSetting.class, PredictLocationScheduler.class.getName());

            if (predictLocationSchedulerSetting == null || updateDeviceInfoSchedulerSetting == null) {
                // Nothing to copy if either setting is missing
                return;
            }

            predictLocationSchedulerSetting.setSchedulerTimePeriod(updateDeviceInfoSchedulerSetting.getSchedulerTimePeriod())
                    .setTimeAtWhichScheduleTimePeriodWasSet(updateDeviceInfoSchedulerSetting.getTimeAtWhichScheduleTimePeriodWasSet())
                    .save();

        } catch (CoreStorageUnknownClassException e1) {
        } catch (SerializationException e1) {
        } catch (CoreStorageReadException e1) {
        } catch (CoreStorageObjectSaveException e1) {
        } catch (CoreStorageInitializationException e) {
        }

    }

    private static void identifyAppsWithFocusIntentFilter(Context context) {
        // This finds the receivers for the predict location action across installed packages; an
        // empty result records nothing.
        List<ResolveInfo> intentFilterList = context.getPackageManager().queryBroadcastReceivers(new Intent("com.zennoza.intent.action.PREDICT_LOCATION"), PackageManager.GET_ACTIVITIES);
        if (CollectionUtils.isEmpty(intentFilterList)) return;

        for (ResolveInfo receiver : intentFilterList) {
            // finding our selves in list will create problem, so if we find that our name is part of the list then avoid it
            if (context.getPackageName().equals(receiver.activityInfo.applicationInfo.packageName)) continue;
            try {
                // Each other package gets a record whose last-used date is six hours before the
                // current server time, for example 06:00 when it is 12:00 (6 × 3,600,000 =
                // 21,600,000 ms). No existing record is read first, and a failed save skips only
                // that package.
                new ProcessData(receiver.activityInfo.applicationInfo.packageName, new Date(ServerDate.getInstance(context).getTime() - (6 * AlarmManager.INTERVAL_HOUR)))
                        .save();
            } catch (CoreStorageObjectSaveException e) {
            }
        }
    }

    /**
     * The server time is stored together with the device's elapsed realtime and its difference
     * from the device clock, and ServerDate is then seeded with it. A null time is ignored.
     */
    public static void updateServerTime(Date serverTime, Context context) {
        if (serverTime == null) return;
        // The Date is copied so later changes to the caller's object do not reach the stored
        // value.
        Date tempDate = new Date(serverTime.getTime());
        ServerTime time = new ServerTime();
        time.setServerTime(tempDate);
        time.setElapsedTime(SystemClock.elapsedRealtime());
        // The delta is positive when the server is ahead: server 10:00:05 against device 10:00:00
        // gives 5000.
        time.setDeviceTimeDelta(tempDate.getTime() - System.currentTimeMillis());
        try {
            // Storage may not be set up yet when this is called, so it is initialised on demand.
            if (!DataHelper.isInitialized())
                DataHelper.initialize(context);
            // Any stored ServerTime is replaced with this one. If storing fails, ServerDate below
            // is not updated either.
            DataHelper.getInstance().removeAndSave(ServerTime.class, time);
            ServerDate.getInstance(context).initServerDate(time.getServerTime());
        } catch (CoreStorageUnknownClassException e) {
        } catch (SerializationException e) {
        } catch (CoreStorageKeyReadException e) {
        } catch (CoreStorageWriteException e) {
        } catch (CoreStorageInitializationException e) {
        }
    }

    /**
     * This builds the same time record as updateServerTime but stores nothing. It only broadcasts,
     * and only when automatic time is off. serverTime must not be null.
     */
    @SuppressWarnings("deprecation")
    static void syncServerTime(Context context, Date serverTime) {
        Date tempDate = new Date(serverTime.getTime());
        ServerTime time = new ServerTime();
        time.setServerTime(tempDate);
        time.setElapsedTime(SystemClock.elapsedRealtime());
        time.setDeviceTimeDelta(tempDate.getTime() - System.currentTimeMillis());
        boolean autoTimeDisabled = false;
        // AUTO_TIME lives in Settings.Global from API 17 and in Settings.System before that. An
        // unset value reads as 0, which counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            autoTimeDisabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 0;
        } else {
            autoTimeDisabled = Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) == 0;
        }

        // If time auto sync is disabled inform other apps
        if (autoTimeDisabled) {
            //inform all others about time change and broadcast time change event
            PredictLocationBroadcast broadcast = new PredictLocationBroadcast(context)
                    .setAction("com.zennoza.intent.action.TIME_CHANGE");
            // The built intent, carrying the server date, elapsed realtime and delta as extras, is
            // set on the broadcast before sending.
            broadcast.setIntent(
                            broadcast
                                    .buildIntent()
                                    .putExtra("com.zennoza.intent.extra.SERVER_DATE", time.getServerTime())
                                    .putExtra("com.zennoza.intent.extra.SERVER_TIME_ELAPSED", time.getElapsedTime())
                                    .putExtra("com.zennoza.intent.extra.SERVER_TIME_DELTA", time.getDeviceTimeDelta())
                    )
                    .send();
        }

    }

    /**
     * Stores whether Wi-Fi should be toggled; a null value is stored as true.
     */
    public static void updateShouldToggleWifi(Context context, Boolean shouldToggleWifi) {
        // The preference file name is the first 10 characters of the hex digest of the package
        // name, so anything reading the flag must derive the same name.
        SharedPreferences prefs = context.getSharedPreferences(
                CipherUtils.hexStringDigest(context.getPackageName().getBytes()).substring(0, 10),
                Context.MODE_PRIVATE);

        shouldToggleWifi = shouldToggleWifi == null ? true : shouldToggleWifi;

        // commit writes synchronously on the calling thread, and its result is not checked.
        prefs.edit().putBoolean("shouldToggleWifi", shouldToggleWifi).commit();
    }

}
