package com.mimevik.inloyal.store_locator;

import static com.mimevik.inloyal.dashboard.StandInCustomer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.dashboard.StandInCustomer;
import com.mimevik.inloyal.store_locator.ui.StoreLocMapActivity;
import com.mimevik.inloyal.store_locator.ui.StoreLocatorActivity;
import com.mimevik.inloyal.submitbill.CommonSearchActivity;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The store locator against the stand-in back end: the merchant's stores, a city chosen, the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreLocatorActivityTest {

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    private static StoreLocatorActivity open(String merchantId) throws Exception {
        Intent intent = new Intent().putExtra("merchant_data_id", merchantId);
        StoreLocatorActivity stores = Robolectric.buildActivity(StoreLocatorActivity.class, intent).setup().get();
        settle();
        return stores;
    }

    private static List<String> texts(ViewGroup list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return texts;
    }

    @Test
    public void storesOfAChosenCityAreListedAndShownOnTheMap() throws Exception {
        Application app = StandInCustomer.withCards("40");
        StoreLocatorActivity stores = open("40");
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        assertEquals(2, texts(list, R.id.tv_store_name).size());

        stores.findViewById(R.id.edt_city_list).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(stores).getNextStartedActivityForResult();
        assertEquals(CommonSearchActivity.class.getName(), pick.intent.getComponent().getClassName());
        CommonSearchActivity picker = Robolectric.buildActivity(CommonSearchActivity.class, pick.intent).setup().get();
        RecyclerView cities = picker.findViewById(R.id.recycler_city_list);
        cities.getChildAt(texts(cities, R.id.textView).indexOf("Pune")).performClick();
        shadowOf(stores).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();

        assertEquals("[Kothrud]", texts(list, R.id.tv_store_name).toString());
        assertEquals("Pune", ((TextView) stores.findViewById(R.id.edt_city_list)).getText().toString());
        assertEquals("4", PrefUtils.getString(app, "40cityId", ""));

        View row = list.getChildAt(0);
        row.findViewById(R.id.rl_mall_name).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.llExpandCollapse).getVisibility());
        assertEquals("18.5074,73.8077 zoom 15.0", row.findViewById(R.id.map_view).getContentDescription());

        stores.storeLocatorImage.performClick();
        Intent mapIntent = shadowOf(stores).getNextStartedActivity();
        StoreLocMapActivity map = Robolectric.buildActivity(StoreLocMapActivity.class, mapIntent).setup().get();
        settle();
        ViewGroup mapView = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals("18.5074,73.8077 zoom 10.0", mapView.getContentDescription());
        TextView marker = (TextView) ((ViewGroup) mapView.getChildAt(0)).getChildAt(0);
        assertEquals("Kothrud – Karve Road, Kothrud, Pune 411045 (18.5074,73.8077)", marker.getText().toString());
    }

    @Test
    public void aMerchantWithOneCityHasItPickedAndOffersNoPicker() throws Exception {
        Application app = StandInCustomer.withCards("55");
        StoreLocatorActivity stores = open("55");

        assertEquals("Mumbai", ((TextView) stores.findViewById(R.id.edt_city_list)).getText().toString());
        assertEquals("2", PrefUtils.getString(app, "55cityId", ""));
        stores.findViewById(R.id.edt_city_list).performClick();
        assertNull(shadowOf(stores).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.no_more_location), ShadowToast.getTextOfLatestToast());
    }
}
