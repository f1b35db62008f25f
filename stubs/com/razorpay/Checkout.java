/*
 * Stand-in for Razorpay's Checkout (a billing service, not to be had here): it opens no payment
 * sheet and takes no money. Every payment it is asked for is answered unpaid, through the
 * activity's PaymentResultWithDataListener, as a cancelled payment would be. Only a test may give
 * it another answer, by setting the package-private gateway from test code.
 */
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {

    /** Answers one payment request. */
    interface Gateway {
        void pay(Activity activity, JSONObject options, PaymentResultWithDataListener listener);
    }

    private static final int PAYMENT_CANCELLED = 0;

    static final Gateway UNPAID = new Gateway() {
        @Override
        public void pay(Activity activity, JSONObject options, PaymentResultWithDataListener listener) {
            listener.onPaymentError(PAYMENT_CANCELLED, "Payment cancelled: no payment service is available", new PaymentData());
        }
    };

    static Gateway gateway = UNPAID;

    private int image;

    public void setImage(int image) {
        this.image = image;
    }

    /** The activity must implement PaymentResultWithDataListener; it hears the answer. */
    public void open(Activity activity, JSONObject options) {
        gateway.pay(activity, options, (PaymentResultWithDataListener) activity);
    }
}
