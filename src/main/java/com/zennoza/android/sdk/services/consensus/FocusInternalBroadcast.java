package com.zennoza.android.sdk.services.consensus;

import android.content.Context;
import android.content.Intent;

import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;

import java.util.Date;

/**
 * Carries SDK data between components as Intent extras. The Intent constructors unpack the extras,
 * and buildIntent writes them back under the same keys, so any key change must be made on both
 * sides.
 */
public class FocusInternalBroadcast {

    // Extra key of the broadcast base action
    private static final String ACTION = "com.zennoza.intent.action";
    // Extra key of the broadcast intent sender
    private static final String SENDER_PACKAGE = "com.zennoza.intent.SENDER_PACKAGE";
    // Extra key of the string representation of the scan mode
    private static final String SCAN_MODE_STRING = "scanMode_Str";
    /**
     * The scan mode travels twice: as a Serializable enum under this key and as its name under
     * SCAN_MODE_STRING. Readers prefer the name.
     */
    private static final String SCAN_MODE = "com.zennoza.intent.SCAN_MODE";

    // Broadcast Intent
    private Intent broadcastIntent;
    // Current SDK Version
    private String sdkVersion;
    // Sender Package
    private String sender;
    // Application Context
    private Context applicationContext;
    // Scan Mode
    private ScanMode scanMode;
    // Scan mode string version
    private String scanMode_Str;
    // Target Package (if specified)
    private String targetPackage;
    // Base action of the broadcast
    private String action;
    // Next schedule duration information
    private NextScheduleDuration nextScheduleDuration;
    // Server Availability
    private boolean serverAvailabile;
    // Location Key - if associated with this broadcast
    private String locationKey;
    // Scan time of the location
    private Date scanTime;
    // Indication to the receiver that the received location should be post processed
    private boolean shouldPostProcess;
    // Request Id when providing LocationRequest information
    private String requestId;
    // Failure cause
    private String failureCause;
    // GPS Location Latitude if provided
    private Double gpsLatitude;
    // GPS Location Longitude is provided
    private Double gpsLongitude;
    // GPS Accuracy if provided
    private Double gpsAccuracy;

    /**
     * @param applicationContext Application Context
     */
    public FocusInternalBroadcast(Context applicationContext) {
        // Used for outgoing broadcasts. No Intent exists until buildIntent creates one. The
        // "FOCUS" action set here is sent as an extra, not as the Intent action.
        super();
        this.applicationContext = applicationContext;
        this.sdkVersion = BaseContextUtils.getSdkVersion();
        this.sender = applicationContext.getPackageName();
        this.action = "com.zennoza.intent.action.FOCUS";
    }

