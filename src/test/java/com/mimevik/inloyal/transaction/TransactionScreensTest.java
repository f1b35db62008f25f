package com.mimevik.inloyal.transaction;

import static com.mimevik.inloyal.more.StandInCustomer.FRESHMART;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.RefreshTimeStamps;
import com.mimevik.inloyal.more.StandInCustomer;
import com.mimevik.inloyal.shop.ShopActivity;
import com.mimevik.inloyal.transaction.data.ExpiringPointData;
import com.mimevik.inloyal.transaction.data.TransactionModel;
import com.mimevik.inloyal.transaction.fragment.ExpiringPointsFragment;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;

/** Points history and expiring points (TransactionActivity) and the totals they show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionScreensTest {
    private static final Class<?>[] TABLES = {MembershipCardData.class, TransactionModel.class, ExpiringPointData.class, RefreshTimeStamps.class};
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void historyAndExpiringPointsComeFromTheServerAndRedeemOpensTheShop() throws Exception {
        StandInCustomer.logIn(context, TABLES, FRESHMART);
        TransactionActivity activity = open();
        StandInCustomer.waitForLoading();

        // FreshMart's joining bonus, 100 points earned today and expiring in 30 days.
        assertEquals("100", text(activity, R.id.txt_total_earn));
        assertEquals("100", text(activity, R.id.txt_today_redeem));
        RecyclerView list = activity.findViewById(R.id.recycler_transaction_list);
        assertEquals(1, list.getAdapter().getItemCount());

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View expiring = fragment(activity, ExpiringPointsFragment.class).getView();
        assertEquals("100", ((TextView) expiring.findViewById(R.id.txt_total_redeem)).getText().toString());
        expiring.findViewById(R.id.btn_redeem).performClick();
        // ButterKnife's click listener is enabled again by a task on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(FRESHMART, shop.getStringExtra("merchant_data_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void totalsCountEachRowByItsFlagAndReason() {
        RealmDatabase db = RealmDatabase.getInstance(context);
        for (Class<?> table : TABLES) db.deleteAll(table);
        MembershipCardData card = new MembershipCardData();
        card.setMerchantId(FRESHMART);
        card.setMembershipColorCode("2E7D32");
        db.saveObject(card);
        db.saveTransactions(Arrays.asList(
                row("1", "1", "0", "100", "0"),   // earned
                row("1", "2", "0", "20", "0"),    // bonus
                row("2", "12", "0", "5", "0"),    // bonus on a redemption
                row("1", "3", "0", "-15", "0"),   // cancelled earning
                row("2", "2", "0", "8", "0"),     // cancelled redemption
                row("2", "1", "0", "30", "0"),    // redeemed
                row("1", "5", "1", "7", "0"),     // carried forward
                row("1", "1", "0", "10", "10")),  // earned, then 10 expired
                FRESHMART);

        TransactionActivity activity = open();

        // earned 117, bonus 25, redeemed 30, expired 10, cancelled 23: available 117 - 30 - 10 + 25 - 23
        assertEquals("142", text(activity, R.id.txt_total_earn));
        assertEquals("30", text(activity, R.id.txt_total_redeemed));
        assertEquals("10", text(activity, R.id.txt_total_point_expired));
        assertEquals("79", text(activity, R.id.txt_today_redeem));
        assertEquals("142", text(activity, R.id.txt_grand_total_earn));
        assertEquals("109", text(activity, R.id.txt_grand_total_redeem));
    }

    private TransactionActivity open() {
        return Robolectric.buildActivity(TransactionActivity.class,
                new Intent(context, TransactionActivity.class).putExtra("merchant_data_id", FRESHMART)).setup().get();
    }

    private static TransactionModel row(String flag, String reason, String carried, String points, String expired) {
        TransactionModel row = new TransactionModel();
        row.setEarnedRedeemedFlag(flag);
        row.setEarnOrRedeemedReasonId(reason);
        row.setCarryForwarded(carried);
        row.setPointsEarnedOrRedeemed(points);
        row.setIsPointsExpired(expired.equals("0") ? "0" : "1");
        row.setExpiringPoints(expired);
        row.setReferenceId("0");
        row.setDateEarnedOrRedeemed("2024-05-01");
        row.setCreatedAt(new Date());
        return row;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment fragment(TransactionActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment;
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
