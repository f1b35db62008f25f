/*
 * Stand-in for Firebase Cloud Messaging's message, which is not served here. It is read from the
 * extras of the intent that delivers it: the sender under "from", the notification part (when the
 * message has one) as a Bundle under "notification" with "title" and "body", and every other
 * string extra as the data payload.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        from = extras.getString("from");
        Bundle part = extras.getBundle("notification");
        notification = part == null ? null : new Notification(part.getString("title"), part.getString("body"));
        for (String key : extras.keySet()) {
            if (!key.equals("from") && extras.get(key) instanceof String) {
                data.put(key, extras.getString(key));
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
