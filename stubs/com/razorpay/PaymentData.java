/* Stand-in for Razorpay's PaymentData (see Checkout): the app reads none of its details. */
package com.razorpay;

public class PaymentData {
}
