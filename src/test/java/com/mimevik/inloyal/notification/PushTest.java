package com.mimevik.inloyal.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.more.StandInCustomer;
import com.mimevik.inloyal.splash.SplashActivity;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push: a message becomes a notification that opens the splash with its data; the home screen sends the token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void aMessageIsPostedAndItsTapOpensTheSplashWithItsDeepLink() {
        Bundle shown = new Bundle();
        shown.putString("title", "Urban Threads");
        shown.putString("body", "Flat 20% off on denim.");
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "inloyal")
                .putExtra("merchant_id", "12").putExtra("deep_link", "MERCHANT_OFFERS").putExtra("id", "101")
                .putExtra("notification", shown);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Urban Threads", shadowOf(posted).getContentTitle());
        assertEquals("Flat 20% off on denim.", shadowOf(posted).getContentText());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Bundle data = tap.getBundleExtra("NotificationData");
        assertEquals("MERCHANT_OFFERS", data.getString("notification_tag"));
        assertEquals("12", data.getString("merchant_data_id"));
        assertEquals("101", data.getString("offer_id"));
    }

    @Test
    public void theHomeScreenSendsThisDevicesToken() throws Exception {
        StandInCustomer.logIn(context, new Class<?>[]{MembershipCardData.class});
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        // The token is kept once the back end has answered the update.
        String token = FirebaseInstanceId.getInstance().getToken();
        StandInCustomer.waitFor(() -> token.equals(PrefUtils.getString(context, "device_tokrn", "")));
    }
}
