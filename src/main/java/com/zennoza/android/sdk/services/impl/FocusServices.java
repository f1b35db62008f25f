/*
 * Keeps one process-wide instance that brings the SDK to a working state and dispatches its API
 * calls. initialize reads the stored SDK state and starts over when the stored server time no
 * longer fits the device clock. It then checks the manifest setup, opens the database and falls
 * through a switch that verifies the client, starts the schedulers and reaches ALL_OK, storing the
 * reached state when it leaves. Each API method builds a FocusApi and hands it to runApi. runApi
 * runs the call on the calling thread when no central service is given; otherwise it prepares the
 * call and starts that IntentService with the call in an Intent. The listener current at that
 * moment is kept under a random call id until the service takes it.
 */
package com.zennoza.android.sdk.services.impl;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.common.configuration.ClientServiceLevel;
import com.zennoza.android.sdk.common.configuration.UserServiceLevel;
import com.zennoza.android.sdk.common.internal.operations.AbstractServiceOperationModeFactory;
import com.zennoza.android.sdk.common.internal.state.FocusSdkState;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.common.internal.utils.IntentUtils;
import com.zennoza.android.sdk.common.internal.utils.PackageUtils;
import com.zennoza.android.sdk.common.internal.utils.StateUtils;
import com.zennoza.android.sdk.common.internal.wrappers.FALocationKeyInternalWrapper;
import com.zennoza.android.sdk.common.internal.wrappers.FALocationObjectInternalWrapper;
import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.common.user.UserForm;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.data.utils.ServerDate;
import com.zennoza.android.sdk.data.utils.ServerTime;
import com.zennoza.android.sdk.scheduler.SchedulerManager;
import com.zennoza.android.sdk.scheduler.config.SchedulerSetting;
import com.zennoza.android.sdk.scheduler.exceptions.FocusSchedulerInitializationException;
import com.zennoza.android.sdk.services.buffer.BaseRequestBufferObject;
import com.zennoza.android.sdk.services.communications.transport.callback.IRequestCallbacks;
import com.zennoza.android.sdk.services.configurations.ClientConfiguration;
import com.zennoza.android.sdk.services.configurations.UserConfiguration;
import com.zennoza.android.sdk.services.exceptions.FocusInvalidConfigurationException;
import com.zennoza.android.sdk.services.exceptions.FocusSdkInitializationException;
import com.zennoza.android.sdk.services.schedulers.PredictLocationScheduler;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FocusServices {
    private static final String TAG = FocusServices.class.getSimpleName();


    /**
     * Shared, non-volatile state: set through the setter, read by runApi and registerService, and
     * cleared to null by several API methods before they run, so a listener only reaches calls
     * that do not clear it first.
     */
    private IRequestCallbacks responseCallbackListener;

    // The listener of each call handed to the central service, under the id that its Intent carries
    private final Map<String, IRequestCallbacks> serviceCallListeners = new ConcurrentHashMap<>();

    /**
     * Volatile so isInitialized sees writes made inside the synchronized methods; set once the
     * schedulers run or the ALL_OK path completes, and reset by processSdkVerified.
     */
    private volatile boolean hasBeenInitialized;

    private FocusServices() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialization in the JVM makes that happen once even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final FocusServices singletonInstance = new FocusServices();
    }

    public static FocusServices getInstance() {
        return SingletonHolder.singletonInstance;
    }

    public IRequestCallbacks getResponseCallbackListener() {
        return responseCallbackListener;
    }

    /**
     * Returns this so the call can be chained; the value stays until replaced or cleared by one of
     * the API methods.
     */
    public FocusServices setResponseCallbackListener(IRequestCallbacks responseCallbackListener) {
        this.responseCallbackListener = responseCallbackListener;
        return this;
    }

    /**
     * The listener of the call that the central service's Intent carries, handed out once; null
     * when that call had none.
     */
    public IRequestCallbacks takeResponseCallbackListener(Intent serviceIntent) {
        // The "callId" extra is only set by runApi when a listener existed, and remove makes the
        // hand-off one-shot, so a second take for the same Intent returns null.
        String callId = serviceIntent.getStringExtra("callId");
        return callId == null ? null : serviceCallListeners.remove(callId);
    }

    /*
     * THIS IS THE MAIN INIT ENTRY POINT
     * it is synchronized because it can be called from multiple threads
     */
    public synchronized void initialize(Context context, Class<? extends IntentService> centralService) throws FocusSdkInitializationException, FocusInvalidConfigurationException {
        // Because this method and processSdkVerified are synchronized on the instance, a
        // verification triggered during registration waits for any running initialize to finish.
        FocusSdkState firstCheckState = StateUtils.getSdkState(context);
        //stored server time no longer matches the device clock, so setup starts over
        if (FocusSdkState.STARTING_UP != firstCheckState && isTimeInvalid(context)) {
            // Forcing STARTING_UP sends the switch below back through client verification, and it
            // also defeats the early return even when already initialized.
            firstCheckState = FocusSdkState.STARTING_UP;
        }
        FocusSdkState currentState = firstCheckState;
        //avoid the expensive state check when service is initialized
        if (hasBeenInitialized && FocusSdkState.ALL_OK == firstCheckState) {
            // This return comes before the try, so nothing is stored for this call.
            return;
        }
        //set debugModeEnabled flag value
        BaseContextUtils.initDebugMode(context);
        // On a bad setup INVALID_CONFIGURATION is stored and the exception leaves before the
        // database is touched; the next call treats that state like STARTING_UP and retries from
        // verification.
        String invalidSetupVariable = checkSdkConfiguration(context);
        if (invalidSetupVariable != null) {
            StateUtils.storeState(context, FocusSdkState.INVALID_CONFIGURATION);
            throw new FocusInvalidConfigurationException(invalidSetupVariable);
        }
        //check if database is initialized
        if (!DataHelper.isInitialized()) {
            initialiseDatabase(context);
        }
        try {
            // Relies on fall-through: verification states run verifyClient and drop into
            // SETUP_VERIFIED, which starts schedulers and drops into ALL_OK. For example,
            // SETUP_VERIFIED skips verification and goes straight to the schedulers. Any other
            // state returns, and finally stores it unchanged.
            switch (currentState) {
                case STARTING_UP:
                case INVALID_CONFIGURATION:
                case PERMISSION_UNAVAILABLE:
                    // verifyClient registers with no central service, so the request runs on this
                    // thread; on failure the original state is stored by finally and the next
                    // initialize retries verification.
                    if (!verifyClient(context)) {
                        //no sense to continue if setup is invalid
                        return;
                    }
                    currentState = FocusSdkState.SETUP_VERIFIED;
                case SETUP_VERIFIED:
                    // If this throws, finally stores SETUP_VERIFIED, so the next call resumes at
                    // scheduler start without registering again.
                    runSchedulers(context, centralService);
                    currentState = FocusSdkState.ALL_OK;
                    hasBeenInitialized = true;
                case ALL_OK:
                    break;
                default:
                    // Since we don't know how to proceed from this point
                    return;
            }

            // Run the location prediction scheduler right away if its cycle is overdue
            try {
                List<SchedulerSetting> allSchedulerSettingsSaved = DataHelper.getInstance().getAll(SchedulerSetting.class, 0, 100);
                for (SchedulerSetting schedulerSetting : allSchedulerSettingsSaved) {
                    if (schedulerSetting.getSchedulerClassName().contains(PredictLocationScheduler.class.getName())) {
                        // The due time is the moment the period was set plus the period plus a
                        // 30000 margin. For example, set at 1,000,000 with period 600,000 it is
                        // due at 1,630,000; a server time of 1,700,000 triggers a cycle now.
                        long timeForScheduleRun = schedulerSetting.getTimeAtWhichScheduleTimePeriodWasSet() + schedulerSetting.getSchedulerTimePeriod() + 30000;

                        if (timeForScheduleRun < ServerDate.getInstance(context).getTime()) {
                            SchedulerManager.getInstance().runScheduleCycle(context, centralService, new String[]{PredictLocationScheduler.class.getName()});
                            // Stops at the first overdue match, so at most one catch-up cycle runs
                            // per call.
                            break;
                        }
                    }
                }
            } catch (Exception panicException) {
            }
            // Also reached when the state was already ALL_OK on the first call in this process, so
            // later calls take the early return.
            hasBeenInitialized = true;
        } finally {
            // Persists the reached state on every exit from the try, including a thrown scheduler
            // failure and the early returns inside it.
            StateUtils.storeState(context, currentState);
        }
    }

    /**
     * Compares the stored server time snapshot with the current clocks; false when no snapshot
     * exists or storage cannot be read or initialized.
     */
    private boolean isTimeInvalid(Context context) {
        boolean invalid = false;

        try {
            // The database is opened here because this runs before initialize opens it.
            if (!DataHelper.isInitialized() && context != null) {
                DataHelper.initialize(context);
            }
            List<ServerTime> serverTimes = DataHelper.getInstance().getAll(ServerTime.class, 0, 1);
            if (!CollectionUtils.isEmpty(serverTimes) && serverTimes.get(0) != null) {
                ServerTime serverTime = serverTimes.get(0);
                // An elapsed time larger than SystemClock.elapsedRealtime() means that counter
                // restarted since the snapshot, which happens across a reboot.
                if (serverTime.getElapsedTime() > SystemClock.elapsedRealtime()) {
                    invalid = true;
                } else {
                    // Projects server time forward by the elapsed time since the snapshot and
                    // compares it with the wall clock. For example, server time 10,000,000, delta
                    // 0, stored elapsed 50,000 and elapsed now 80,000 give 10,030,000; a wall
                    // clock of 10,040,000 differs by 10,000, above 5000, so the time is invalid.
                    long currentDate = Math.abs(serverTime.getServerTime().getTime() - serverTime.getDeviceTimeDelta() + SystemClock.elapsedRealtime() - serverTime.getElapsedTime() - System.currentTimeMillis());
                    if (currentDate > 5000L) {
                        invalid = true;
                    }
                }
            }
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException ex) {

        }

        return invalid;
    }

    /**
     * Checks that manifest variables 'focusKey' and 'focus_env' are present
     * and that 'focus_env' has a supported value
     *
     * @return string format error message if there is a problem or null string if
     * setup is ok
     */
    public String checkSdkConfiguration(Context context) {
        // Checks run in order and only the first problem is reported.
        Bundle bundle = PackageUtils.getApplicationMetaData(context);
        StringBuilder invalidSetupVariable = new StringBuilder();
        if (bundle == null) {
            invalidSetupVariable.append("Couldn't find manifest entries required for successful integration");
            return invalidSetupVariable.toString();
        }
        if (!bundle.containsKey("focusKey")) {
            invalidSetupVariable.append("Invalid Configuration, missing 'focusKey' variable in Manifest declaration");
            return invalidSetupVariable.toString();
        }

        if (!bundle.containsKey("focus_env")) {
            invalidSetupVariable.append("Invalid configuration, missing manifest entry 'focus_env' in manifest file");
            return invalidSetupVariable.toString();
        }

        String env = bundle.getString("focus_env");
        // A null value passes. "local" must match exactly while "prod" and "sandbox" ignore case,
        // so "PROD" is accepted and "Local" is rejected.
        if (env != null && !env.equals("local") && !env.equalsIgnoreCase("prod") && !env.equalsIgnoreCase("sandbox")) {
            invalidSetupVariable.append("Invalid Configuration, improper 'focus_env' variable in Manifest declaration! Possible value : [prod, sandbox]");
            return invalidSetupVariable.toString();
        }
        return null;
    }

    /**
     * Clearing the flag and storing SETUP_VERIFIED makes the following initialize skip
     * verification and start the schedulers. It still starts over if the time check fails.
     */
    public synchronized void processSdkVerified(Context context, Class<? extends IntentService> centralService) throws FocusSdkInitializationException, FocusInvalidConfigurationException {
        hasBeenInitialized = false;
        StateUtils.storeState(context, FocusSdkState.SETUP_VERIFIED);
        this.initialize(context, centralService);
    }

    /**
     * Scheduler setup is skipped when the scheduling service already runs, so repeated calls do
     * not start it twice.
     */
    private void runSchedulers(Context context, Class<? extends IntentService> centralService) throws FocusSdkInitializationException {
        // Start scheduling service if it's not already running
        if (!SchedulerManager.getInstance().isSchedulingServiceRunning(context)) {
            try {
                SchedulerManager.getInstance().initSchedulers(context, centralService);
            } catch (FocusSchedulerInitializationException ex) {
                // Specify that we have problems with init of schedulers
                throw new FocusSdkInitializationException("Could not start schedule manager", ex);
            }
        }
    }

    private void initialiseDatabase(Context context) throws FocusSdkInitializationException {
        try {
            DataHelper.initialize(context);
        } catch (CoreStorageInitializationException ex) {
            throw new FocusSdkInitializationException(ex);
        }
    }

    /**
     * Passing a null central service makes runApi execute the registration synchronously, so the
     * returned status is the real outcome.
     */
    private boolean verifyClient(Context context) {
        return registerService(context, null).getStatusCode().isSuccessful();
    }


    public boolean isInitialized() {
        return hasBeenInitialized;
    }

    private <T> StatusCodeObjectWrapper<T> runApi(Context context, Class<? extends IntentService> centralService, FocusApi<?
            extends BaseRequest, ? extends BaseResponse, T> api) {
        // The central service is set on the call before either path, including when it is null.
        api.setCentralService(centralService);
        if (centralService == null) {
            // no central service: execute on the calling thread
            return api.executeSync(context);
        } else {
            // A preparation failure is returned at once and no service is started.
            final StatusCode apiPreparedStatusCode = api.prepare(context);
            if (!apiPreparedStatusCode.isSuccessful()) {
                return new StatusCodeObjectWrapper<>(apiPreparedStatusCode, null);
            } else {
                final Intent serviceIntent = new Intent();
                serviceIntent.putExtra("api", api);
                // The listener is read once into a local, so a concurrent clear cannot change
                // which listener this call is registered with. Without a listener no call id is
                // attached, and takeResponseCallbackListener returns null for this Intent.
                final IRequestCallbacks listener = responseCallbackListener;
                if (listener != null) {
                    String callId = UUID.randomUUID().toString();
                    serviceCallListeners.put(callId, listener);
                    serviceIntent.putExtra("callId", callId);
                }
                IntentUtils.startServiceInOperationMode(context, centralService, AbstractServiceOperationModeFactory
                        .OperationMode.API_EXECUTION, serviceIntent);
                // With a central service the result object is always null here; the response goes
                // to whoever takes the listener for this Intent.
                return new StatusCodeObjectWrapper<>(apiPreparedStatusCode, null);
            }
        }
    }

    public StatusCode performHealthCheck(Context context, Class<? extends IntentService> centralService) {
        // Clearing the listener keeps this call from being reported to one set for an earlier
        // call, and leaves it null afterwards.
        responseCallbackListener = null;
        return runApi(context, centralService, new FocusHealthCheckService.HealthCheckApi()).getStatusCode();
    }

    public void fetchUser(Context context, Class<? extends IntentService> centralService) {
        runApi(context, centralService, new FocusUserManagementService.FetchUserApi());
    }

    public StatusCodeObjectWrapper<Void> registerService(Context context, Class<? extends IntentService> centralService) {
        // With a central service, a failure here can only come from preparation, since a started
        // call returns the prepared status.
        StatusCodeObjectWrapper<Void> statusCode = runApi(context, centralService, new FocusStateManagementService.RegisterServiceApi());
        final IRequestCallbacks listener = responseCallbackListener;
        if (!statusCode.getStatusCode().isSuccessful() && listener != null) {
            // Failures are reported right away to the listener current at this point, in addition
            // to being returned.
            listener.onResponseCallback(statusCode);
        }
        return statusCode;
    }

    public StatusCodeObjectWrapper registerUser(Context context, UserForm userForm, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.RegisterUserApi(userForm));
    }

    public StatusCodeObjectWrapper unregisterUser(Context context, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.UnregisterUserApi());
    }

    public StatusCodeObjectWrapper<FALocationKeyInternalWrapper> predictLocation(Context context, ScanMode scanMode, Class<? extends IntentService> centralService) {
        // Like the health check, this clears any listener, so the prediction reaches no listener
        // set beforehand.
        responseCallbackListener = null;
        return runApi(context, centralService, new FocusLocationManagementService.PredictLocationApi().setScanMode(scanMode));
    }

    public StatusCodeObjectWrapper<FALocationObjectInternalWrapper> getLocationByClient(Context context, String locationKey, Date scanTime, String dataIdentifier, Class<? extends IntentService> centralService,
                                                                                        long predictLocationNextTrackTime) {
        responseCallbackListener = null;
        return runApi(context, centralService, new FocusLocationDataManagementService.GetLocationByClientApi(locationKey, dataIdentifier)
                .setScanTime(scanTime)
                .setPredictLocationNextTrackTime(predictLocationNextTrackTime));
    }

    public StatusCodeObjectWrapper<Void> associateLocationParams(Context context, ScanMode scanMode, String locationKey, Date scanTime, Map<String, String> params, Class<? extends IntentService> centralService) {
        responseCallbackListener = null;
        return runApi(context, centralService, new FocusAssociateLocationParams.AssociateLocationParamsApi()
                .setScanMode(scanMode)
                .setScanTime(scanTime)
                .setLocationKey(locationKey)
                .setEventParams(params));
    }

    /**
     * Bypasses runApi and hands the buffered requests to FocusRequestSyncService.
     */
    public void syncAllRequests(Context context, List<BaseRequestBufferObject> requestBufferObjectList, Class<? extends IntentService> centralService) {
        responseCallbackListener = null;
        FocusRequestSyncService requestSyncService = FocusRequestSyncService.getInstance();
        requestSyncService.syncRequests(context, requestBufferObjectList, centralService);
    }

    public StatusCodeObjectWrapper updateUserInfo(Context context, UserForm userForm, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.UpdateUserInfoApi(userForm));
    }

    public void updateDeviceConfiguration(Context context, Class<? extends IntentService> centralService) {
        responseCallbackListener = null;
        runApi(context, centralService, new FocusUserManagementService.UpdateDeviceConfigurationApi());
    }

    public void updateDeviceConfiguration(Context context, Class<? extends IntentService> centralService, boolean resetSchedulers) {
        responseCallbackListener = null;
        // Same as the two-argument form, plus the flag that tells the call whether to initialize
        // the schedulers.
        runApi(context, centralService, new FocusUserManagementService.UpdateDeviceConfigurationApi().setInitializeSchedulers(resetSchedulers));
    }

    public StatusCodeObjectWrapper enableUser(Context context, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.EnableUserApi());
    }

    public StatusCodeObjectWrapper disableUser(Context context, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.DisableUserApi());
    }

    public StatusCodeObjectWrapper enableUserDevice(Context context, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.EnableUserDeviceApi());
    }

    public StatusCodeObjectWrapper disableUserDevice(Context context, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.DisableUserDeviceApi());
    }

    public StatusCodeObjectWrapper enableBackgroundTracking(Context context, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.EnableBackgroundTrackingApi());
    }

    public StatusCodeObjectWrapper disableBackgroundTracking(Context context, Class<? extends IntentService> centralService) {
        return runApi(context, centralService, new FocusUserManagementService.DisableBackgroundTrackingApi());
    }

    /**
     * Falls back to ENABLED when the stored configuration cannot be read.
     */
    public ClientServiceLevel getClientServiceLevel() {
        try {
            return ClientConfiguration.getConfiguration().getClientServiceLevel();
        } catch (CoreStorageException cise) {
            return ClientServiceLevel.ENABLED;
        }

    }

    /**
     * Falls back to ALL_SERVICES_ON when the stored configuration cannot be read.
     */
    public UserServiceLevel getUserServiceLevel() {
        try {
            return UserConfiguration.getConfiguration().getUserServiceLevel();
        } catch (CoreStorageException cise) {
            return UserServiceLevel.ALL_SERVICES_ON;
        }
    }


    /**
     * The scan time is sent as the read time, and the next-track time as the next-track duration.
     */
    public StatusCodeObjectWrapper sendServedLocationDetails(Context context, Class<? extends IntentService> centralService, String locationKey, Date scanTime, long predictLocationNextTrackTime) {
        responseCallbackListener = null;
        return runApi(context, centralService, new FocusServedLocationDetails.ServedLocationDetailsApi()
                .setLocationKey(locationKey)
                .setReadTime(scanTime)
                .setPredictLocationNextTrackDuration(predictLocationNextTrackTime));
    }

}
