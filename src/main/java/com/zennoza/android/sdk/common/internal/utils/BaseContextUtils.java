package com.zennoza.android.sdk.common.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device, the runtime and the host app that the SDK reports or decides by.
 */
public class BaseContextUtils {

    private static final String SDK_VERSION = "1.0";

    private static volatile boolean debuggable;

    private BaseContextUtils() {
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    /**
     * Traces are printed only when the host app is a debuggable build.
     */
    public static void initDebugMode(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * @return the Java version of the runtime ("1.6" gives 6, "17" gives 17), 0 when unknown
     */
    public static int getJreVersion() {
        String[] parts = System.getProperty("java.specification.version", "0").split("\\.");
        try {
            return Integer.parseInt(parts[0].equals("1") && parts.length > 1 ? parts[1] : parts[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAndroidSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModelInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getKernelVersion() {
        return System.getProperty("os.version");
    }

    public static String getDeviceUniqueIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return the factor by which a scheduler's period grows toward its maximum
     */
    public static float getStepUpGradient(Context context) {
        return 2f;
    }
}
