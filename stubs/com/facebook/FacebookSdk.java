/*
 * Stand-in for the Facebook SDK's entry point. Facebook login is a sign-in service, not rebuilt
 * here: this keeps the application context that LoginManager needs before a sign-in can start.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
