/* Stand-in for the CleverTap SDK's lifecycle registration (analytics, not served): nothing to track. */
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {
    public static void register(Application application) {
    }
}
