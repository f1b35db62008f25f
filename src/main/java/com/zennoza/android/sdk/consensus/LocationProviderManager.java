/*
 * Coordinates which of the packages hosting this receiver runs a location prediction scan, and how
 * the result reaches the others. A stored table of ProcessData rows (package name, last-used date)
 * drives an election that favours the entry used longest ago. Either this package scans itself, or
 * it sends a PREDICT_LOCATION request to the winner and arms a 5 s accept alarm, followed by a 48
 * s result alarm once an ACCEPT arrives. A stored LocationKey row, with its availability flag and
 * scan time, decides whether to start a new scan, wait and poll, or rebroadcast the stored key as
 * a result. Result broadcasts store the key and a LocationRequestInfo record, serve cached
 * locations or ask FocusServices for them, notify the client, refresh the sender's last-used date
 * and reschedule the next wake-up, while round state lives in static fields that resetVariables
 * clears.
 */
package com.zennoza.android.sdk.consensus;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.zennoza.android.sdk.FocusSdkService;
import com.zennoza.android.sdk.androidbase.common.gps.GPSReading;
import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.common.configuration.ClientServiceLevel;
import com.zennoza.android.sdk.common.configuration.UserServiceLevel;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.state.FocusSdkState;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.common.internal.utils.GPSUtils;
import com.zennoza.android.sdk.common.internal.utils.PackageUtils;
import com.zennoza.android.sdk.common.internal.utils.StateUtils;
import com.zennoza.android.sdk.common.internal.utils.StringUtils;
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
import com.zennoza.android.sdk.services.configurations.ClientConfiguration;
import com.zennoza.android.sdk.services.configurations.UserConfiguration;
import com.zennoza.android.sdk.services.consensus.FALocationObjectCache;
import com.zennoza.android.sdk.services.consensus.FocusInternalBroadcast;
import com.zennoza.android.sdk.services.consensus.LocationKey;
import com.zennoza.android.sdk.services.consensus.LocationRequestInfo;
import com.zennoza.android.sdk.services.consensus.NextScheduleDuration;
import com.zennoza.android.sdk.services.consensus.PredictLocationBroadcast;
import com.zennoza.android.sdk.services.consensus.ProcessData;
import com.zennoza.android.sdk.services.impl.FocusServices;
import com.zennoza.android.sdk.services.resources.bluetooth.config.NextScanInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Election state is kept in static fields, so every call in this app process shares it and it is
 * lost when the process ends; a fresh process starts with nothing elected and
 * participateInElection true.
 */
public class LocationProviderManager extends BroadcastReceiver {

    /**
     * How long a requester waits for an ACCEPT after sending PREDICT_LOCATION to another package;
     * if none arrives, onAcceptTimeout deletes that package's row and elects again.
     */
    private static final long ACCEPT_TIMEOUT = 5000; // milliseconds
    /**
     * Wait for a result once another package has accepted. Also reused twice: a request created
     * 4800 ms (this value / 10) or more before it arrives is treated as stale, and a recreated
     * self row is dated 48 s short of the idle cutoff.
     */
    private static final long RESULT_TIMEOUT = 48000; // milliseconds
    /**
     * shouldPerformScan reuses a stored key whose scan time is at most 58 s old; older keys cause
     * a new scan. Placeholder keys are backdated by exactly this amount so they count as stale
     * straight away.
     */
    private static final long LOCATION_KEY_TOLERANCE = 58000; // milliseconds
    /**
     * Delay between availability polls in onWaitTimeout.
     */
    private static final long LOCATION_KEY_WAIT_TIMEOUT = 5000; // milliseconds
    /**
     * 3600 × 12 × 1000 = 43,200,000 ms, i.e. 12 hours; process rows last used before now minus
     * this are deleted during an election.
     */
    private static final long IDLE_TOLERANCE = 3600 /*sec in hour*/ * 12 * 1000 /*millis in sec*/;
    /**
     * Intent extra holding how many availability polls have already been scheduled.
     */
    private static final String WAIT_ROUND = "waitRound";
    /**
     * Rounds 0 to 8 each schedule one more poll, so up to 9 polls 5 s apart (about 45 s) pass
     * before the key is forced available.
     */
    private static final int WAIT_MAX_ROUND = 9;

    /**
     * Alarms are kept so later broadcasts can cancel them; each uses request code 0 but a distinct
     * action, so the three PendingIntents don't replace one another.
     */
    static PendingIntent acceptTimeoutTask;
    static PendingIntent resultTimeoutTask;
    static PendingIntent waitTimeoutTask;

    /**
     * Package currently chosen to scan, either this one or the target of the last request; cleared
     * by onScanComplete and resetVariables.
     */
    private static ProcessData elected;
    /**
     * Mode of the round in progress; timeout and result handlers read it here, and several paths
     * treat null as TRACKING.
     */
    private static ScanMode scanMode;
    /**
     * Extra parameters of the current request, sent with sendParamsByKey when an ON_DEMAND result
     * arrives.
     */
    private static Map<String, String> params;
    /**
     * False while this package scans for itself outside the election (background tracking off with
     * ON_DEMAND or SYNC); onAcceptTimeout then only resets state.
     */
    private static boolean participateInElection = true;

    private static final String tag = "LPM";

    /**
     * Get the process that is least recently used.
     * If there is no entry for this process, create one for itself.
     *
     * @param ctx Application context
     */
    public static ProcessData getNextLocationProvider(Context ctx) {
        // Starts from the first stored row and, while walking the list, deletes rows idle past the
        // 12 h cutoff and moves the choice to any remaining row with an earlier lastUsed. Callers
        // compare the returned package name with their own to decide between scanning and
        // forwarding the request.
        ProcessData nextProvider = null;
        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(ctx);
            }

