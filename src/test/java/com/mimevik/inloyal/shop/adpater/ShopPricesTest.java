package com.mimevik.inloyal.shop.adpater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The prices the shop shows: a special price only in its date range, and a cart's split into points and money. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopPricesTest {
    private static final long DAY = 24 * 3600 * 1000L;
    private Activity activity;
    private RealmDatabase db;
    private RecyclerView list;

    @Before
    public void screen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        db = RealmDatabase.getInstance(activity);
        db.deleteAll(Product.class);
        db.deleteAll(Cart.class);
        PrefUtils.putBoolean(activity, "is_dashboard", true);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @Test
    public void specialPriceOnlyInItsDateRange() {
        Product running = product(1, "2", "899", "0", "749", day(-1), day(1));
        Product ended = product(2, "2", "899", "0", "749", day(-10), day(-1));
        list.setAdapter(new ShopListAdapter(activity, Arrays.asList(running, ended), new TextView(activity), new ShopListAdapter.ProductListener() {
            @Override
            public void onProductClick(Product product) {
            }

            @Override
            public void onLoadMore(String largestProductId) {
            }
        }));
        layOut();

        TextView selling = row(0).findViewById(R.id.tv_selling_price), special = row(0).findViewById(R.id.tv_special_price);
        assertEquals("INR 899", selling.getText().toString());
        assertEquals("INR 749", special.getText().toString());
        assertEquals(View.VISIBLE, special.getVisibility());
        assertTrue((selling.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        selling = row(1).findViewById(R.id.tv_selling_price);
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_special_price).getVisibility());
        assertEquals(0, selling.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void cartSplitsIntoPointsAndMoney() {
        // 300 points only; 200 in money only; 400 in points with money for what the points left
        // over (500 - 300) don't cover.
        db.saveRecords(Arrays.asList(product(1, "1", "300", "300", "0", null, null),
                product(2, "2", "200", "200", "0", null, null), product(3, "0", "400", "400", "0", null, null)));
        db.saveRecords(Arrays.asList(cart(1, "1"), cart(2, "2"), cart(3, "0")));
        MyCartAdapter adapter = new MyCartAdapter(activity, db.getCartsByMerchant("12"), "500", 1, 1, null);
        list.setAdapter(adapter);
        layOut();

        TextView toBePaid = list.findViewById(R.id.tv_to_be_paid);
        EditText points = list.findViewById(R.id.et_points_can_redeem);
        assertEquals("INR 400", toBePaid.getText().toString());
        assertEquals(500, adapter.getPointsToRedeem(), 0);
        assertEquals(400, adapter.getAmountToBePaid(), 0);

        // Fewer points on the mixed item: the 50 points not redeemed are paid in money.
        points.setText("450");
        assertEquals(450, adapter.getAmountToBePaid(), 0);
        assertTrue(MyCartAdapter.isValidRedeem);
        assertNull(points.getError());

        // Fewer points than the points-only item needs can't be redeemed.
        points.setText("250");
        assertFalse(MyCartAdapter.isValidRedeem);
        assertNotNull(points.getError());
        assertEquals(0, adapter.getAmountToBePaid(), 0);

        // More points than the cart can use are cut back to what it can.
        points.setText("900");
        assertEquals("500", points.getText().toString());
        assertEquals(400, adapter.getAmountToBePaid(), 0);
        assertTrue(MyCartAdapter.isValidRedeem);
    }

    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offset * DAY));
    }

    private static Product product(int id, String payIn, String price, String points, String special, String from, String to) {
        Product product = new Product();
        product.setId(String.valueOf(id));
        product.setMerchantId("12");
        product.setProductName("Product " + id);
        product.setPayForProductIn(payIn);
        product.setSellingPrice(price);
        product.setSellingPricePointsValue(points);
        product.setSpecialPrice(special);
        product.setSpecialPricePointsValue(special);
        product.setSpecialPriceStartDate(from);
        product.setSpecialPriceEndDate(to);
        product.setSpendRate("1");
        product.setxCurrency(1);
        product.setLoyaltyCurrencyCode("INR");
        product.setPointsUnitShortName("TP");
        product.setMaxQuantity("5");
        return product;
    }

    private static Cart cart(int productId, String payIn) {
        Cart cart = new Cart();
        cart.setProductCartId("11_" + productId);
        cart.setId(String.valueOf(productId));
        cart.setLocationId("11");
        cart.setMerchantId("12");
        cart.setProductPayType(payIn);
        cart.setCartQuantity(1);
        return cart;
    }
}
