/*
 * Stand-in for Firebase Cloud Messaging's receiving service, which is not served here. The push
 * service starts the app's subclass with the intent its manifest entry filters for
 * (com.google.firebase.MESSAGING_EVENT); this base reads the message from that intent's extras
 * (see RemoteMessage) and hands it to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
