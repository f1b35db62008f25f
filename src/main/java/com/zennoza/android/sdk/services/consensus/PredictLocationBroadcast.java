/*
 * Carries a predict-location request between apps as an Android broadcast intent. A sender
 * constructs it with a context, sets fields, then calls send or sendLBroadcast; a receiver
 * rebuilds it from the received intent with the intent constructor. The scan mode is written
 * twice, once as a serialized v0 enum and once as its name, and a receiver prefers the name. The
 * object keeps one intent and writes its extras onto that same instance on every build.
 */
package com.zennoza.android.sdk.services.consensus;

import android.content.Context;
import android.content.Intent;

import com.zennoza.android.sdk.base.model.ScanMode;

import java.util.Date;

public class PredictLocationBroadcast {

    private static final String ACTION = "action";

    /**
     * Key of the extra that holds the mode as a serialized v0 ScanMode; SCAN_MODE_STRING holds the
     * same mode by name.
     */
    private static final String SCAN_MODE = "scanMode";

    private static final String SCAN_MODE_STRING  = "scanMode_Str";

    /**
     * Reused by every buildIntent call, which writes extras onto this same object, so an intent
     * passed to the third constructor is modified in place.
     */
    private Intent intent;

    private Context context;

    private String action;

    /**
     * Kept in step with scanMode by every constructor and mode setter, as the name given by
     * toString().
     */
    private String scanMode_Str;

    private ScanMode scanMode;

    private String sender;

    private String targetPackage;

    private String locationKey;

    private Date scanTime;

    private Date lastUsed;

    private Date createdAt;

    private static final String LAST_USED = "last_used";

    private static final String SENDER_PACKAGE = "senderPackage";

    /**
     * Leaves intent null, and buildIntent creates it on first use; the sender is this app's
     * package and the mode defaults to TRACKING.
     */
    public PredictLocationBroadcast(final Context context) {
        this.context = context;
        this.sender = context.getPackageName();
        this.action = "com.zennoza.intent.action.PREDICT_LOCATION";
        this.scanMode = com.zennoza.android.sdk.base.model.ScanMode.TRACKING;
        this.scanMode_Str = scanMode.toString();
    }

    public PredictLocationBroadcast(final Context context, final String targetPackage,
                                    final String action, final ScanMode scanMode) {
        this.context = context;
        this.sender = context.getPackageName();
        this.scanMode = scanMode == null ? ScanMode.TRACKING : scanMode;
        this.scanMode_Str = this.scanMode.toString();
        this.action = action == null ? "com.zennoza.intent.action.PREDICT_LOCATION" : action;
        // The intent is built before targetPackage is assigned, so buildIntent skips setPackage
        // here and the package is applied right after.
        intent = buildIntent();
        if (targetPackage != null) {
            this.targetPackage = targetPackage;
            intent.setPackage(targetPackage);
        }

    }

    /**
     * Rebuilds a broadcast from a received intent. The target package is not read back, and the
     * scan mode is resolved in order: name extra, then serialized extra, then TRACKING.
     */
    public PredictLocationBroadcast(final Context context, final Intent intent) {
        this.context = context;
        this.sender = intent.getStringExtra(SENDER_PACKAGE);
        this.scanMode_Str = intent.getStringExtra(SCAN_MODE_STRING);
        //if scan mode string is missing:
        if (scanMode_Str == null || scanMode_Str.length() == 0) {
            ScanMode scanMode = null;
            if (intent.getSerializableExtra(SCAN_MODE) != null) {
                // the extra may hold the older v0 ScanMode enum
                if (intent.getSerializableExtra(SCAN_MODE) instanceof com.zennoza.android.sdk.base.api.predictLocation.v0.ScanMode) {
                    // A v0 enum value is mapped to the base enum constant with the same name.
                    scanMode = ScanMode.valueOf(
                            ((com.zennoza.android.sdk.base.api.predictLocation.v0.ScanMode)intent.getSerializableExtra(SCAN_MODE)).toString()
                    );
                } else {
                    scanMode = (ScanMode) intent.getSerializableExtra(SCAN_MODE);
                }
            }
            this.scanMode = scanMode == null ? ScanMode.TRACKING : scanMode;
            this.scanMode_Str = this.scanMode.toString();
        } else {
            // An unknown name here falls back to TRACKING.
            ScanMode parsed;
            try {
                parsed = ScanMode.valueOf(scanMode_Str);
            } catch (IllegalArgumentException e) {
                parsed = ScanMode.TRACKING;
            }
            this.scanMode = parsed;
            // Taking the name from the parsed value means an unknown name such as "FOO" is stored
            // as TRACKING's name, not as "FOO".
            this.scanMode_Str = parsed.toString();
        }
        // The action comes from the "action" extra, not from Intent.getAction().
        this.action = intent.getStringExtra(ACTION);
        this.locationKey = intent.getStringExtra("com.zennoza.intent.extra.LOCATION_KEY");
        this.scanTime = (Date) intent.getSerializableExtra("com.zennoza.intent.extra.LOCATION_SCANTIME");
        this.lastUsed = (Date) intent.getSerializableExtra(LAST_USED);
        this.intent = intent;
        this.createdAt = (Date) intent.getSerializableExtra("created_at");

    }

