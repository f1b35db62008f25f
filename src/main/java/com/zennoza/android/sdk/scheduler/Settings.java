package com.zennoza.android.sdk.scheduler;

/**
 * The packages that hold the SDK's {@link com.zennoza.android.sdk.scheduler.annotations.FocusScheduler} classes.
 */
public class Settings {

    public static final String[] packageNamesToScan = {"com.zennoza.android.sdk.services.schedulers"};

    private Settings() {
    }
}
