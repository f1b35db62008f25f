package com.razorpay;

/** Test code alone: makes the Razorpay stand-in answer a payment as paid, or unpaid again. */
public final class PaidCheckout {
    private PaidCheckout() {
    }

    public static void answerPaid(final String paymentId) {
        Checkout.gateway = new Checkout.Gateway() {
            @Override
            public void pay(android.app.Activity activity, org.json.JSONObject options, PaymentResultWithDataListener listener) {
                listener.onPaymentSuccess(paymentId, new PaymentData());
            }
        };
    }

    public static void answerUnpaid() {
        Checkout.gateway = Checkout.UNPAID;
    }
}
