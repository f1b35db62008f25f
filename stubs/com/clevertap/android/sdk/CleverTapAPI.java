/*
 * Stand-in for the CleverTap analytics SDK, which is not served here. An analytics service is not
 * rebuilt: it takes the profile and events the app pushes, so that the app's code runs, and sends
 * nothing anywhere.
 */
package com.clevertap.android.sdk;

import android.content.Context;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.clevertap.android.sdk.exceptions.InvalidEventNameException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI instance;

    public final ProfileHandler profile = new ProfileHandler();
    public final EventHandler event = new EventHandler();

    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    public static class ProfileHandler {
        public void push(Map<String, Object> profile) {
        }
    }

    public static class EventHandler {
        public void push(String eventName) {
        }

        public void push(String eventName, Map<String, Object> actions) {
        }

        public void push(String eventName, HashMap<String, Object> details,
                         ArrayList<HashMap<String, Object>> items) throws InvalidEventNameException {
            if (eventName == null || eventName.isEmpty()) {
                throw new InvalidEventNameException(eventName);
            }
        }
    }
}
