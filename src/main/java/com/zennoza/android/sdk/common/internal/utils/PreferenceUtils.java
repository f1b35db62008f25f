package com.zennoza.android.sdk.common.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own shared preferences.
 */
public class PreferenceUtils {

    private static final String PREFERENCES_NAME = "com.zennoza.android.sdk";

    private PreferenceUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putStringPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }
}
