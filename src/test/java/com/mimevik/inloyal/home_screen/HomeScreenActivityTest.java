package com.mimevik.inloyal.home_screen;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.mimevik.inloyal.mypocket.PocketTestSupport.await;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.freshApp;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.newMobile;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: its four tabs, the notification badge, the device token and the update prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeScreenActivityTest {
    private Context context;

    @Before
    public void signedIn() throws Exception {
        context = freshApp();
        signUp(context, newMobile());
        PrefUtils.putBoolean(context, "is_mypocket_visited", true);
    }

    @Test
    public void opensOnMyPocketWithTheBadgeAndSendsTheDeviceToken() throws Exception {
        final HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();

        assertEquals(4, home.tabLayout.getTabCount());
        assertEquals("Shop", ((TextView) home.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        assertEquals("My Pocket", home.tvTitle.getText().toString());
        // The stand-in greets every new customer with one notification: the badge shows as a dot.
        final View badge = home.findViewById(R.id.tv_notificatoin_count);
        await(() -> badge.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(badge.isShown() && badge.getWidth() > 0 && badge.getHeight() > 0);
        final String token = FirebaseInstanceId.getInstance().getToken();
        await(() -> PrefUtils.getString(context, "device_tokrn", "").equals(token));
    }

    @Test
    public void anUpdateAskedForByAppInitOffersTheStore() {
        Intent launch = new Intent(context, HomeScreenActivity.class)
                .putExtra("is_offer_tag", false).putExtra("notification_tag", "")
                .putExtra("is_update_tag", "No").putExtra("is_update_message", "A new version is out");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, launch).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A new version is out", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while (!Intent.ACTION_VIEW.equals((started = shadowOf(home).getNextStartedActivity()).getAction())) ;
        assertEquals("market://details?id=com.mimevik.inloyal", started.getDataString());
    }
}
