package com.mimevik.inloyal.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Browsing the shop: a merchant's list from the back end, search, sort and refine; those of the customer's cards on the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseProductsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void settle() throws Exception {
        ShopSession.settle(context);
    }

    @Before
    public void noFilters() {
        RefineFragment.resetFilters();
    }

    @Test
    public void browseSearchSortAndRefine() throws Exception {
        ShopSession.signIn(context, "12", 0);
        ShopActivity first = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("merchant_data_id", "12")).setup().get();
        final RecyclerView firstList = first.findViewById(R.id.recycler_shop_list);
        // Six products in pages of five: the second page comes with the first's cursor.
        ShopSession.waitFor(() -> Collections.frequency(ShopSession.texts(firstList), "Urban Threads gift voucher") == 2);

        // Back in the shop, the stored list shows once each product's stock has come; the jacket
        // is sold out at one of its three stores only.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("merchant_data_id", "12")).setup().get();
        final RecyclerView list = shop.findViewById(R.id.recycler_shop_list);
        ShopSession.settle(context);
        assertEquals(2, Collections.frequency(ShopSession.texts(list), "Urban Threads gift voucher"));
        assertTrue(ShopSession.texts(list).containsAll(Arrays.asList("Kids tee pack", "Denim jacket", "Canvas tote", "Leather belt")));

        // Search asks the back end and shows only what it found.
        ((SearchView) shop.findViewById(R.id.search_product)).setQuery("tote", true);
        ShopSession.waitFor(() -> !ShopSession.texts(list).contains("Kids tee pack"));
        assertTrue(ShopSession.texts(list).contains("Canvas tote"));
        ((SearchView) shop.findViewById(R.id.search_product)).setQuery("", false);

        // Sort by price, high to low, within Rs 0-800, brand UT Denim.
        ShopSession.click(shop.filterContainer);
        ShadowActivity.IntentForResult filter = shadowOf(shop).getNextStartedActivityForResult();
        SortRefineActivity sortRefine = Robolectric.buildActivity(SortRefineActivity.class, filter.intent).setup().get();
        ShopSession.tap(sortRefine.findViewById(R.id.view_pager), "Price: High-Low");
        ShopSession.tap(sortRefine.findViewById(R.id.tab_layout), "Refine");
        drag(sortRefine.findViewById(R.id.seekbar), 1000, 800);
        assertEquals("Rs.800", ((TextView) sortRefine.findViewById(R.id.tv_max_price)).getText().toString());
        ShopSession.tap(sortRefine.findViewById(R.id.view_pager), "Select Brand");
        ShopSession.waitFor(() -> shadowOf(sortRefine).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult brands = shadowOf(sortRefine).getNextStartedActivityForResult();
        MultipleSelectionListActivity picker = Robolectric.buildActivity(MultipleSelectionListActivity.class, brands.intent).setup().get();
        ShopSession.tap(picker.findViewById(R.id.recycler_city_list), "UT Denim");
        ShopSession.click(picker.findViewById(R.id.btn_done));
        shadowOf(sortRefine).receiveResult(brands.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("UT Denim", ((TextView) sortRefine.findViewById(R.id.tv_brand_subtitle)).getText().toString());
        ShopSession.click(sortRefine.findViewById(R.id.btn_apply));
        shadowOf(shop).receiveResult(filter.intent, shadowOf(sortRefine).getResultCode(), shadowOf(sortRefine).getResultIntent());

        ShopSession.waitFor(() -> !ShopSession.texts(list).contains("Kids tee pack"));
        List<String> shown = ShopSession.texts(list);
        assertTrue(shown.indexOf("Denim jacket") < shown.indexOf("Leather belt"));
        assertTrue(shown.indexOf("Leather belt") < shown.indexOf("Canvas tote"));
        assertFalse(shown.contains("Kids tee pack"));

    }

    @Test
    public void homeShopTabListsTheProductsOfTheCustomersCards() throws Exception {
        // The home shop lists the products of every card in the pocket, and no other merchant's.
        ShopSession.signIn(context, "12", 0, "merchant_id=40");
        PrefUtils.putBoolean(context, "is_dashboard", false);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ShopSession.tap(home.findViewById(R.id.tabs), "Shop");
        final RecyclerView list = home.findViewById(R.id.recycler_shop_list);
        ShopSession.waitFor(() -> ShopSession.texts(list).containsAll(Arrays.asList("Kids tee pack", "Dry fruit hamper")));
        assertFalse(ShopSession.texts(list).contains("BookNook voucher"));
        // Outside a merchant's dashboard each product is shown under its merchant.
        assertTrue(ShopSession.texts(list).contains("Urban Threads"));
        assertEquals(View.VISIBLE, home.filterContainer.getVisibility());
    }

    /** Drags the range bar's pin from one price to another (the bar runs from 0 to 1000). */
    private static void drag(View bar, int from, int to) {
        float pad = bar.getHeight() / 2f, width = bar.getWidth() - 2 * pad;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pad + width * from / 1000, pad, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, pad + width * to / 1000, pad, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, pad + width * to / 1000, pad, 0));
    }
}
