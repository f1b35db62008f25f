/*
 * Stand-in for Firebase Analytics, which is not served here. An analytics service is not rebuilt:
 * it takes the screens, user and events the app reports and sends nothing.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }

    public void setUserId(String id) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void logEvent(String name, Bundle params) {
    }
}