    /**
     * @param applicationContext Application Context
     * @param broadcastIntent Broadcast Intent
     */
    public FocusInternalBroadcast(Context applicationContext, Intent broadcastIntent) {
        // Used for received broadcasts. Sender and action come from extras and are null if those
        // extras are absent.
        super();
        this.applicationContext = applicationContext;
        this.sdkVersion = BaseContextUtils.getSdkVersion();
        this.broadcastIntent = broadcastIntent;
        this.sender = broadcastIntent.getStringExtra(SENDER_PACKAGE);
        this.action = broadcastIntent.getStringExtra(ACTION);
        this.scanMode_Str = broadcastIntent.getStringExtra(SCAN_MODE_STRING);
        // Fallback order is the name string, then the serialized enum, then TRACKING. Both
        // scanMode and scanMode_Str are always set afterwards.
        if (scanMode_Str == null || scanMode_Str.length() == 0) {
            this.scanMode = (ScanMode) broadcastIntent.getSerializableExtra(SCAN_MODE);
            if (this.scanMode == null) {
                this.scanMode = ScanMode.TRACKING;
            }
            scanMode_Str = this.scanMode.toString();
        } else {
            // ScanMode.valueOf throws IllegalArgumentException for a non-empty name that matches
            // no constant, so a bad extra fails construction.
            this.scanMode = ScanMode.valueOf(scanMode_Str);
        }
        // These casts throw ClassCastException if an extra is present under this key with a
        // different type.
        this.nextScheduleDuration = (NextScheduleDuration) broadcastIntent
                .getSerializableExtra("com.zennoza.intent.extra.SCHEDULING_INFO");
        this.locationKey = broadcastIntent
                .getStringExtra("com.zennoza.intent.extra.LOCATION_KEY");
        this.scanTime = (Date) broadcastIntent
                .getSerializableExtra("com.zennoza.intent.extra.LOCATION_SCANTIME");
        // Missing boolean extras read as false.
        this.serverAvailabile = broadcastIntent
                .getBooleanExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL",
                        false);
        this.shouldPostProcess = broadcastIntent.getBooleanExtra(
                "com.zennoza.intent.extra.POST_PROCESS", false);
    }

    /**
     * @param applicationContext
     * @param broadcastIntent
     * @param targetPackage
     */
    public FocusInternalBroadcast(Context applicationContext, Intent broadcastIntent, String targetPackage) {
        // The received Intent itself is retargeted, not a copy. A null target leaves its package
        // as it was.
        this(applicationContext, broadcastIntent);
        if (targetPackage != null) {
            this.targetPackage = targetPackage;
            this.broadcastIntent.setPackage(targetPackage);
        }
    }

    /**
     * @param applicationContext
     * @param broadcastIntent
     * @param scanMode
     */
    public FocusInternalBroadcast(Context applicationContext, Intent broadcastIntent, ScanMode scanMode) {
        // An explicit mode overrides the one read from the Intent, and null falls back to
        // TRACKING.
        this(applicationContext, broadcastIntent);
        if (scanMode == null) {
            scanMode = ScanMode.TRACKING;
        }
        this.scanMode = scanMode;
        scanMode_Str = this.scanMode.toString();
    }

    /**
     * @return the scanMode_Str
     */
    public String getScanMode_Str() {
        return scanMode_Str;
    }

    /**
     * @param scanMode_Str the scanMode_Str to set
     */
    public FocusInternalBroadcast setScanMode_Str(String scanMode_Str) {
        // Null or empty input becomes TRACKING. An unknown non-empty name throws from valueOf, and
        // in that case neither field is updated.
        if (scanMode_Str == null || scanMode_Str.length() == 0) {
            scanMode_Str = ScanMode.TRACKING.toString();
        }
        this.scanMode_Str = scanMode_Str;
        this.scanMode = ScanMode.valueOf(scanMode_Str);
        return this;
    }

    /**
     * @return the broadcastIntent
     */
    public Intent getBroadcastIntent() {
        // Not a plain getter: this rebuilds the extras on the stored Intent, creating the Intent
        // if needed, on every call.
        return buildIntent();
    }

    /**
     * @param broadcastIntent the broadcastIntent to set
     */
    public FocusInternalBroadcast setBroadcastIntent(Intent broadcastIntent) {
        // Fields are written into this Intent only on the next buildIntent.
        this.broadcastIntent = broadcastIntent;
        return this;
    }

    /**
     * @return the sdkVersion
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Get current sdk version and initialize it to this object
     */
    public FocusInternalBroadcast setSdkVersion() {
        this.sdkVersion = BaseContextUtils.getSdkVersion();
        return this;
    }

    /**
     * @return the sender
     */
    public String getSender() {
        return sender;
    }

    /**
     * @param sender the sender to set
     */
    public FocusInternalBroadcast setSender(String sender) {
        this.sender = sender;
        return this;
    }

    /**
     * @return the applicationContext
     */
    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * @param applicationContext the applicationContext to set
     */
    public FocusInternalBroadcast setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
        return this;
    }

    /**
     * @return the scanMode
     */
    public ScanMode getScanMode() {
        return scanMode;
    }

    /**
     * @param scanMode the scanMode to set
     */
    public FocusInternalBroadcast setScanMode(ScanMode scanMode) {
        if (scanMode == null) {
            scanMode = ScanMode.TRACKING;
        }
        this.scanMode = scanMode;
        this.scanMode_Str = this.scanMode.toString();
        return this;
    }

    /**
     * @return the targetPackage
     */
    public String getTargetPackage() {
        return targetPackage;
    }

    /**
     * @param targetPackage the targetPackage to set
     */
    public FocusInternalBroadcast setTargetPackage(String targetPackage) {
        // If no Intent exists yet, the package is still applied later by buildIntent. A null
        // target leaves an existing package untouched.
        this.targetPackage = targetPackage;
        if (broadcastIntent != null && targetPackage != null) {
            broadcastIntent.setPackage(targetPackage);
        }
        return this;
    }

    /**
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * @param action the action to set
     */
    public FocusInternalBroadcast setAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * @return the nextScheduleDuration
     */
    public NextScheduleDuration getNextScheduleDuration() {
        return nextScheduleDuration;
    }

    /**
     * @param nextScheduleDuration the nextScheduleDuration to set
     */
    public FocusInternalBroadcast setNextScheduleDuration(NextScheduleDuration nextScheduleDuration) {
        this.nextScheduleDuration = nextScheduleDuration;
        return this;
    }

    /**
     * @return the serverAvailabile
     */
    public boolean isServerAvailabile() {
        return serverAvailabile;
    }

    /**
     * @param serverAvailabile the serverAvailabile to set
     */
    public FocusInternalBroadcast setServerAvailabile(boolean serverAvailabile) {
        this.serverAvailabile = serverAvailabile;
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
    public FocusInternalBroadcast setLocationKey(String locationKey) {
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
     */
    public FocusInternalBroadcast setScanTime(Date scanTime) {
        this.scanTime = scanTime;
        return this;
    }

    /**
     * @return the shouldPostProcess
     */
    public boolean isShouldPostProcess() {
        return shouldPostProcess;
    }

    /**
     * @param shouldPostProcess the shouldPostProcess to set
     */
    public FocusInternalBroadcast setShouldPostProcess(boolean shouldPostProcess) {
        this.shouldPostProcess = shouldPostProcess;
        return this;
    }

    /**
     * @return the requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * @param requestId the requestId to set
     */
    public FocusInternalBroadcast setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /**
     * @return the failureCause
     */
    public String getFailureCause() {
        return failureCause;
    }

    /**
     * @param failureCause the failureCause to set
     */
    public FocusInternalBroadcast setFailureCause(String failureCause) {
        this.failureCause = failureCause;
        return this;
    }

    /**
     * @return the gpsLatitude
     */
    public Double getGpsLatitude() {
        return gpsLatitude;
    }

    /**
     * @param gpsLatitude the gpsLatitude to set
     */
    public FocusInternalBroadcast setGpsLatitude(Double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
        return this;
    }

    /**
     * @return the gpsAccuracy
     */
    public Double getGpsAccuracy() {
        return gpsAccuracy;
    }

    /**
     * @param gpsAccuracy the gpsAccuracy to set
     */
    public FocusInternalBroadcast setGpsAccuracy(Double gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
        return this;
    }

    /**
     * @return the gpsLongitude
     */
    public Double getGpsLongitude() {
        return gpsLongitude;
    }

    /**
     * @param gpsLongitude the gpsLongitude to set
     */
    public FocusInternalBroadcast setGpsLongitude(Double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
        return this;
    }

    /**
     * Builds the Intent
     * @return Intent
     */
    public Intent buildIntent() {
        // A received or previously built Intent is reused, so its action and any extras not
        // rewritten below carry over.
        if (broadcastIntent == null) {
            broadcastIntent = new Intent("com.zennoza.intent.action.PREDICT_LOCATION");
        }
        // Every field is written on each call, nulls included, overwriting earlier values under
        // the same keys. The request id, failure cause and GPS fields are not sent here.
        broadcastIntent.putExtra("com.zennoza.intent.extra.SDK_VERSION", sdkVersion);
        broadcastIntent.putExtra(SENDER_PACKAGE, sender);
        broadcastIntent.putExtra(ACTION, action);
        broadcastIntent.putExtra(SCAN_MODE_STRING, scanMode_Str);
        broadcastIntent.putExtra(SCAN_MODE, scanMode);
        broadcastIntent.putExtra("com.zennoza.intent.extra.SCHEDULING_INFO", nextScheduleDuration);
        broadcastIntent.putExtra("com.zennoza.intent.extra.LOCATION_KEY", locationKey);
        broadcastIntent.putExtra("com.zennoza.intent.extra.LOCATION_SCANTIME", scanTime);
        broadcastIntent.putExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", serverAvailabile);
        broadcastIntent.putExtra("com.zennoza.intent.extra.POST_PROCESS", shouldPostProcess);
        // Restricted to the target package, or to this application's own package when none is set.
        broadcastIntent.setPackage(targetPackage != null ? targetPackage : applicationContext.getPackageName());
        return broadcastIntent;
    }

    /**
     * Builds the intent and sends it as a broadcast
     */
    public void send() {
        applicationContext.sendBroadcast(buildIntent());
    }

    /**
     * Builds Intent containing the predicted location or failure information of Location Prediction
     * @return intent
     */
    public Intent buildLocationIntent() {
        // Replaces the stored Intent, so a later buildIntent or send reuses this one and its
        // action. The action is prefixed by the package name, e.g. package "a.b" gives
        // "a.b.com.focus.PREDICTED_LOCATION".
        broadcastIntent = new Intent(applicationContext.getPackageName() + ".com.zennoza.PREDICTED_LOCATION");
        if (requestId != null) {
            broadcastIntent.putExtra("com.zennoza.intent.extra.REQUEST_ID", requestId);
        }
        if (failureCause != null) {
            broadcastIntent.putExtra("com.zennoza.intent.extra.LOCATION_RESPONSE", failureCause);
        }
        broadcastIntent.putExtra("com.zennoza.intent.extra.SDK_VERSION", sdkVersion);
        // Restricted to this application's own package.
        broadcastIntent.setPackage(applicationContext.getPackageName());
        // A null or zero latitude means no GPS extras are sent. Longitude and accuracy are sent
        // only together with a latitude and may themselves be null.
        if (getGpsLatitude() != null && getGpsLatitude() != 0) {
            broadcastIntent.putExtra("com.zennoza.intent.extra.gps.latitude", getGpsLatitude());
            broadcastIntent.putExtra("com.zennoza.intent.extra.gps.longitude", getGpsLongitude());
            broadcastIntent.putExtra("com.zennoza.intent.extra.gps.accuracy", getGpsAccuracy());
        }
        return broadcastIntent;
    }

    /**
     * Sends predicted locations or failure information as a broadcast to this application's package
     */
    public void sendLocationBroadcast() {
        applicationContext.sendBroadcast(buildLocationIntent());
    }

    @Override
    public String toString() {
        return "FocusInternalBroadcast{" +
                "broadcastIntent=" + broadcastIntent +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", sender='" + sender + '\'' +
                ", applicationContext=" + applicationContext +
                ", scanMode=" + scanMode +
                ", scanMode_Str='" + scanMode_Str + '\'' +
                ", targetPackage='" + targetPackage + '\'' +
                ", action='" + action + '\'' +
                ", nextScheduleDuration=" + nextScheduleDuration +
                ", serverAvailabile=" + serverAvailabile +
                ", locationKey='" + locationKey + '\'' +
                ", scanTime=" + scanTime +
                ", shouldPostProcess=" + shouldPostProcess +
                ", requestId='" + requestId + '\'' +
                ", failureCause='" + failureCause + '\'' +
                ", gpsLatitude=" + gpsLatitude +
                ", gpsLongitude=" + gpsLongitude +
                ", gpsAccuracy=" + gpsAccuracy +
                '}';
    }
}
