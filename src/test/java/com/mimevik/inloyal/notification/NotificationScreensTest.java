package com.mimevik.inloyal.notification;

import static com.mimevik.inloyal.more.StandInCustomer.FRESHMART;
import static com.mimevik.inloyal.more.StandInCustomer.URBAN_THREADS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.membership.MembershipActivity;
import com.mimevik.inloyal.more.StandInCustomer;
import com.mimevik.inloyal.notification.adapter.NotificationListAdapter;
import com.mimevik.inloyal.notification.data.NotificationData;
import com.mimevik.inloyal.notification.ui.NotificationActivity;
import com.mimevik.inloyal.offer.OfferDetailsActivity;
import com.mimevik.inloyal.shop.ShopActivity;
import com.mimevik.inloyal.shop.ShopDetailsActivity;
import com.mimevik.inloyal.submitbill.SubmitBillActivity;
import com.mimevik.inloyal.transaction.TransactionActivity;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The notification inbox: paging, read state and clean-up, and where each deep link leads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1200dp")
public class NotificationScreensTest {
    private static final Class<?>[] TABLES = {MembershipCardData.class, NotificationData.class};
    private static final long DAY = 24 * 3600 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void theBellsListTheCardsNotificationsAndATapOpensTheOffer() throws Exception {
        StandInCustomer.logIn(context, TABLES, URBAN_THREADS, FRESHMART);
        RealmDatabase.getInstance(context).saveObject(note("900", "TRANSACTIONS", "", FRESHMART, -17 * DAY, null));

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        StandInCustomer.waitForLoading();
        home.findViewById(R.id.hotlist_bell).performClick();
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        StandInCustomer.waitForLoading();

        // The stand-in's six notifications for "0,12,40," newest first, then the load-more row,
        // whose next page (after the last id) is empty; the 17-day-old one is gone.
        RecyclerView list = inbox.findViewById(R.id.recycler_view);
        assertEquals(7, list.getAdapter().getItemCount());
        assertNull(RealmDatabase.getInstance(context).getFirstObject(NotificationData.class, "id", "900"));
        assertEquals("New offers from your favourite stores are waiting.", title(list, 0));

        // Notification 2: Urban Threads' offer 101, running for 20 more days.
        assertEquals("Flat 20% off on denim at Urban Threads.", title(list, 4));
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(RealmDatabase.getInstance(context).getFirstObject(NotificationData.class, "id", "2").isRead());
        Intent offer = shadowOf(inbox).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("101", offer.getStringExtra("offer_id"));
        assertEquals(URBAN_THREADS, offer.getStringExtra("merchant_data_id"));

        list.scrollToPosition(6);
        StandInCustomer.waitForLoading();
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, ((NotificationListAdapter) list.getAdapter()).loadingBar.getVisibility());

        // From a dashboard's bell only that card's notifications are listed.
        PrefUtils.putBoolean(context, "is_dashboard", true);
        RecyclerView dashboardList = Robolectric.buildActivity(NotificationActivity.class, new Intent(context, NotificationActivity.class)
                .putExtra("merchant_data_id", FRESHMART)).setup().get().findViewById(R.id.recycler_view);
        StandInCustomer.waitForLoading();
        assertEquals(2 + 1, dashboardList.getAdapter().getItemCount());
    }

    @Test
    public void eachDeepLinkOpensItsScreen() throws Exception {
        StandInCustomer.logIn(context, TABLES);
        Object[][] cases = {
                {"UPLOADED_BILLS", "", SubmitBillActivity.class},
                {"DASHBOARD", "", DashboardActivity.class},
                {"MERCHANT_OFFERS", "101", OfferDetailsActivity.class},
                {"MERCHANT_SHOP", "1003", ShopDetailsActivity.class},
                {"MERCHANT_SHOP", "", ShopActivity.class},
                {"ORDERS", "", ShopActivity.class},
                {"TIERS", "", MembershipActivity.class},
                {"TRANSACTIONS", "", TransactionActivity.class},
                {"ADD_CARD", "", AddMerchantActivity.class},
                {"MY_POCKET", "", null},
                {"GLOBAL_OFFERS", "101", null},
                {"GLOBAL_SHOP", "", null}};
        int id = 1000;
        for (Object[] link : cases) {
            NotificationActivity inbox = tapNewest(note(String.valueOf(id++), (String) link[0], (String) link[1], URBAN_THREADS, 0, null));
            Intent next = shadowOf(inbox).getNextStartedActivity();
            if (link[2] != null) {
                assertEquals(link[0] + "", ((Class<?>) link[2]).getName(), next.getComponent().getClassName());
                if (link[2] != AddMerchantActivity.class) assertEquals(URBAN_THREADS, next.getStringExtra("merchant_data_id"));
            } else {
                assertNull(link[0] + "", next);
                assertTrue(link[0] + "", inbox.isFinishing());
            }
            if (link[0].toString().startsWith("GLOBAL")) {
                assertEquals(Activity.RESULT_OK, shadowOf(inbox).getResultCode());
                assertEquals(link[0], shadowOf(inbox).getResultIntent().getStringExtra("deep_link"));
            }
        }
    }

    @Test
    public void anOfferOrProductThatHasEndedIsNotOpened() throws Exception {
        StandInCustomer.logIn(context, TABLES);
        NotificationActivity inbox = tapNewest(note("2001", "MERCHANT_OFFERS", "107", URBAN_THREADS, 0, -DAY));
        assertNull(shadowOf(inbox).getNextStartedActivity());
        assertEquals("The offer that you are trying to fetch is no longer available.", message());

        inbox = tapNewest(note("2002", "MERCHANT_SHOP", "1003", URBAN_THREADS, 0, -DAY));
        assertNull(shadowOf(inbox).getNextStartedActivity());
        assertEquals("The product that you are trying to fetch is no longer available.", message());

        // One that ends today is still open.
        inbox = tapNewest(note("2003", "MERCHANT_OFFERS", "101", URBAN_THREADS, 0, 0L));
        assertEquals(OfferDetailsActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
    }

    /** Stores the notification, opens the inbox from the home bell and taps the newest row. */
    private NotificationActivity tapNewest(NotificationData note) throws InterruptedException {
        RealmDatabase.getInstance(context).deleteAll(NotificationData.class);
        RealmDatabase.getInstance(context).saveObject(note);
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(context, NotificationActivity.class)).setup().get();
        StandInCustomer.waitForLoading();
        RecyclerView list = inbox.findViewById(R.id.recycler_view);
        assertEquals(note.getPushText(), title(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return inbox;
    }

    private static NotificationData note(String id, String screen, String customData, String merchantId, long createdIn, Long endsIn) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        NotificationData note = new NotificationData();
        note.setId(id);
        note.setPushText("Notification " + id);
        note.setDeepLinkScreen(screen);
        note.setCustomData(customData);
        note.setMerchantId(merchantId);
        note.setCreatedAt(format.format(new Date(System.currentTimeMillis() + createdIn)));
        if (endsIn != null) note.setOfferEndDate(format.format(new Date(System.currentTimeMillis() + endsIn)).substring(0, 10));
        return note;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_notification_title)).getText().toString();
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
