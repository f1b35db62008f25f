package com.mimevik.inloyal.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helpers for the private "PREF_INLOYAL" preferences file. Every call reopens the file into the
 * shared static field and sets it back to null afterward.
 */
@SuppressLint("NewApi")
public class PrefUtils
{
    private static SharedPreferences prefs;

    public static void openPrefs(Context context)
    {
        prefs = context.getSharedPreferences(
                "PREF_INLOYAL", Context.MODE_PRIVATE);
    }

    /**
     * Get the preference
     *
     * @param key
     *            - the preference key
     * @param defaultValue
     *            - default value to return if no preference found
     * @return - the preference value associated with this key. Or the default
     *         value if preference not found
     */
    public static String getString(Context context, String key,
                                   String defaultValue)
    {
        // A null context gives "", not defaultValue.
        if (context == null)
        {
            return "";
        }
        openPrefs(context);
        String str = "";
        if (prefs != null)
        {
            str = prefs.getString(key, defaultValue);
        }
        prefs = null;
        return str;
    }

    /**
     * Write the preference
     *
     * @param key
     *            to be written
     * @param value
     *            to be written
     */
    public static void putString(Context context, String key, String value)
    {
        openPrefs(context);

        SharedPreferences.Editor prefsEditor = prefs.edit();

        prefsEditor.putString(key, value);
        // commit writes to disk on the calling thread and returns once the write is done.
        prefsEditor.commit();
        prefs = null;

    }

    /**
     * Get the preference
     *
     * @param key
     *            - the preference key
     * @param defaultValue
     *            - default value to return if no preference found
     * @return - the preference value associated with this key. Or the default
     *         value if preference not found
     */
    public static int getInt(Context context, String key, int defaultValue)
    {
        // There is no null check here, so a null context throws.
        openPrefs(context);
        int value = prefs.getInt(key, defaultValue);
        prefs = null;
        return value;
    }

    /**
     * Write the preference
     *
     * @param key
     *            to be written
     * @param value
     *            to be written
     */
    public static void putInt(Context context, String key, int value)
    {
        openPrefs(context);

        SharedPreferences.Editor prefsEditor = prefs.edit();

        prefsEditor.putInt(key, value);
        prefsEditor.commit();
        prefs = null;
    }

    /**
     * Get the preference
     *
     * @param key
     *            - the preference key
     * @param defaultValue
     *            - the default value if no preference found
     * @return - the preference value associated with this key. Or the default
     *         value if preference not found
     */
    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue)
    {
        // A null context gives false, not defaultValue.
        if (context == null)
        {
            return false;
        }
        openPrefs(context);
        boolean state = false;
        if (prefs != null)
        {
            state = prefs.getBoolean(key, defaultValue);
        }
        prefs = null;
        return state;
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        openPrefs(context);

        SharedPreferences.Editor prefsEditor = prefs.edit();

        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
        prefs = null;
    }
}
