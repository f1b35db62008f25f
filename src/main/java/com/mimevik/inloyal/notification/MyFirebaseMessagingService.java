/*
 * Receives Firebase Cloud Messaging messages and turns them into system notifications.
 * onMessageReceived first copies merchant_id, deep_link and id from the data payload into three
 * fields. If the message also has a notification part, showNotification builds a notification
 * whose tap opens SplashActivity with those field values in a bundle. The fields are the only
 * state shared between the two methods and are reset at the start of each message. A message with
 * data but no notification part only updates the fields and shows nothing.
 */
package com.mimevik.inloyal.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These fields carry the parsed payload from onMessageReceived to showNotification.
     */
    private String notificationTag = "";
    private String merchantDataId = "0";
    private String offerId = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The reset keeps values from an earlier message out of a message whose payload lacks
        // them.
        notificationTag = "";
        merchantDataId = "0";
        offerId = "";
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.toString());

        if (!remoteMessage.getData().isEmpty()) {
            Map<String, String> payload = remoteMessage.getData();
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData().get("hf"));

            if (payload != null) {
                try {
                    // optString returns "" for a missing key, so a payload without merchant_id
                    // sets merchantDataId to "", not to the "0" default.
                    JSONObject jsonObject = new JSONObject(payload);
                    merchantDataId = jsonObject.optString("merchant_id");
                    notificationTag = jsonObject.optString("deep_link");
                    offerId = jsonObject.optString("id");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Only messages that carry a notification part produce a visible notification.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(String title, String body) {
        // The analytics event is sent when the notification is built, with the message body as its
        // notificationTitle value.
        AnalyticsHelper.trackEventWithParam(getApplicationContext(),"PushNotificationTapped","notificationTitle",body);
        Bundle extras = new Bundle();
        extras.putString("notification_tag", notificationTag);
        extras.putString("merchant_data_id", merchantDataId);
        extras.putString("offer_id", offerId);

        Intent intent = new Intent(this, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(intent);
        // The three values are nested in one Bundle under "NotificationData", so the receiver must
        // read that bundle first.
        intent.putExtra("NotificationData", extras);
        // If SplashActivity is already in the task, the activities above it are cleared and the
        // existing instance receives this intent through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The random request code gives each PendingIntent its own identity. FLAG_UPDATE_CURRENT
        // then replaces extras only when a matching one already exists.
        int notificationId = new Random().nextInt();
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setSmallIcon is called twice, and the later getNotificationIcon value is the one the
        // builder keeps.
        Notification builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setTicker(title)
                .setAutoCancel(true).setContentTitle(title)
                .setContentIntent(contentIntent).setSound(alarmSound)
                .setColor(Color.parseColor("#7A9F36"))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))//sets large icon here
                .setContentText(body)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the previous one posted here.
        notificationManager.notify(0, builder);

    }

    /**
     * From Lollipop on, small icons are drawn as a silhouette from their alpha channel, so the
     * transparent icon is used; older versions get the full logo.
     */
    private int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.drawable.notification_icon_trans;
        } else {
            return R.drawable.logo;
        }
    }
}