    /**
     * Creates the intent with the fixed predict action if none is held, then writes the sender,
     * mode and action extras; last-used and created-at are added only when non-null. The action
     * field only goes into the extra and never becomes the intent's own action, and location
     * extras are left to buildLocationIntent.
     */
    public Intent buildIntent() {

        if (this.intent == null) {
            this.intent = new Intent("com.zennoza.intent.action.PREDICT_LOCATION");
        }

        this.intent.putExtra(SENDER_PACKAGE, sender);
        // The v0 enum is looked up by the current mode name, so the mode must have a v0 constant
        // with the same name, or valueOf throws IllegalArgumentException.
        this.intent.putExtra(SCAN_MODE, com.zennoza.android.sdk.base.api.predictLocation.v0.ScanMode.valueOf(scanMode_Str));
        this.intent.putExtra(SCAN_MODE_STRING, scanMode_Str);
        this.intent.putExtra(ACTION, action);

        if (targetPackage != null) {
            this.intent.setPackage(targetPackage);
        }

        if (lastUsed != null) {
            intent.putExtra(LAST_USED, lastUsed);
        }

        if (createdAt != null) {
            intent.putExtra("created_at", createdAt);
        }

        return this.intent;
    }

    /**
     * Same as buildIntent plus the location key and scan time extras, under the keys the intent
     * constructor reads back.
     */
    public Intent buildLocationIntent() {
        return buildIntent()
                .putExtra("com.zennoza.intent.extra.LOCATION_KEY", locationKey)
                .putExtra("com.zennoza.intent.extra.LOCATION_SCANTIME", scanTime);
    }

    /**
     * Sends without the location key and scan time; sendLBroadcast is the variant that includes
     * them.
     */
    public void send() {
        context.sendBroadcast(buildIntent());
    }

    public void sendLBroadcast() {
        context.sendBroadcast(buildLocationIntent());
    }

    public String getSender() {
        return sender;
    }

    /**
     * Builds only when no intent is held; a held intent is returned without refreshing its extras.
     */
    public Intent getIntent() {
        if (intent == null) {
            buildIntent();
        }
        return intent;
    }

    public PredictLocationBroadcast setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public String getScanMode_Str() {
        return scanMode_Str;
    }

    public PredictLocationBroadcast setScanMode_Str(String scanMode_Str) {
        //Protection against invalid strings.
        if (scanMode_Str == null || scanMode_Str.length() == 0) {
            scanMode_Str = ScanMode.TRACKING.toString();
        }
        this.scanMode_Str = scanMode_Str;
        scanMode = ScanMode.valueOf(scanMode_Str);
        return this;
    }

    public Context getContext() {
        return context;
    }

    public PredictLocationBroadcast setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getAction() {
        return action;
    }

    public PredictLocationBroadcast setAction(String action) {
        this.action = action;
        return this;
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public PredictLocationBroadcast setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode == null ? ScanMode.TRACKING : scanMode;
        this.scanMode_Str = this.scanMode.toString();
        return this;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    /**
     * Also retargets a held intent at once; a null package leaves the held intent's package
     * untouched.
     */
    public PredictLocationBroadcast setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
        if (intent != null && targetPackage != null) {
            intent.setPackage(targetPackage);
        }
        return this;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public PredictLocationBroadcast setLocationKey(String locationKey) {
        this.locationKey = locationKey;
        return this;
    }

    public Date getScanTime() {
        return scanTime;
    }

    public PredictLocationBroadcast setScanTime(Date scanTime) {
        this.scanTime = scanTime;
        return this;
    }

    public Date getLastUsed() {
        return lastUsed;
    }

    public PredictLocationBroadcast setLastUsed(Date lastUsed) {
        this.lastUsed = lastUsed;
        return this;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public PredictLocationBroadcast setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    @Override
    public String toString() {
        return "PredictLocationBroadcast{" +
                "intent=" + intent +
                ", context=" + context +
                ", action='" + action + '\'' +
                ", scanMode=" + scanMode +
                ", scanMode_Str='" + scanMode_Str + '\'' +
                ", sender='" + sender + '\'' +
                ", targetPackage='" + targetPackage + '\'' +
                ", locationKey='" + locationKey + '\'' +
                ", scanTime=" + scanTime +
                ", lastUsed=" + lastUsed +
                ", createdAt=" + createdAt +
                '}';
    }
}
