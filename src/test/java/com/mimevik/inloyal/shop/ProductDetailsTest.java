package com.mimevik.inloyal.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.pinch_zoom_viewpager.ImagePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** A product's details: its voucher values, stock per location, the points check, images and the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductDetailsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void settle() throws Exception {
        ShopSession.settle(context);
    }

    @Test
    public void pickVoucherValueAndAddToCart() throws Exception {
        // 250 joining points and 100 for each of three friends: 550 points.
        String[] me = ShopSession.signIn(context, "12", 3);
        int views = ShopSession.viewCount(me, "1001");
        ShopDetailsActivity details = ShopSession.openProduct("12", "Urban Threads gift voucher");
        final Spinner locations = details.findViewById(R.id.spi_location);
        ShopSession.waitFor(() -> locations.getCount() == 3);

        // 1000 points are more than the customer holds.
        Spinner values = details.findViewById(R.id.spi_voucher_value);
        ShopSession.select(values, "1000");
        ShopSession.click(details.findViewById(R.id.btn_add_to_cart));
        assertEquals(context.getString(R.string.you_dont_have_sufficient_balance), ShopSession.alert());

        ShopSession.select(values, "500");
        ShopSession.waitFor(() -> locations.getCount() == 3);
        assertEquals("500 TP", ((TextView) details.findViewById(R.id.tv_selling_price)).getText().toString());
        ShopSession.select(locations, "Bandra West");
        ShopSession.click(details.findViewById(R.id.btn_add_to_cart));
        assertEquals(context.getString(R.string.product_has_been_added_to_cart), ShopSession.alert());
        List<Cart> cart = RealmDatabase.getInstance(context).getCartsByMerchant("12");
        assertEquals(1, cart.size());
        assertEquals("1001", cart.get(0).getId());
        assertEquals("13", cart.get(0).getLocationId());
        assertEquals("1", details.cartCountView.getText().toString());
        assertTrue(ShopSession.viewCount(me, "1001") > views);

        // A tap on the product's picture opens the images full screen.
        ((ViewPager) details.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringArrayListExtra("drawableImgId").get(0).endsWith("/ut-gv-1.jpg"));
        Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup();
    }
}
