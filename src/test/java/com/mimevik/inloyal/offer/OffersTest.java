package com.mimevik.inloyal.offer;

import static com.mimevik.inloyal.dashboard.StandInCustomer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.dashboard.StandInCustomer;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.offer.adapter.OfferListAdapter;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Offers against the stand-in back end: a merchant's offers paged on its dashboard, an offer's details, the Offers tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OffersTest {

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_offer_description)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMerchantsOffersArePagedUntilAnEmptyPageAndAnOfferOpensWithItsDetails() throws Exception {
        Application app = StandInCustomer.withCards("12");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent().putExtra("merchant_data_id", "12")).setup().get();
        settle();

        // The merchant has five offers, one full page. Scrolling to the end asks for the next page,
        // which is empty: the list ends there and its spinner goes.
        RecyclerView list = dashboard.findViewById(R.id.recycler_view_offers);
        OfferListAdapter adapter = (OfferListAdapter) list.getAdapter();
        assertEquals(5 + 1, adapter.getItemCount());
        scrollToEnd(list);
        settle();
        assertEquals(5 + 1, adapter.getItemCount());
        assertEquals(View.GONE, adapter.progressBar.getVisibility());
        assertEquals("5", AppConstants.shopCache.get("12"));
        list.scrollToPosition(0);
        settle();

        View first = list.getChildAt(0);
        String title = title(first);
        first.performClick();
        settle();
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        OfferResponse stored = RealmDatabase.getInstance(app).getOfferById("id", Integer.parseInt(details.getStringExtra("offer_id")));
        assertFalse(stored.getKeyHighlight1().isEmpty());

        OfferDetailsActivity offer = Robolectric.buildActivity(OfferDetailsActivity.class, details).setup().get();
        settle();
        assertEquals(title, ((TextView) offer.findViewById(R.id.tv_offer_title)).getText().toString());
        ViewGroup highlights = offer.findViewById(R.id.lin_container);
        assertEquals(stored.getKeyHighlight1(), ((TextView) highlights.getChildAt(0).findViewById(R.id.tv_key_high_light)).getText().toString());
    }

    @Test
    public void theOffersTabPagesThroughTheOffersOfEveryAddedCardAndOpensOne() throws Exception {
        StandInCustomer.withCards("12", "40");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OffersFragment offers = new OffersFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, offers).commitNow();
        settle();

        // Five offers of one card and three of the other: a full page, then the rest when the list
        // is scrolled to its end.
        RecyclerView list = offers.getView().findViewById(R.id.recycler_view);
        assertEquals(5 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        settle();
        assertEquals(8 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        settle();
        View first = list.getChildAt(0);
        first.performClick();
        settle();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        OfferResponse opened = RealmDatabase.getInstance(host).getOfferById("id", Integer.parseInt(details.getStringExtra("offer_id")));
        assertTrue(opened.isOfferDetailsExists());
        assertEquals(opened.getMerchantId(), details.getStringExtra("merchant_data_id"));
    }
}
