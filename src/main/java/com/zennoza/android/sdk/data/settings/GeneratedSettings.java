package com.zennoza.android.sdk.data.settings;

/**
 * The packages that hold the SDK's stored objects, scanned by DataHelper at start up.
 */
public class GeneratedSettings {

    public static final String[] packageNamesToScan = {
            "com.zennoza.android.sdk.data.utils",
            "com.zennoza.android.sdk.scheduler.config",
            "com.zennoza.android.sdk.services.buffer",
            "com.zennoza.android.sdk.services.configurations",
            "com.zennoza.android.sdk.services.consensus",
            "com.zennoza.android.sdk.services.resources.bluetooth.config"
    };

    private GeneratedSettings() {
    }
}
