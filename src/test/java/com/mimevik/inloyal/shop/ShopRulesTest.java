package com.mimevik.inloyal.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.mimevik.inloyal.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.ShopBrandsData;
import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.submitbill.data.BillOption;
import com.mimevik.inloyal.utils.network.ApiClient;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.loyalty.LoyaltyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The limits of a product in the cart (store stock, most per customer) and the refine filter the shop sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void settle() throws Exception {
        ShopSession.settle(context);
    }

    @Test
    public void stockAndMostPerCustomer() throws Exception {
        // The belt: at most 2 a customer; none left at Brigade Road, 2 at Koramangala.
        ShopSession.signIn(context, "12", 0);
        ShopDetailsActivity details = ShopSession.openProduct("12", "Leather belt");
        final Spinner stores = details.findViewById(R.id.spi_location);
        EditText quantity = details.findViewById(R.id.edt_quantity);
        ShopSession.waitFor(() -> stores.getCount() == 2);
        String noStock = context.getString(R.string.no_qty_avlbl);

        ShopSession.select(stores, "Brigade Road");
        ShopSession.click(details.findViewById(R.id.btn_add_to_cart));
        assertEquals(noStock, ShopSession.alert());

        ShopSession.select(stores, "Koramangala");
        ShopSession.click(details.findViewById(R.id.img_plus));
        assertEquals("02", quantity.getText().toString());
        ShopSession.click(details.findViewById(R.id.img_plus));
        assertEquals("02", quantity.getText().toString());
        assertEquals(noStock, ShopSession.alert());
        ShopSession.click(details.findViewById(R.id.btn_add_to_cart));
        assertEquals(context.getString(R.string.product_has_been_added_to_cart), ShopSession.alert());

        // Two are in the cart already: not one more, neither by + nor by adding.
        ShopSession.click(details.findViewById(R.id.img_minus));
        assertEquals("01", quantity.getText().toString());
        ShopSession.click(details.findViewById(R.id.img_plus));
        assertEquals("01", quantity.getText().toString());
        ShopSession.click(details.findViewById(R.id.btn_add_to_cart));
        assertEquals(noStock, ShopSession.alert());
        assertEquals(2, RealmDatabase.getInstance(context).getCartQuantity("12_1006"));
    }

    @Test
    public void refineFilterSentWithTheList() throws Exception {
        ShopSession.signIn(context, "12", 0);
        RealmDatabase db = RealmDatabase.getInstance(context);
        db.saveRecords(Arrays.asList(new Gson().fromJson("{'id':'121_12','merchant_id':'12','brand_name':'UT Denim'}", ShopBrandsData.class)));
        db.saveRecords(Arrays.asList(new Gson().fromJson("{'id':'11','merchant_id':'12','location_name':'Brigade Road'}", SubmitBillLocation.class),
                new Gson().fromJson("{'id':'12','merchant_id':'12','location_name':'Koramangala'}", SubmitBillLocation.class)));
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{'status':'Success','response':{'products':[],'current_date':'2030-01-01 00:00:00'}}");
            }
        });
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        try {
            ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("merchant_data_id", "12")).setup().get();
            assertEquals("", productList(server).queryParameter("refine_by"));
            ShopSession.click(shop.filterContainer);
            Intent filter = shadowOf(shop).getNextStartedActivityForResult().intent;

            // What the sort and refine screen hands back: price from 100 to 600, two stores, one brand.
            SortFragment.selectedSortId = "605";
            shadowOf(shop).receiveResult(filter, 102, new Intent().putExtra("sort_id", "605").putExtra("min_price", 100L).putExtra("max_price", 600L)
                    .putExtra("selected_locations_list", options("Brigade Road", "Koramangala")).putExtra("selected_brands_list", options("UT Denim"))
                    .putExtra("selected_merchant_list", options()));
            HttpUrl sent = productList(server);
            assertEquals("605", sent.queryParameter("sort_by"));
            assertEquals("0", sent.queryParameter("last_id"));
            assertEquals(new JsonParser().parse("{'price':{'min':100,'max':600},'location':'11,12','brand':'121'}"),
                    new JsonParser().parse(sent.queryParameter("refine_by")));
        } finally {
            SortFragment.selectedSortId = "";
            System.setProperty(ApiClient.BASE_URL_PROPERTY, LoyaltyServer.baseUrl());
            server.shutdown();
        }
    }

    /** The next product list the shop asked the server for. */
    private static HttpUrl productList(MockWebServer server) throws InterruptedException {
        for (RecordedRequest request; (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; )
            if (request.getRequestUrl().encodedPath().equals("/getProductList")) return request.getRequestUrl();
        throw new AssertionError("no product list asked for");
    }

    private static ArrayList<BillOption> options(String... labels) {
        ArrayList<BillOption> options = new ArrayList<>();
        for (String label : labels) options.add(new BillOption(label, label, ""));
        return options;
    }
}
