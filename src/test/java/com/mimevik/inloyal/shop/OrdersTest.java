package com.mimevik.inloyal.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mimevik.inloyal.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Orders tab: the customer's orders with the merchant, and one order's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrdersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void settle() throws Exception {
        ShopSession.settle(context);
    }

    @Test
    public void listOrdersAndOpenOne() throws Exception {
        String[] me = ShopSession.signIn(context, "12", 1);
        String orderId = ShopSession.call(me, "placeOrder", "customer_id=" + me[0] + "&merchant_id=12&platform=1&order_details="
                + "%5B%7B%22product_merchant_id%22%3A%221004%22%2C%22qty%22%3A1%2C%22location_id%22%3A11%7D%5D")
                .getAsJsonObject("response").get("orderId").getAsString();

        final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("merchant_data_id", "12")).setup().get();
        ShopSession.tap(shop.findViewById(R.id.tab_layout), context.getString(R.string.shop_orders));
        final View orders = shop.findViewById(R.id.recycler_view);
        ShopSession.waitFor(() -> ShopSession.texts(orders).contains(orderId));
        ShopSession.tap(orders, orderId);
        ShopSession.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);

        OrderStatusActivity details = Robolectric.buildActivity(OrderStatusActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals(context.getString(R.string.order_details), details.tvTitle.getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.btn_finish).getVisibility());
        assertEquals(orderId, ((TextView) details.findViewById(R.id.tv_order_id)).getText().toString());
        assertTrue(ShopSession.texts(details.findViewById(R.id.recycler_view)).contains("Pack of three"));
    }
}
