package com.mimevik.inloyal.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.utils.PrefUtils;
import com.razorpay.PaidCheckout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Checking out a cart: points only through placeOrder, money through the payment service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckOutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() throws Exception {
        PaidCheckout.answerUnpaid();
        ShopSession.settle(context);
    }

    @Test
    public void payWithPoints() throws Exception {
        String[] me = ShopSession.signIn(context, "12", 1);
        PrefUtils.putBoolean(context, "is_rate_us", false);
        MyCartActivity cart = ShopSession.cartWith("12", "Kids tee pack");
        Intent status = placeOrder(cart);

        OrderStatusActivity done = Robolectric.buildActivity(OrderStatusActivity.class, status).setup().get();
        assertEquals(status.getStringExtra("order_id"), ((TextView) done.findViewById(R.id.tv_order_id)).getText().toString());
        assertTrue(RealmDatabase.getInstance(context).getCartsByMerchant("12").isEmpty());
        assertEquals(1.0, Double.parseDouble(ShopSession.balance(me, "12")), 0);

        // The customer is asked once to rate the app.
        assertEquals(context.getString(R.string.rate_app_message), ShopSession.alert());
        ShopSession.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(PrefUtils.getBoolean(context, "is_rate_us", false));
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(done).getNextStartedActivity().getDataString());
    }

    @Test
    public void payTheRestByCard() throws Exception {
        ShopSession.signIn(context, "12", 0);
        MyCartActivity cart = ShopSession.cartWith("12", "Canvas tote");

        // The payment service answers unpaid: the back end cancels the order, the customer is told and the cart stays.
        ShopSession.click(cart.findViewById(R.id.btn_place_order));
        assertEquals(context.getString(R.string.order_confirmation), ShopSession.alert());
        ShopSession.answer(AlertDialog.BUTTON_POSITIVE);
        ShopSession.waitFor(() -> !ShopSession.loading());
        assertEquals("The payment did not go through: 0:Payment cancelled: no payment service is available. The order has been cancelled.", ShopSession.alert());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertFalse(RealmDatabase.getInstance(context).getCartsByMerchant("12").isEmpty());

        PaidCheckout.answerPaid("pay_T1");
        Intent status = placeOrder(cart);
        assertEquals("299.0", status.getStringExtra("transation_inr"));
        Robolectric.buildActivity(OrderStatusActivity.class, status).setup();
        assertTrue(RealmDatabase.getInstance(context).getCartsByMerchant("12").isEmpty());
    }

    private static Intent placeOrder(final MyCartActivity cart) throws Exception {
        ShopSession.click(cart.findViewById(R.id.btn_place_order));
        ShopSession.answer(AlertDialog.BUTTON_POSITIVE);
        ShopSession.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent status = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), status.getComponent().getClassName());
        return status;
    }
}
