package com.mimevik.inloyal.referral;

import static com.mimevik.inloyal.more.StandInCustomer.URBAN_THREADS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.RefreshTimeStamps;
import com.mimevik.inloyal.more.StandInCustomer;
import com.mimevik.inloyal.referral.ui.ReferralActivity;
import com.mimevik.inloyal.referral.ui.data.RefereeDetails;
import com.mimevik.inloyal.referral.ui.data.ReferralData;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

/** Refer and earn: the referral code, its share intent and the friends who joined with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReferralScreensTest {
    private static final Class<?>[] TABLES = {MembershipCardData.class, ReferralData.class, RefereeDetails.class, RefreshTimeStamps.class};
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void theCodeIsSharedAndAFriendWhoJoinsWithItIsListed() throws Exception {
        StandInCustomer.logIn(context, TABLES, URBAN_THREADS);
        ReferralActivity screen = open();
        StandInCustomer.waitForLoading();
        String code = ((TextView) screen.findViewById(R.id.txt_referral_Code)).getText().toString();
        screen.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_no_data).getVisibility());

        StandInCustomer friend = StandInCustomer.signUp();
        assertEquals("Success", friend.addCard(URBAN_THREADS, code).get("status").getAsString());

        // Four hours on, the screen fetches the details again and keeps the new referee, whom the
        // referee tab lists from then on.
        DatabaseSync.saveRefreshTime(URBAN_THREADS, AppConstants.CategoryId.CATEGORY_ID_REFERRAL.categoryId,
                new Date(System.currentTimeMillis() - 5 * 3600 * 1000L), RealmDatabase.getInstance(context));
        open();
        StandInCustomer.waitForLoading();
        RecyclerView referees = open().findViewById(R.id.recycler_view);
        assertEquals(1, referees.getAdapter().getItemCount());
        View row = referees.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.txt_notification_title)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.txt_points)).getText().toString());
    }

    private ReferralActivity open() {
        return Robolectric.buildActivity(ReferralActivity.class,
                new Intent(context, ReferralActivity.class).putExtra("merchant_data_id", URBAN_THREADS)).setup().get();
    }
}