            List<ProcessData> processList = DataHelper.getInstance().getAll(ProcessData.class, 0, 1000);
            // Empty table: this package wins and is saved with lastUsed set to now.
            if (CollectionUtils.isEmpty(processList)) {
                nextProvider = new ProcessData(ctx.getPackageName(), ServerDate.getInstance(ctx).getDate());
                nextProvider.save();
            }
            else {
                nextProvider = processList.get(0);
                ProcessData selfProc = null;
                Iterator<ProcessData> itProcessList = processList.iterator();
                while (itProcessList.hasNext()) {
                    ProcessData processData = itProcessList.next();
                    if (processData.getPackageName().equals(ctx.getPackageName())) {
                        selfProc = processData;
                    }
                    // Cutoff is now minus 12 h; with now = T, a row last used at T − 43,200,001 ms
                    // is deleted.
                    if (processData.getLastUsed().compareTo(new Date(ServerDate.getInstance(ctx).getTime() - IDLE_TOLERANCE)) < 0) {
                        processData.delete();
                        // Deleting this process' own idle entry means it has to be recreated
                        if (processData == selfProc) {
                            selfProc = null;
                        }
                    }
                    else if (processData.getLastUsed().compareTo(nextProvider.getLastUsed()) < 0) {
                        // Only rows that survived the idle check can replace the choice, and only
                        // when their lastUsed is earlier.
                        nextProvider = processData;
                    }
                }
                // When this package has no live row it is returned as provider. Its new row is
                // dated now − 43,200,000 + 48,000, which keeps it early in last-used order but
                // lets it expire as idle 48 s later unless onScanComplete refreshes it.
                if (selfProc == null) {
                    nextProvider = new ProcessData(ctx.getPackageName(), new Date(ServerDate.getInstance(ctx).getTime() - IDLE_TOLERANCE + RESULT_TIMEOUT));
                    nextProvider.save();
                }
            }
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageObjectSaveException
                | CoreStorageInitializationException | CoreStorageObjectDeleteException e) {
            // On storage failure an unsaved row for this package is returned, so callers scan
            // locally.
            return new ProcessData(ctx.getPackageName(), ServerDate.getInstance(ctx).getDate());
        }
        return nextProvider;
    }

    /**
     * @param ctx      Application context
     * @param scanMode Requested scan mode
     */
    public static void processPredictLocationRequest(Context ctx, ScanMode scanMode, Map<String, String> params) {
        // Runs one election round: it reads the service levels, then either elects and scans or
        // forwards, or, in the foreground-only case, scans locally without electing. Any storage
        // initialization failure drops the request silently.
        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(ctx);
            }
            UserServiceLevel userServiceLevel = null;
            try {
                // Missing user configuration leaves null, replaced below by ALL_SERVICES_ON.
                userServiceLevel = UserConfiguration.getConfiguration(ctx).getUserServiceLevel();
            } catch (CoreStorageReadException ignored) {
            }
            ClientServiceLevel clientServiceLevel;
            try {
                clientServiceLevel = ClientConfiguration.getConfiguration(ctx).getClientServiceLevel();
            } catch (CoreStorageReadException ignored) {
                // Missing client configuration counts as ENABLED.
                clientServiceLevel = ClientServiceLevel.ENABLED;
            }

            // Stored before branching so performScan, timeouts and result handling see the same
            // mode.
            LocationProviderManager.scanMode = scanMode;

            if (userServiceLevel == null) {
                userServiceLevel = UserServiceLevel.ALL_SERVICES_ON;
            }

            // The local-only branch is taken only when background tracking is off (by user or
            // client) and the mode is ON_DEMAND or SYNC. For example, user BACKGROUND_TRACKING_OFF
            // with TRACKING enters this branch, then fails the full-service check below, so
            // nothing happens.
            if ((!UserServiceLevel.BACKGROUND_TRACKING_OFF.equals(userServiceLevel) && !ClientServiceLevel.BACKGROUND_TRACKING_DISABLED.equals(clientServiceLevel)) || (!ScanMode.ON_DEMAND.equals(scanMode) && !ScanMode.SYNC.equals(scanMode))) {
                // Elections run only with every user service on and the client enabled.
                if (UserServiceLevel.ALL_SERVICES_ON.equals(userServiceLevel) && ClientServiceLevel.ENABLED.equals(clientServiceLevel)) {
                    ProcessData nextProvider = getNextLocationProvider(ctx);
                    // The receiving package runs this same election against its own table, so a
                    // forwarded request may be scanned there or forwarded again.
                    if (nextProvider.getPackageName().equals(ctx.getPackageName())) {
                        elected = nextProvider;
                        performScan(ctx, elected, LocationProviderManager.scanMode, params);
                    }
                    else {
                        sendPredictLocationRequest(nextProvider, ctx, scanMode);
                    }
                }
            }
            else {
                // Marks this round as outside the election so an accept timeout won't delete rows
                // and elect again.
                participateInElection = false;
                try {
                    // Uses this package's own row if readable, else a fresh one dated now.
                    elected = (ProcessData) DataHelper.getInstance().get(new ProcessData().getTableName(), ctx.getPackageName());
                } catch (SerializationException | CoreStorageUnknownClassException | CoreStorageReadException ignored) {
                }
                if (elected == null) {
                    elected = new ProcessData(ctx.getPackageName(), ServerDate.getInstance(ctx).getDate());
                }
                performScan(ctx, elected, LocationProviderManager.scanMode, params);
            }
        } catch (CoreStorageInitializationException ignored) {

        }
    }

    /**
     * Arms the 48 s result alarm: a PREDICT_LOCATION_RT broadcast aimed at this package, which
     * onReceive routes to onResultTimeout. With FLAG_UPDATE_CURRENT and the same action and
     * request code, a second call reuses the same PendingIntent, and AlarmManager.set replaces the
     * earlier alarm instead of adding one.
     */
    private static void setResultTimeout(Context ctx) {
        Intent i = new PredictLocationBroadcast(ctx).setAction("com.zennoza.intent.action.PREDICT_LOCATION_RT").setTargetPackage(ctx.getPackageName()).getIntent();
        // The alarm carries no mode; the handler uses the static scanMode.
        i.removeExtra("scanMode");
        resultTimeoutTask = PendingIntent.getBroadcast(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        setTimeout(ctx, RESULT_TIMEOUT, resultTimeoutTask);
    }

    /**
     * Arms the 5 s accept alarm (PREDICT_LOCATION_AT, routed to onAcceptTimeout), which replaces
     * an earlier one in the same way as setResultTimeout.
     */
    private static void setAcceptTimeout(Context ctx) {
        Intent i = new PredictLocationBroadcast(ctx).setAction("com.zennoza.intent.action.PREDICT_LOCATION_AT").setTargetPackage(ctx.getPackageName()).getIntent();
        i.removeExtra("scanMode");
        acceptTimeoutTask = PendingIntent.getBroadcast(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        setTimeout(ctx, ACCEPT_TIMEOUT, acceptTimeoutTask);
    }

    /**
     * If this process is participating in the election, remove the elected process from the table.
     * Choose another process and send request to it.
     *
     * @param ctx Application context
     */
    private static void onAcceptTimeout(Context ctx) {
        try {
            // A round outside the election, or one already cleared, ends here.
            if (!participateInElection || elected == null) {
                resetVariables();
                return;
            }
            // The package that never accepted loses its row, so the next election can't pick it; a
            // delete failure still goes on to reelect.
            elected.delete();
        } catch (CoreStorageObjectDeleteException ignored) {
        }

        ProcessData nextProvider = getNextLocationProvider(ctx);
        if (nextProvider == null) {
            nextProvider = new ProcessData(ctx.getPackageName(), ServerDate.getInstance(ctx).getDate());
        }
        // The re-election outcome decides between scanning here and forwarding; forwarding arms a
        // fresh accept alarm.
        if (nextProvider.getPackageName().equals(ctx.getPackageName())) {
            // It's me. Actually do the scanning
            performScan(ctx, elected, scanMode, null);
        }
        else {
            // Let the other process do the scanning
            sendPredictLocationRequest(nextProvider, ctx, scanMode);
        }
    }

    /**
     * Delete the process that was currently scanning (from the Process collection).
     * Choose another process and send request to it.
     *
     * @param ctx Application context
     */
    private static void onResultTimeout(Context ctx) {
        // The accepted scan never reported, so the key is freed for the next scan or for waiting
        // polls.
        setLocationKeyAvailable(ctx, true);
        try {
            if (elected != null) {
                // If this package itself was elected and timed out, its row is deleted and no new
                // election starts here.
                if (elected.getPackageName().equals(ctx.getPackageName())) {
                    elected.delete();
                    // Consensus again needed
                    return;
                }
                else {
                    elected.delete();
                }
            }
        } catch (CoreStorageObjectDeleteException ignored) {
        }

        // For another package's timeout, its row is gone and the next provider is chosen as in
        // onAcceptTimeout.
        ProcessData nextProvider = getNextLocationProvider(ctx);
        if (nextProvider == null) {
            nextProvider = new ProcessData(ctx.getPackageName(), ServerDate.getInstance(ctx).getDate());
        }
        if (nextProvider.getPackageName().equals(ctx.getPackageName())) {
            // It's me. Actually do the scanning
            performScan(ctx, elected, scanMode, null);
        }
        else {
            // Let the other process do the scanning
            sendPredictLocationRequest(nextProvider, ctx, scanMode);
        }
    }

    /**
     * Polls the stored key until no other scan holds it. When it is free, it either starts a
     * prediction through FocusServices or, if the stored key is recent, rebroadcasts that key as a
     * result. While the key is busy it reschedules itself every 5 s, counting rounds in the
     * WAIT_ROUND extra, and after 9 rounds it forces the key available and checks again.
     */
    private static void onWaitTimeout(Context ctx, Intent i) {
        if (canPerformScan(ctx)) {
            if (shouldPerformScan(ctx)) {
                // Marks the key busy before starting, so other callers of canPerformScan wait in
                // the meantime.
                setLocationKeyAvailable(ctx, false);
                FocusServices.getInstance().predictLocation(ctx, scanMode == null ? ScanMode.TRACKING : scanMode, FocusSdkService.class);
            }
            else {
                // The stored key is reused here, so any pending result alarm is cancelled because
                // no scan will report.
                if (resultTimeoutTask != null) {
                    AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                    am.cancel(resultTimeoutTask);
                }

                LocationKey locationKey = getLocationKey(ctx);
                if (locationKey != null) {
                    // Builds a RESULT broadcast from the stored key. The re-use extra makes the
                    // RESULT handler skip onScanComplete and keep the request's sender unchanged,
                    // and GPS extras are added only when the key has a reading.
                    PredictLocationBroadcast reBroadcastIntent = new PredictLocationBroadcast(ctx).setAction("com.zennoza.intent.action.PREDICT_LOCATION_RESULT").setScanMode_Str((scanMode == null ? ScanMode.TRACKING : scanMode).toString()).setLocationKey(locationKey.getLocationKey()).setScanTime(locationKey.getScanTime());
                    reBroadcastIntent.getIntent().putExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", locationKey.getIsServerRechable());
                    if (locationKey.getGpsReading() != null) {
                        reBroadcastIntent.getIntent().putExtra("com.zennoza.intent.extra.gps.latitude", locationKey.getGpsReading().getLatitude()).putExtra("com.zennoza.intent.extra.gps.longitude", locationKey.getGpsReading().getLongitude()).putExtra("com.zennoza.intent.extra.gps.accuracy", locationKey.getGpsReading().getLocationRadius());
                    }
                    reBroadcastIntent.getIntent().putExtra("re-use", true);
                    try {
                        // Scheduling info is stored under the location key itself; read failures
                        // just omit it.
                        NextScheduleDuration nextScheduleDuration = DataHelper.getInstance().get(NextScheduleDuration.class, locationKey.getLocationKey());
                        if (nextScheduleDuration != null) {
                            reBroadcastIntent.getIntent().putExtra("com.zennoza.intent.extra.SCHEDULING_INFO", nextScheduleDuration);
                        }
                    } catch (SerializationException | CoreStorageInitializationException | CoreStorageReadException | CoreStorageUnknownClassException ignored) {
                    }
                    // Sent with sendLBroadcast rather than send, unlike the election broadcasts.
                    reBroadcastIntent.sendLBroadcast();
                }
            }
        }
        else {
            // The first call from performScan passes the ACCEPT intent, which has no WAIT_ROUND,
            // so counting starts at 0.
            int round = 0;
            if (i != null) {
                round = i.getIntExtra(WAIT_ROUND, 0);
            }
            if (round < WAIT_MAX_ROUND) {
                Intent intent = new PredictLocationBroadcast(ctx).setAction("com.zennoza.intent.action.PREDICT_LOCATION_WT").setTargetPackage(ctx.getPackageName()).getIntent();
                intent.putExtra(WAIT_ROUND, round + 1);
                intent.removeExtra("scanMode");
                // waitTimeoutTask stays set until resetVariables, so performScan won't start a
                // second poll chain in the meantime.
                waitTimeoutTask = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                setTimeout(ctx, LOCATION_KEY_WAIT_TIMEOUT, waitTimeoutTask);
            }
            else {
                // Round 9 reached: availability is forced true and the method reruns, which then
                // normally takes the scan-or-reuse branch.
                setLocationKeyAvailable(ctx, true);
                onWaitTimeout(ctx, i);
            }
        }
    }

    /**
     * True when no key is stored or the stored key is marked available; storage read errors also
     * count as no key.
     */
    private static boolean canPerformScan(Context ctx) {
        LocationKey lk = getLocationKey(ctx);
        if (lk == null) {
            return true;
        }
        return lk.isAvailable();
    }

    /**
     * @param ctx            Application context
     * @param nextLocationProviderProcess Process responsible for scanning
     * @param scanMode       Requested scan mode
     */
    private static void performScan(Context ctx, ProcessData nextLocationProviderProcess, ScanMode scanMode, Map<String, String> params) {
        // From API 23, location permissions are granted at runtime; without them the round is
        // cleared and nothing is announced.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PackageUtils.isLocationPermissionsAvailable(ctx)) {
                if(BaseContextUtils.isDebuggable()) {
                    Log.e("Focus", "can't proceed further without Location permissions");
                }
                resetVariables();
                return;
            }
        }

        // Kept for the RESULT handler, which sends params for ON_DEMAND.
        LocationProviderManager.params = params;
        LocationProviderManager.scanMode = scanMode;

        ProcessData selfProcess = null;
        try {
            selfProcess = DataHelper.getInstance().get(ProcessData.class, ctx.getPackageName());
        } catch (SerializationException | CoreStorageUnknownClassException | CoreStorageInitializationException | CoreStorageReadException ignored) {
        }

        // Announces that this package took the scan, carrying its last-used date (now when it has
        // no row). Other packages mark their key busy and update their table; if they were waiting
        // for an accept, they cancel that alarm and arm a result alarm.
        PredictLocationBroadcast acceptBroadcastWrapper = new PredictLocationBroadcast(ctx).setAction("com.zennoza.intent.action.PREDICT_LOCATION_ACCEPT").setLastUsed((selfProcess == null ? ServerDate.getInstance(ctx).getDate() : selfProcess.getLastUsed()));
        acceptBroadcastWrapper.send();

        // Starts the poll only when none is pending; the poll may run synchronously here and start
        // the prediction before elected is set below.
        if(waitTimeoutTask == null) {
            onWaitTimeout(ctx, acceptBroadcastWrapper.getIntent());
        }
        elected = nextLocationProviderProcess;
    }

    /**
     * @param ctx Application context
     * @param pB  Result broadcast, or null to use the stored location key
     */
    public static void onScanResult(Context ctx, PredictLocationBroadcast pB, NextScheduleDuration nextScheduleDuration) {
        // A null broadcast becomes an empty wrapper with no key or scan time, so getLocationByKey
        // falls back to the stored key.
        if (pB == null) {
            pB = new PredictLocationBroadcast(ctx);
        }
        getLocationByKey(ctx, pB, nextScheduleDuration, false);
    }

    /**
     * Closes a round for sender: its row's lastUsed moves to now, pushing it to the back of the
     * election order. When another package did the scan under full service, this package may
     * announce itself; elected is cleared in every case.
     */
    private static void onScanComplete(Context ctx, String sender, UserServiceLevel userServiceLevel, ClientServiceLevel clientServiceLevel) {
        // Locate this process in the Process collection
        ProcessData selfProcess = null;
        try {
            selfProcess = DataHelper.getInstance().get(ProcessData.class, sender);
        } catch (SerializationException | CoreStorageUnknownClassException | CoreStorageInitializationException | CoreStorageReadException ignored) {
        }

        // Update Last Accessed Time
        try {
            if (selfProcess != null) {
                selfProcess.setLastUsed(ServerDate.getInstance(ctx).getDate()).save();
            }
            else {
                new ProcessData(sender, ServerDate.getInstance(ctx).getDate()).save();
            }
        } catch (CoreStorageObjectSaveException ignored) {
        }

        // Only another package's scan triggers the self announcement.
        if (!ctx.getPackageName().equals(sender)) {
            if (UserServiceLevel.ALL_SERVICES_ON.equals(userServiceLevel) && ClientServiceLevel.ENABLED.equals(clientServiceLevel)) {
                List<LocationRequestInfo> allLocationInfoList = null;
                try {
                    allLocationInfoList = DataHelper.getInstance().getAll(LocationRequestInfo.class, 0, 1000);
                } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException ignored) {
                }
                // Request read failures pass null, which leads straight to the announcement.
                broadcastSelfIfNeeded(ctx, allLocationInfoList);
            }
        }
        elected = null;
    }

    /**
     * Broadcasts this package's process info unless it is already the sender of one of the newest
     * requests. The window is twice the number of matching receivers: for 3 receivers count is 6,
     * and if this package sent any of the 6 requests with the latest scan times, nothing is sent.
     * With no receivers found, count is 0 and the loop breaks at once.
     */
    private static void broadcastSelfIfNeeded(Context ctx, List<LocationRequestInfo> allLocationInfoList) {
        int count = getFocusIntentFilterAppsCount(ctx) * 2;

        if (!CollectionUtils.isEmpty(allLocationInfoList)) {
            Collections.sort(allLocationInfoList, new Comparator<LocationRequestInfo>() {
                @Override
                public int compare(LocationRequestInfo lhs, LocationRequestInfo rhs) {
                    // Descending order: newest scan time first.
                    return rhs.getScanTime().compareTo(lhs.getScanTime());
                }
            });
            for (int i = 0; i < allLocationInfoList.size(); ++i) {
                if (i < count) {
                    if (allLocationInfoList.get(i).getSender() != null && allLocationInfoList.get(i).getSender().equals(ctx.getPackageName())) {
                        return;
                    }
                }
                else {
                    break;
                }
            }
        }
        broadcastSelfProcessInfo(ctx);
    }

    /**
     * Sends the predict location request to the given process, or re-broadcasts the
     * stored location key when no new scan is needed.
     */
    private static void sendPredictLocationRequest(ProcessData nextProvider, Context ctx, ScanMode scanMode) {
        // A new scan is requested only when the stored key is missing or stale; otherwise the
        // stored key is rebroadcast as a result.
        if (shouldPerformScan(ctx)) {
            ProcessData selfProcess = null;
            try {
                selfProcess = DataHelper.getInstance().get(ProcessData.class, ctx.getPackageName());
            } catch (SerializationException | CoreStorageUnknownClassException | CoreStorageInitializationException | CoreStorageReadException ignored) {
            }
            // The request carries the target package, the mode (TRACKING for null) and a creation
            // time, which receivers use to drop requests 4800 ms old or more. This package's
            // lastUsed is added when its row is readable.
            PredictLocationBroadcast broadcastWrapper = new PredictLocationBroadcast(ctx).setAction("com.zennoza.intent.action.PREDICT_LOCATION").setTargetPackage(nextProvider.getPackageName()).setScanMode_Str(scanMode == null ? ScanMode.TRACKING.toString() : scanMode.toString()).setCreatedAt(ServerDate.getInstance(ctx).getDate());
            if (selfProcess != null) {
                broadcastWrapper.setLastUsed(selfProcess.getLastUsed());
            }
            broadcastWrapper.send();
            // Records the target and arms the 5 s accept alarm; an ACCEPT cancels it, otherwise
            // onAcceptTimeout deletes the target and reelects.
            elected = nextProvider;
            LocationProviderManager.scanMode = scanMode;
            setAcceptTimeout(ctx);
        }
        else {
            // Same reuse path as in onWaitTimeout. The mode comes from the static field rather
            // than the parameter, and every caller passes the same value.
            if (resultTimeoutTask != null) {
                AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                am.cancel(resultTimeoutTask);
            }
            LocationKey locationKey = getLocationKey(ctx);
            if (locationKey != null) {
                PredictLocationBroadcast reBroadcastIntent = new PredictLocationBroadcast(ctx).setAction("com.zennoza.intent.action.PREDICT_LOCATION_RESULT").setLocationKey(locationKey.getLocationKey()).setScanTime(locationKey.getScanTime()).setScanMode_Str((LocationProviderManager.scanMode == null ? ScanMode.TRACKING : LocationProviderManager.scanMode).toString());
                reBroadcastIntent.getIntent().putExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", locationKey.getIsServerRechable());
                if (locationKey.getGpsReading() != null) {
                    reBroadcastIntent.getIntent().putExtra("com.zennoza.intent.extra.gps.latitude", locationKey.getGpsReading().getLatitude()).putExtra("com.zennoza.intent.extra.gps.longitude", locationKey.getGpsReading().getLongitude()).putExtra("com.zennoza.intent.extra.gps.accuracy", locationKey.getGpsReading().getLocationRadius());
                }
                reBroadcastIntent.getIntent().putExtra("re-use", true);
                try {
                    NextScheduleDuration nextScheduleDuration = DataHelper.getInstance().get(NextScheduleDuration.class, locationKey.getLocationKey());
                    if (nextScheduleDuration != null) {
                        reBroadcastIntent.getIntent().putExtra("com.zennoza.intent.extra.SCHEDULING_INFO", nextScheduleDuration);
                    }
                } catch (SerializationException | CoreStorageUnknownClassException | CoreStorageInitializationException | CoreStorageReadException ignored) {
                }
                reBroadcastIntent.sendLBroadcast();
            }
        }
    }

    /**
     * ELAPSED_REALTIME_WAKEUP counts from boot, so wall-clock changes don't shift the alarm and
     * the device wakes for it; set() may be delivered later than requested on newer Android
     * releases.
     */
    private static void setTimeout(Context ctx, long timeout, PendingIntent pendingIntent) {
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeout, pendingIntent);
    }

    /**
     * Resolves the key and scan time, from the broadcast or the stored key, and finds or creates
     * the matching LocationRequestInfo. It then serves a cached location for a real key, asks
     * FocusServices to fetch one when no cache entry exists, or shares GPS data for the
     * placeholder key "0". onScanResult, its one caller, passes isSyncScan false, so
     * updateScheduler gets null here.
     */
    private static void getLocationByKey(Context ctx, PredictLocationBroadcast pB, NextScheduleDuration nextScheduleDuration, boolean isSyncScan) {
        LocationKey locationKey = null;
        String lkString = pB.getLocationKey();
        Date lkScanTime = pB.getScanTime();
        // Request id that the RESULT handler puts on the broadcast.
        String requestId = pB.getIntent().getStringExtra("com.zennoza.intent.extra.REQUEST_ID");
        // When the broadcast lacks a key or scan time, the stored key is used, and its GPS reading
        // can then be attached below.
        if (lkString == null || lkScanTime == null) {
            // Fall back to the stored location key
            locationKey = getLocationKey(ctx);
            if (locationKey == null) {
                // Nothing to serve; only the next wake-up is scheduled.
                updateScheduler(ctx, !isSyncScan ? null : nextScheduleDuration);
                return;
            }
            lkString = locationKey.getLocationKey();
            lkScanTime = locationKey.getScanTime();
        }

        try {
            LocationRequestInfo locationRequestInfo = null;
            // Looks the request up by id when known, otherwise takes the first request whose scan
            // time equals the key's.
            if (requestId != null) {
                locationRequestInfo = DataHelper.getInstance().get(LocationRequestInfo.class, requestId);
            }
            else {
                List<LocationRequestInfo> locationInfoList = DataHelper.getInstance().getAll(LocationRequestInfo.class, 0, 1000);
                if (!CollectionUtils.isEmpty(locationInfoList)) {
                    for (LocationRequestInfo info : locationInfoList) {
                        if (info.getScanTime() != null && info.getScanTime().equals(lkScanTime)) {
                            locationRequestInfo = info;
                            break;
                        }
                    }
                }
            }

            // No matching request: a new one is created and saved so the result can be tracked; a
            // save failure is only printed in debuggable builds.
            if (locationRequestInfo == null && lkString != null && lkScanTime != null) {
                locationRequestInfo = new LocationRequestInfo().setScanTime(lkScanTime).setRequestId(StringUtils.getUuid(6)).setLocationKey(lkString);
                if (locationKey != null && locationKey.getGpsReading() != null) {
                    locationRequestInfo.setGpsReading(locationKey.getGpsReading());
                }
                try {
                    locationRequestInfo.setCreatedAt(ServerDate.getInstance(ctx).getDate()).save();
                } catch (CoreStorageObjectSaveException e) {
                    if (BaseContextUtils.isDebuggable()) e.printStackTrace();
                }
            }

            List<FALocationObjectCache> locationCacheList = DataHelper.getInstance().getAll(FALocationObjectCache.class, 0, 32000);
            if (locationRequestInfo != null) {
                // "0" is the key value setLocationKeyAvailable gives its placeholder; anything
                // else is a real key.
                if (!lkString.equals("0")) {
                    // No scheduling info means 0 ms is passed on.
                    long nextSchedulerTime = nextScheduleDuration == null ? 0 : nextScheduleDuration.getNextTrackDurationInMillis();
                    if (!CollectionUtils.isEmpty(locationCacheList)) {
                        // Expired cache entries are deleted before the cache is looked up by key.
                        performCacheCleanUp(ctx, locationCacheList);
                        FALocationObjectCache faLocationObjectCache = DataHelper.getInstance().get(FALocationObjectCache.class, lkString);
                        if (faLocationObjectCache != null && faLocationObjectCache.getFaLocation() != null) {
                            // Already served: only ON_DEMAND notifies the client again; other
                            // modes stop here.
                            if (locationRequestInfo.getIsServed()) {
                                if (ScanMode.ON_DEMAND.equals(scanMode)) {
                                    FocusInternalBroadcast broadcast = new FocusInternalBroadcast(ctx).setRequestId(locationRequestInfo.getRequestId());
                                    broadcast.sendLocationBroadcast();
                                    FocusServices.getInstance().sendServedLocationDetails(ctx, FocusSdkService.class, lkString, lkScanTime, nextSchedulerTime);
                                }
                                return;
                            }
                            // Marked served before notifying, so a repeated result takes the
                            // branch above.
                            locationRequestInfo.setIsServed(true).save();
                            // The client is told only if the scan is within the post-process time
                            // limit; the served details go to FocusServices either way.
                            if (shouldPostProcessResultToClient(ctx, lkScanTime)) {
                                FocusInternalBroadcast broadcast = new FocusInternalBroadcast(ctx).setRequestId(locationRequestInfo.getRequestId());
                                broadcast.sendLocationBroadcast();
                            }
                            FocusServices.getInstance().sendServedLocationDetails(ctx, FocusSdkService.class, lkString, lkScanTime, nextSchedulerTime);
                            return;
                        }
                    }

                    // No cached location object: FocusServices is asked to resolve the key.
                    FocusServices.getInstance().getLocationByClient(ctx, lkString, lkScanTime, locationRequestInfo.getRequestId(), FocusSdkService.class, nextSchedulerTime);
                }
                else {
                    // ON_DEMAND with the placeholder key: the sender is taken from the stored
                    // key's scanned app, then the request's sender, then the broadcast's sender.
                    if (scanMode != null && ScanMode.ON_DEMAND.equals(scanMode)) {
                        if ((locationKey = getLocationKey(ctx)) != null) {
                            String sender = null;
                            if (locationKey.getScannedApp() != null) {
                                sender = locationKey.getScannedApp();
                            }
                            else if (locationRequestInfo.getSender() != null) {
                                sender = locationRequestInfo.getSender();
                            }
                            else {
                                sender = pB.getSender();
                            }
                            // Rescans when there is no sender, when another package's key was
                            // created more than 7000 ms ago, or when the broadcast had no key. For
                            // example, a key created by another package at T and checked at T +
                            // 8000 is deleted, and a new request starts.
                            if (sender == null || (!sender.equals(ctx.getPackageName()) && ServerDate.getInstance(ctx).getTime() - locationKey.getCreatedAt().getTime() > 7000) || pB.getLocationKey() == null) {
                                // The stored key can't be reused, scan again
                                locationKey.delete();
                                processPredictLocationRequest(ctx, scanMode, params);
                                return;
                            }
                            shareGpsData(ctx, scanMode, locationRequestInfo);
                        }
                    }
                    else if ("0".equals(lkString)) {
                        // In this branch lkString is always "0", so every mode other than
                        // ON_DEMAND, including null, shares the GPS data.
                        shareGpsData(ctx, scanMode, locationRequestInfo);
                    }
                    updateScheduler(ctx, !isSyncScan ? null : nextScheduleDuration);
                }
            }
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | SerializationException |
                CoreStorageObjectSaveException | CoreStorageObjectDeleteException | CoreStorageInitializationException e) {
            if (BaseContextUtils.isDebuggable()) e.printStackTrace();
        }
    }

    /**
     * True when date lies within the client's post-process limit before now; with no limit set the
     * window is 3,600,000 ms (60 min). For a limit of 5 min (300,000 ms), a scan 4 min ago passes
     * and one 6 min ago doesn't. A null date gives false.
     */
    private static boolean shouldPostProcessResultToClient(Context ctx, Date date) {
        if (date == null) {
            return false;
        }
        ClientConfiguration clientConfiguration;
        try {
            clientConfiguration = ClientConfiguration.getConfiguration(ctx);
        } catch (CoreStorageReadException e) {
            clientConfiguration = new ClientConfiguration();
        }
        return (ServerDate.getInstance(ctx).getTime() - date.getTime() <= (clientConfiguration.getPostProcessTimeLimitInMins() == null ? 3600000L : (clientConfiguration.getPostProcessTimeLimitInMins().longValue() * 60L * 1000L)));
    }

    /**
     * Unserved requests are marked served and announced if recent; served ones are announced again
     * only in ON_DEMAND. A save failure skips the announcement.
     */
    private static void shareGpsData(Context ctx, ScanMode scanMode, LocationRequestInfo locationRequestInfo) {
        if (locationRequestInfo != null) {
            FocusInternalBroadcast broadcast = new FocusInternalBroadcast(ctx);
            try {
                if (locationRequestInfo.getIsServed()) {
                    if (ScanMode.ON_DEMAND.equals(scanMode)) {
                        broadcast.setRequestId(locationRequestInfo.getRequestId()).sendLocationBroadcast();
                    }
                }
                else {
                    locationRequestInfo.setIsServed(true).save();
                    if (shouldPostProcessResultToClient(ctx, locationRequestInfo.getScanTime())) {
                        broadcast.setRequestId(locationRequestInfo.getRequestId()).sendLocationBroadcast();
                    }
                }
            } catch (CoreStorageObjectSaveException ignored) {
            }
        }
    }

    /**
     * Turns the next track duration (0 when null) into a wake-up time, wraps it with
     * SchedulerManager.getNextSchedulingInfo and schedules FocusSdkService.
     */
    private static void updateScheduler(Context ctx, NextScheduleDuration nextScheduleDuration) {
        setNextScheduleWakeUp(ctx, SchedulerManager.getNextSchedulingInfo(calculateNextScheduleWakeUp(ctx, nextScheduleDuration == null ? 0 : nextScheduleDuration.getNextTrackDurationInMillis())));
    }

    /**
     * Returns the first stored LocationKey or null; read or initialization errors also give null,
     * which callers treat as no key, meaning a scan is both allowed and needed.
     */
    private static LocationKey getLocationKey(Context ctx) {
        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(ctx);
            }

            List<LocationKey> locationKey = DataHelper.getInstance().getAll(LocationKey.class, 0, 1);
            if (CollectionUtils.isEmpty(locationKey) || locationKey.get(0) == null) {
                return null;
            }
            return locationKey.get(0);
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException e) {
            return null;
        }
    }

    /**
     * Ties the request params to the current stored key; no key or null params sends nothing.
     */
    private static void sendParamsByKey(Context ctx, ScanMode scanMode, Map<String, String> params) {
        LocationKey locationKey = getLocationKey(ctx);
        if (locationKey != null && params != null) {
            FocusServices.getInstance().associateLocationParams(ctx, scanMode, locationKey.getLocationKey(), locationKey.getScanTime(), params, FocusSdkService.class);
        }
    }

    /**
     * Reads the default tracking durations from user and client configuration (0 when unset or
     * unreadable) and lets SchedulerManager combine them with the first argument, which
     * updateScheduler fills with a duration in ms. Initialization failure returns 0.
     */
    private static long calculateNextScheduleWakeUp(Context ctx, long serverTime) {
        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(ctx);
            }

            long userTrackingDuration = 0;
            long clientTrackingDuration = 0;

            try {
                UserConfiguration userConfiguration = UserConfiguration.getConfiguration(ctx);
                userTrackingDuration = userConfiguration.getUserDefaultTrackingDuration() == null ? 0 : userConfiguration.getUserDefaultTrackingDuration().longValue();
            } catch (CoreStorageReadException ignore) {
            }

            try {
                ClientConfiguration clientConfiguration = ClientConfiguration.getConfiguration(ctx);
                clientTrackingDuration = clientConfiguration.getClientDefaultTrackingDuration() == null ? 0 : clientConfiguration.getClientDefaultTrackingDuration().longValue();
            } catch (CoreStorageReadException ignore) {
            }

            return SchedulerManager.nextScheduleWakeUp(ctx, serverTime, userTrackingDuration, clientTrackingDuration);
        } catch (CoreStorageInitializationException ignored) {
        }
        return 0;
    }

    /**
     * Same wake-up computation as updateScheduler, but it only returns the scheduling bundle
     * without applying it.
     */
    private static Bundle saveNextSchedulingInfo(Context ctx, long serverTime) {
        return SchedulerManager.getNextSchedulingInfo(calculateNextScheduleWakeUp(ctx, serverTime));
    }

    private static void setNextScheduleWakeUp(Context ctx, Bundle bundle) {
        SchedulerManager.setNextSchedule(ctx, bundle, FocusSdkService.class);
    }

    /**
     * Duration from the first stored NextScheduleDuration row, or 0 when none exists or storage
     * fails.
     */
    private static long getServerTimePeriod() {
        try {
            List<NextScheduleDuration> nsdList = DataHelper.getInstance().getAll(NextScheduleDuration.class, 0, 1);
            if (!CollectionUtils.isEmpty(nsdList) && nsdList.get(0) != null) {
                return nsdList.get(0).getNextTrackDurationInMillis();
            }
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException ignored) {
        }
        return 0;
    }

    /**
     * Ends a round by clearing static state. It drops the alarm references without cancelling
     * them, so an alarm already set still fires and its handler finds nothing elected;
     * onAcceptTimeout then just resets again.
     */
    private static void resetVariables() {
        scanMode = null;
        params = null;
        acceptTimeoutTask = null;
        resultTimeoutTask = null;
        waitTimeoutTask = null;
        elected = null;
        participateInElection = true;
    }

    /**
     * True, meaning a scan is needed, when no key exists, when its scan time is more than 10,000
     * ms in the future, or when it is more than 58,000 ms old. A key scanned 30 s ago is reused;
     * one scanned 60 s ago is not.
     */
    private static boolean shouldPerformScan(Context ctx) {
        boolean isHit = true;
        LocationKey lk = getLocationKey(ctx);
        if (lk == null) {
            return true;
        }
        // Scan time lies too far in the future
        if (lk.getScanTime().getTime() - ServerDate.getInstance(ctx).getTime() > 10000) {
            return true;
        }
        isHit = (ServerDate.getInstance(ctx).getTime() - lk.getScanTime().getTime() > LOCATION_KEY_TOLERANCE);
        return isHit;
    }

    /**
     * Sets the stored key's availability, creating the placeholder key "0" when none exists. The
     * placeholder's scan and creation times are backdated 58 s, so shouldPerformScan treats it as
     * stale. Nothing is written if storage can't be initialized, and save failures are ignored.
     */
    private static void setLocationKeyAvailable(Context ctx, boolean isAvailable) {
        LocationKey lk = getLocationKey(ctx);
        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(ctx);
            }
        } catch (CoreStorageInitializationException ignored) {
        }

        if (DataHelper.isInitialized()) {
            try {
                if (lk == null) {
                    lk = new LocationKey().setAvailability(isAvailable).setCreatedAt(new Date(ServerDate.getInstance(ctx).getTime() - LOCATION_KEY_TOLERANCE)).setScanTime(new Date(ServerDate.getInstance(ctx).getTime() - LOCATION_KEY_TOLERANCE)).setLocationKey("0");
                    lk.save();
                }
                else {
                    lk.setAvailability(isAvailable).save();
                }
            } catch (CoreStorageObjectSaveException ignored) {
            }
        }
    }

    /**
     * Deletes cache entries whose lastUpdatedAt is older than the client's cache duration, removes
     * them from the given list in place and returns that same list. Entries whose delete fails
     * stay in the list. Class-level synchronization serializes concurrent clean-ups in this
     * process.
     */
    private static synchronized List<FALocationObjectCache> performCacheCleanUp(Context ctx, List<FALocationObjectCache> locationCacheList) {
        List<FALocationObjectCache> deletableObjects = new ArrayList<>();
        ClientConfiguration clientConfiguration;
        try {
            clientConfiguration = ClientConfiguration.getConfiguration(ctx);
        } catch (CoreStorageReadException e) {
            clientConfiguration = new ClientConfiguration();
        }
        Long cacheExpiry = clientConfiguration.getLocationDataCacheDuration();
        for (FALocationObjectCache locationObjectCache : locationCacheList) {
            if (ServerDate.getInstance(ctx).getTime() - locationObjectCache.getLastUpdatedAt().getTime() > cacheExpiry) {
                try {
                    locationObjectCache.delete();
                    deletableObjects.add(locationObjectCache);
                } catch (CoreStorageObjectDeleteException ignored) {
                }
            }
        }
        locationCacheList.removeAll(deletableObjects);
        return locationCacheList;
    }

    /*
     * removes all request info older then 2hrs
     */
    synchronized static void removeOldRequests(Context ctx) {
        try {
            List<LocationRequestInfo> requestInfos = DataHelper.getInstance().getAll(LocationRequestInfo.class, 0, 1000);
            for (LocationRequestInfo requestInfo : requestInfos) {
                // A request is deleted once createdAt + 7,200,000 ms is before now; created at T,
                // it goes at T + 7,200,001.
                if (requestInfo.getCreatedAt().getTime() + 7200000L - ServerDate.getInstance(ctx).getTime() < 0) {
                    requestInfo.delete();
                }
            }
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageObjectDeleteException | CoreStorageInitializationException ignored) {
        }
    }

    /**
     * Server-confirmed results go through onScanResult. Otherwise the next wake-up is scheduled
     * unless the round is SYNC, and ON_DEMAND callers get the GPS fallback. Both checks use the
     * static scanMode, not the broadcast's mode.
     */
    private static void postProcessResult(Context ctx, PredictLocationBroadcast pB, NextScheduleDuration nextScheduleDuration) {
        if (pB.getIntent().getBooleanExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", false)) {
            onScanResult(ctx, pB, nextScheduleDuration);
        }
        else {
            if (!ScanMode.SYNC.equals(scanMode)) {
                updateScheduler(ctx, nextScheduleDuration);
            }
            if (ScanMode.ON_DEMAND.equals(scanMode)) {
                sendGpsInfo(ctx, pB);
            }
        }
    }

    /**
     * Counts the broadcast receivers on the device that match the PREDICT_LOCATION action; 0 when
     * the query finds none.
     */
    private static int getFocusIntentFilterAppsCount(Context ctx) {
        List<ResolveInfo> resolveInfoList = ctx.getPackageManager().queryBroadcastReceivers(new Intent("com.zennoza.intent.action.PREDICT_LOCATION"), PackageManager.GET_ACTIVITIES);
        if (!CollectionUtils.isEmpty(resolveInfoList)) {
            return resolveInfoList.size();
        }
        return 0;
    }

    /**
     * Null unless a latitude extra is present; a missing longitude or accuracy becomes 0.
     */
    private static GPSReading getGpsInfo(Intent intent) {
        if (!intent.hasExtra("com.zennoza.intent.extra.gps.latitude")) {
            return null;
        }
        GPSReading gpsReading = new GPSReading().setLatitude(intent.getDoubleExtra("com.zennoza.intent.extra.gps.latitude", 0));
        gpsReading.setLongitude(intent.getDoubleExtra("com.zennoza.intent.extra.gps.longitude", 0));
        gpsReading.setLocationRadius(intent.getDoubleExtra("com.zennoza.intent.extra.gps.accuracy", 0));
        return gpsReading;
    }

    /**
     * First stored request whose scan time equals scanTime; null for null input, no match or
     * storage errors.
     */
    private static LocationRequestInfo getRequestInfo(Date scanTime) {
        if (scanTime == null) {
            return null;
        }
        List<LocationRequestInfo> locationInfoList;
        try {
            locationInfoList = DataHelper.getInstance().getAll(LocationRequestInfo.class, 0, 1000);
            if (!CollectionUtils.isEmpty(locationInfoList)) {
                for (LocationRequestInfo info : locationInfoList) {
                    if (scanTime.equals(info.getScanTime())) {
                        return info;
                    }
                }
            }
        } catch (CoreStorageUnknownClassException | CoreStorageInitializationException | CoreStorageReadException ignored) {
        }
        return null;
    }

    /**
     * Reports an unreachable server to the client, keeping GPS data on the request when possible.
     * A request found by id is reused, otherwise a new unsaved one is built. Without stored or
     * broadcast GPS, the failure goes out with no request id; otherwise the reading is attached
     * and saved, and the failure carries the request id.
     */
    private static void sendGpsInfo(Context ctx, PredictLocationBroadcast pB) {
        String requestId = pB.getIntent().getStringExtra("com.zennoza.intent.extra.REQUEST_ID");
        LocationRequestInfo locationRequestInfo = null;
        if (requestId != null) {
            try {
                locationRequestInfo = DataHelper.getInstance().get(LocationRequestInfo.class, requestId);
            } catch (SerializationException | CoreStorageUnknownClassException | CoreStorageInitializationException | CoreStorageReadException ignored) {
            }
        }

        if (locationRequestInfo == null) {
            locationRequestInfo = new LocationRequestInfo().setScanTime(pB.getScanTime()).setLocationKey(pB.getLocationKey()).setRequestId(StringUtils.getUuid(6)).setCreatedAt(ServerDate.getInstance(ctx).getDate());
        }

        if (locationRequestInfo.getGpsReading() == null) {
            GPSReading gpsReading = getGpsInfo(pB.getIntent());
            if (gpsReading == null) {
                FocusInternalBroadcast intent = new FocusInternalBroadcast(ctx).setFailureCause("Server Unreachable, We have saved your request");
                intent.sendLocationBroadcast();
                return;
            }

            locationRequestInfo.setGpsReading(gpsReading);
            try {
                locationRequestInfo.save();
            } catch (CoreStorageObjectSaveException ignored) {
            }
        }

        FocusInternalBroadcast intent = new FocusInternalBroadcast(ctx).setRequestId(locationRequestInfo.getRequestId()).setFailureCause("Server Unreachable, We have saved your request");
        intent.sendLocationBroadcast();
    }

    /**
     * Makes sure this package has a row, then sends UPDATE_PROCESSES with its lastUsed; receivers
     * in other packages add the row or move it forward.
     */
    private static void broadcastSelfProcessInfo(Context ctx) {
        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(ctx);
            }
            ProcessData selfProcessData = DataHelper.getInstance().get(ProcessData.class, ctx.getPackageName());
            if (selfProcessData == null) {
                selfProcessData = new ProcessData(ctx.getPackageName(), ServerDate.getInstance(ctx).getDate());
                try {
                    selfProcessData.save();
                } catch (CoreStorageObjectSaveException ignored) {

                }
            }
            new PredictLocationBroadcast(ctx).setAction("com.zennoza.intent.action.UPDATE_PROCESSES").setLastUsed(selfProcessData.getLastUsed()).send();
        } catch (CoreStorageReadException | CoreStorageInitializationException | SerializationException
                | CoreStorageUnknownClassException ignore) {
        }
    }

    /**
     * Entry point for package removal, the PREDICT_LOCATION family of broadcasts (the wrapper's
     * action picks the step) and location provider changes. Package removal is handled before the
     * SDK state check, so table clean-up runs whatever the SDK state.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // Updates, where EXTRA_REPLACING is true, keep the row; only a real uninstall removes
            // it.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                updateProcessTable(context, intent);
            }
            return;
        }

        // Every other event is ignored unless the SDK state is ALL_OK.
        if (!FocusSdkState.ALL_OK.equals(StateUtils.getSdkState(context)))
        {
            return;
        }
        else if (intent.getAction().equals("com.zennoza.intent.action.PREDICT_LOCATION")) {
            PredictLocationBroadcast pB = new PredictLocationBroadcast(context, intent);
            switch (pB.getAction()) {
                // An election request, from another package or from this one.
                case "com.zennoza.intent.action.PREDICT_LOCATION": {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!PackageUtils.isLocationPermissionsAvailable(context)) {
                            resetVariables();
                            return;
                        }
                    }

                    // A request from another package has its lastUsed merged first. For example,
                    // createdAt T received at T + 5000 is at least 4800 ms old, so the request is
                    // stale and only this package's info is broadcast. Requests without createdAt
                    // are never stale.
                    if (!context.getPackageName().equals(pB.getSender())) {
                        updateProcessTableData(context, pB, false);
                        if (pB.getCreatedAt() != null && (ServerDate.getInstance(context).getTime() - pB.getCreatedAt().getTime() >= (RESULT_TIMEOUT / 10))) {
                            // Request is stale, only announce this process
                            broadcastSelfProcessInfo(context);
                        }
                        else {
                            processPredictLocationRequest(context, ScanMode.valueOf(pB.getScanMode_Str()), null);
                        }
                    }
                    else {
                        // This package's own request is processed without the staleness check.
                        processPredictLocationRequest(context, ScanMode.valueOf(pB.getScanMode_Str()), null);
                    }
                    break;
                }
                // Some package accepted a scan.
                case "com.zennoza.intent.action.PREDICT_LOCATION_ACCEPT": {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!PackageUtils.isLocationPermissionsAvailable(context)) {
                            resetVariables();
                            return;
                        }
                    }

                    // Another package is scanning, so this package's key is marked busy and its
                    // row updated.
                    if (!context.getPackageName().equals(pB.getSender())) {
                        setLocationKeyAvailable(context, false);
                        updateProcessTableData(context, pB, false);
                    }
                    // Only a package that armed an accept alarm cancels it; when the acceptor is
                    // another package, it then waits up to 48 s for the result.
                    if (acceptTimeoutTask != null) {
                        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        am.cancel(acceptTimeoutTask);

                        if (!context.getPackageName().equals(pB.getSender())) {
                            setResultTimeout(context);
                        }
                    }
                    break;
                }
                case "com.zennoza.intent.action.PREDICT_LOCATION_AT": {
                    onAcceptTimeout(context);
                    break;
                }
                case "com.zennoza.intent.action.PREDICT_LOCATION_WT": {
                    onWaitTimeout(context, intent);
                    break;
                }
                // A scan result or a rebroadcast stored key.
                case "com.zennoza.intent.action.PREDICT_LOCATION_RESULT": {
                    // Results without a scan time are dropped before anything is cancelled or
                    // freed.
                    if (pB.getScanTime() == null) {
                        return;
                    }

                    // Non-SYNC results end the round, so every pending alarm is cancelled.
                    if (!ScanMode.SYNC.toString().equals(pB.getScanMode_Str())) {
                        if (acceptTimeoutTask != null) {
                            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            am.cancel(acceptTimeoutTask);
                        }
                        if (waitTimeoutTask != null) {
                            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            am.cancel(waitTimeoutTask);
                        }
                        if (resultTimeoutTask != null) {
                            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            am.cancel(resultTimeoutTask);
                        }
                    }

                    // Without permission, the sender's row is set to now and the round is cleared;
                    // the key availability is left as is.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!PackageUtils.isLocationPermissionsAvailable(context)) {
                            updateProcessTableData(context, pB.setLastUsed(ServerDate.getInstance(context).getDate()), false);
                            resetVariables();
                            return;
                        }
                    }

                    try {
                        if (!DataHelper.isInitialized()) {
                            DataHelper.initialize(context);
                        }

                        // Unreadable configurations fall back to default-constructed objects.
                        UserConfiguration userConfiguration;
                        try {
                            userConfiguration = UserConfiguration.getConfiguration(context);
                        } catch (CoreStorageReadException e) {
                            userConfiguration = new UserConfiguration();
                        }

                        ClientConfiguration clientConfiguration;
                        try {
                            clientConfiguration = ClientConfiguration.getConfiguration(context);
                        } catch (CoreStorageReadException e) {
                            clientConfiguration = new ClientConfiguration();
                        }

                        // For this package's own fresh result with a real key, the round is closed
                        // here and the key is not stored again below. The return still runs the
                        // finally block, which frees the key for non-SYNC modes.
                        if (context.getPackageName().equals(pB.getSender())) {
                            if (!"0".equals(pB.getLocationKey())) {
                                if (!intent.getBooleanExtra("re-use", false)) {
                                    if (!ScanMode.SYNC.toString().equals(pB.getScanMode_Str())) {
                                        onScanComplete(context, pB.getSender(), userConfiguration.getUserServiceLevel(), clientConfiguration.getClientServiceLevel());
                                    }
                                    removeOldRequests(context);
                                    if (ScanMode.ON_DEMAND.equals(scanMode)) {
                                        sendParamsByKey(context, scanMode, params);
                                    }
                                    resetVariables();
                                    return;
                                }
                            }
                        }

                        // Request matching this scan time, if any.
                        LocationRequestInfo locationRequestInfo = getRequestInfo(pB.getScanTime());

                        // Outside ON_DEMAND, a request already served is not processed twice; the
                        // finally block still frees the key.
                        if (locationRequestInfo != null && !ScanMode.ON_DEMAND.equals(scanMode) && locationRequestInfo.getIsServed()) {
                            // Already served
                            return;
                        }

                        LocationKey newLocationKey = null;
                        if (!ScanMode.SYNC.toString().equals(pB.getScanMode_Str())) {
                            // Only a key from another package is stored. An equal or newer scan
                            // time replaces the stored key, so an older result never overwrites a
                            // newer one.
                            if (!context.getPackageName().equals(pB.getSender())) {
                                LocationKey locationKey = getLocationKey(context);
                                if (locationKey == null || locationKey.getScanTime().compareTo(pB.getScanTime()) <= 0) {
                                    newLocationKey = new LocationKey().setLocationKey(pB.getLocationKey()).setAvailability(true).setScanTime(pB.getScanTime()).setCreatedAt(ServerDate.getInstance(context).getDate()).setIsServerRechable(intent.getBooleanExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", false)).setScannedApp(pB.getSender());
                                    try {
                                        newLocationKey.setGpsReading(getGpsInfo(intent));
                                        DataHelper.getInstance().removeAndSave(LocationKey.class, newLocationKey);
                                    } catch (CoreStorageWriteException | SerializationException |
                                            CoreStorageKeyReadException | CoreStorageUnknownClassException ignored) {
                                    }
                                }
                                try {
                                    // A real key records what the scanning package needs for its
                                    // next scan, including the BLE flag; the placeholder key
                                    // clears all NextScanInfo rows.
                                    if (!"0".equals(pB.getLocationKey())) {
                                        new NextScanInfo().setRequestedAppName(pB.getSender()).setReadTime(pB.getScanTime()).setExtraScanInfoNeeded(true).setBleScanRequired(intent.getBooleanExtra("com.zennoza.intent.extra.BLE_SCAN_NEEDED", false)).save();
                                    }
                                    else {
                                        DataHelper.getInstance().removeAll(NextScanInfo.class);
                                    }
                                } catch (CoreStorageObjectSaveException ignored) {
                                } catch (CoreStorageUnknownClassException ignored) {
                                }
                            }
                        }

                        // Request records are kept for ON_DEMAND or under full service.
                        if (ScanMode.ON_DEMAND.equals(scanMode) || (ClientServiceLevel.ENABLED.equals(clientConfiguration.getClientServiceLevel()) && UserServiceLevel.ALL_SERVICES_ON.equals(userConfiguration.getUserServiceLevel()))) {
                            if (locationRequestInfo == null) {
                                locationRequestInfo = new LocationRequestInfo().setLocationKey(pB.getLocationKey()).setScanTime(pB.getScanTime()).setRequestId(StringUtils.getUuid(6));
                            }
                            else {
                                locationRequestInfo.setLocationKey(pB.getLocationKey());
                            }
                            // The sender is recorded only for non-SYNC, non-reused results, so a
                            // rebroadcast key leaves the recorded sender unchanged.
                            if (!ScanMode.SYNC.equals(scanMode) && !intent.getBooleanExtra("re-use", false)) {
                                locationRequestInfo.setSender(pB.getSender());
                            }
                            // GPS comes from the key just stored, or straight from the broadcast
                            // extras.
                            if (newLocationKey == null) {
                                locationRequestInfo.setGpsReading(getGpsInfo(intent));
                            }
                            else {
                                locationRequestInfo.setGpsReading(newLocationKey.getGpsReading());
                            }
                            try {
                                locationRequestInfo.setCreatedAt(ServerDate.getInstance(context).getDate()).save();
                            } catch (CoreStorageObjectSaveException ignored) {

                            }
                            // The id goes onto the wrapper's intent so that getLocationByKey and
                            // sendGpsInfo find this request.
                            pB.getIntent().putExtra("com.zennoza.intent.extra.REQUEST_ID", locationRequestInfo.getRequestId());
                        }

                        // Under full service, results are processed with the scheduling info from
                        // the broadcast.
                        if (ClientServiceLevel.ENABLED.equals(clientConfiguration.getClientServiceLevel()) && UserServiceLevel.ALL_SERVICES_ON.equals(userConfiguration.getUserServiceLevel())) {
                            postProcessResult(context, pB, (NextScheduleDuration) intent.getSerializableExtra("com.zennoza.intent.extra.SCHEDULING_INFO"));
                            if (ScanMode.ON_DEMAND.equals(scanMode)) {
                                sendParamsByKey(context, scanMode, params);
                            }
                        }
                        else if ((UserServiceLevel.BACKGROUND_TRACKING_OFF.equals(userConfiguration.getUserServiceLevel()) || ClientServiceLevel.BACKGROUND_TRACKING_DISABLED.equals(clientConfiguration.getClientServiceLevel())) && ScanMode.ON_DEMAND.equals(scanMode)) {
                            // Reached when background tracking is off at either level; only
                            // ON_DEMAND results are processed here, without scheduling info.
                            postProcessResult(context, pB, null);
                            sendParamsByKey(context, scanMode, params);
                        }

                        // Fresh non-SYNC results refresh the sender's lastUsed and may trigger a
                        // self announcement.
                        if (!ScanMode.SYNC.toString().equals(pB.getScanMode_Str())) {
                            if (!intent.getBooleanExtra("re-use", false)) {
                                onScanComplete(context, pB.getSender(), userConfiguration.getUserServiceLevel(), clientConfiguration.getClientServiceLevel());
                            }
                        }
                        resetVariables();
                    } catch (CoreStorageInitializationException ignored) {
                    } finally {
                        // Runs on every exit from the try, including the early returns above.
                        if (!ScanMode.SYNC.toString().equals(pB.getScanMode_Str())) {
                            setLocationKeyAvailable(context, true);
                        }
                    }
                    // Skipped by the early returns inside the try; the own-result path has already
                    // pruned old requests.
                    removeOldRequests(context);
                    break;
                }
                case "com.zennoza.intent.action.PREDICT_LOCATION_RT": {
                    onResultTimeout(context);
                    break;
                }

                // Another package pushes its server time to this one.
                case "com.zennoza.intent.action.TIME_CHANGE": {
                    if (!context.getPackageName().equals(pB.getSender())) {
                        updateTime(context, pB);
                    }
                    break;
                }
                // Another package's process info; a missing lastUsed deletes its row.
                case "com.zennoza.intent.action.UPDATE_PROCESSES": {
                    if (!context.getPackageName().equals(pB.getSender())) {
                        updateProcessTableData(context, pB, true);
                    }
                    break;
                }

                default: {
                    break;
                }
            }
        }
        else if ("android.location.PROVIDERS_CHANGED".equals(intent
                .getAction())) {
            // Location providers changed: a TRACKING request starts only when GPS is now on.
            if (GPSUtils.isGPSEnabled(context)) {
                processPredictLocationRequest(context, ScanMode.TRACKING, null);
            }
        }
    }

    /**
     * Adopts server time sent by another package. Missing extras (-1) fall back to this device:
     * elapsed time becomes the current elapsedRealtime, and the delta becomes serverDate minus the
     * wall clock, e.g. serverDate 1,000,500 ms with the clock at 1,000,000 ms gives 500. Without a
     * server date nothing changes. Otherwise the time is stored, replacing the old row, loaded
     * into ServerDate, and the schedulers are rebooted.
     */
    private void updateTime(Context ctx, PredictLocationBroadcast pB) {
        if (pB == null) {
            return;
        }
        Date serverDate = (Date) pB.getIntent().getSerializableExtra("com.zennoza.intent.extra.SERVER_DATE");
        long serverElapsedTime = pB.getIntent().getLongExtra("com.zennoza.intent.extra.SERVER_TIME_ELAPSED", -1);
        long serverTimeDelta = pB.getIntent().getLongExtra("com.zennoza.intent.extra.SERVER_TIME_DELTA", -1);

        if (serverDate == null) {
            return;
        }

        ServerTime serverTime = new ServerTime();
        serverTime.setServerTime(serverDate);
        serverTime.setElapsedTime(serverElapsedTime == -1 ? SystemClock.elapsedRealtime() : serverElapsedTime);
        serverTime.setDeviceTimeDelta(serverTimeDelta == -1 ? serverDate.getTime() - System.currentTimeMillis() : serverTimeDelta);

        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(ctx);
            }
            DataHelper.getInstance().removeAndSave(ServerTime.class, serverTime);
            ServerDate.getInstance(ctx).initServerDate(serverTime.getServerTime());
            SchedulerManager.getInstance().bootSchedulers(ctx, FocusSdkService.class);
        } catch (CoreStorageUnknownClassException | SerializationException | CoreStorageKeyReadException | CoreStorageWriteException | CoreStorageInitializationException ignored) {
        }
    }

    /**
     * Deletes every row for the removed package. For ACTION_PACKAGE_REMOVED the data URI has the
     * form package:<name>, so its scheme-specific part is the package name. Storage errors are
     * ignored.
     */
    private void updateProcessTable(Context ctx, Intent intent) {
        try {
            DataHelper.initialize(ctx);
            List<ProcessData> processList = DataHelper.getInstance().getAll(ProcessData.class, 0, 1000);
            Uri data = intent.getData();
            String pkgName = (data == null) ? null : data.getSchemeSpecificPart();
            if (!CollectionUtils.isEmpty(processList)) {
                for (ProcessData processData : processList) {
                    if (processData.getPackageName().equals(pkgName)) {
                        processData.delete();
                    }
                }
            }
        } catch (CoreStorageUnknownClassException | CoreStorageReadException |
                CoreStorageInitializationException | CoreStorageObjectDeleteException e) {
        }
    }

    /**
     * Merges another package's last-used date into the table. Without a sender nothing happens.
     * Without a date, a process-info broadcast deletes the sender's row and any other broadcast is
     * ignored. A missing row is created, and an existing one only moves forward: stored T with
     * incoming T − 1000 stays at T.
     */
    private void updateProcessTableData(Context ctx, PredictLocationBroadcast intentWrapper, boolean isProcessInfoBroadcast) {
        if (intentWrapper == null || intentWrapper.getSender() == null) {
            return;
        }

        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(ctx);
            }

            String sender = intentWrapper.getSender();
            ProcessData processData = DataHelper.getInstance().get(ProcessData.class, sender);
            if (intentWrapper.getLastUsed() == null) {
                if (isProcessInfoBroadcast && processData != null) {
                    processData.delete();
                }
                return;
            }
            if (processData == null) {
                new ProcessData().setPackageName(sender).setLastUsed(intentWrapper.getLastUsed()).save();
            }
            else if (processData.getLastUsed().compareTo(intentWrapper.getLastUsed()) < 0) {
                processData.setLastUsed(intentWrapper.getLastUsed());
                processData.save();
            }
        } catch (CoreStorageInitializationException | CoreStorageReadException
                | SerializationException | CoreStorageObjectSaveException | CoreStorageObjectDeleteException
                | CoreStorageUnknownClassException ignored) {
        }
    }
}
