package com.mimevik.inloyal.dashboard;

import static com.mimevik.inloyal.dashboard.StandInCustomer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.more.MoreActivity;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.referral.ui.ReferralActivity;
import com.mimevik.inloyal.showcaseview.ShowcaseView;
import com.mimevik.inloyal.store_locator.ui.StoreLocatorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mimevik.inloyal.utils.network.ApiClient;

/** A card's dashboard against the stand-in back end: its tiles, points, badge, coach mark and pending bills; deleting the card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardActivityTest {

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    static DashboardActivity open(String merchantId) throws Exception {
        Intent intent = new Intent().putExtra("merchant_data_id", merchantId);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        settle();
        return dashboard;
    }

    static List<String> tiles(DashboardActivity dashboard) {
        GridView grid = dashboard.findViewById(R.id.grid_view);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_tab_name)).getText().toString());
        return labels;
    }

    static void tapTile(DashboardActivity dashboard, String label) {
        GridView grid = dashboard.findViewById(R.id.grid_view);
        int position = tiles(dashboard).indexOf(label);
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    static void tapDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShowcaseView coachMark(DashboardActivity dashboard) {
        ViewGroup decor = (ViewGroup) dashboard.getWindow().getDecorView();
        ShowcaseView last = null;
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof ShowcaseView) last = (ShowcaseView) decor.getChildAt(i);
        return last;
    }

    @Test
    public void theDashboardShowsItsTilesPointsBadgeCoachMarkAndPendingBillsAndATileOpensItsScreen() throws Exception {
        Application app = StandInCustomer.withCards("12");
        SubmitBillData pending = new SubmitBillData();
        pending.setTransactionId(1);
        pending.setMerchantId("12");
        pending.setStatus(false);
        RealmDatabase.getInstance(app).saveObject(pending);

        DashboardActivity dashboard = open("12");

        assertEquals(Arrays.asList("Submit Bill", "Shop", "Points", "Membership", "Store Locator", "Refer & Earn",
                "Delete this Card", "More"), tiles(dashboard));
        assertEquals("250 TP = INR 250", ((TextView) dashboard.findViewById(R.id.txt_points)).getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tv_notificatoin_count).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.rel_bill_uploading_layout).getVisibility());
        assertEquals("0 /1", ((TextView) dashboard.findViewById(R.id.tv_uploaded_bill_count)).getText().toString());

        ShowcaseView mark = coachMark(dashboard);
        assertEquals("Shop", ((TextView) mark.findViewById(R.id.showcase_title)).getText().toString());
        mark.findViewById(R.id.showcase_button).performClick();
        assertEquals("Submit a Bill", ((TextView) coachMark(dashboard).findViewById(R.id.showcase_title)).getText().toString());

        tapTile(dashboard, "Store Locator");
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StoreLocatorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("merchant_data_id"));
    }

    @Test
    public void tilesComeFromTheCardsDashboardDetailsAndReferAndEarnNeedsReferralsEnabled() throws Exception {
        Application app = StandInCustomer.withCards("40");
        assertEquals(Arrays.asList("Submit Bill", "Shop", "Points", "Store Locator", "Membership", "Contact Us",
                "Delete this Card", "More"), tiles(open("40")));

        RealmDatabase db = RealmDatabase.getInstance(app);
        MembershipCardData card = DatabaseSync.getMembershipCard("40", app);
        card.setDashboardDetails("{\"item1\":\"Refer & Earn\",\"item2\":\"Points\",\"More\":\"x\"}");
        card.setIsReferralEnabled("0");
        db.saveObject(card);
        assertEquals(Arrays.asList("Points", "More"), tiles(open("40")));

        card.setIsReferralEnabled("1");
        db.saveObject(card);
        assertEquals(Arrays.asList("Refer & Earn", "Points", "More"), tiles(open("40")));
    }

    @Test
    public void referAndEarnAndMoreOpenFromTheirTiles() throws Exception {
        StandInCustomer.withCards("12");
        DashboardActivity dashboard = open("12");
        tapTile(dashboard, "Refer & Earn");
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(((TextView) referral.findViewById(R.id.txt_referral_Code)).getText().toString().startsWith("UT"));

        tapTile(dashboard, "More");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Refer & Earn, Facebook, Twitter, FAQs, Terms of Use, Feedback, Contact Us.
        assertEquals(7, ((RecyclerView) more.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void deletingTheCardRemovesItAndItsOffersAndGoesHome() throws Exception {
        Application app = StandInCustomer.withCards("12");
        DashboardActivity dashboard = open("12");
        RealmDatabase db = RealmDatabase.getInstance(app);
        assertFalse(db.queryEqual(OfferResponse.class, "merchantId", "12").isEmpty());

        tapTile(dashboard, "Delete this Card");
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        settle();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        Intent home = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("0", DatabaseSync.getMembershipCard("12", app).getIsAdded());
        assertTrue(db.queryEqual(OfferResponse.class, "merchantId", "12").isEmpty());
    }
}
