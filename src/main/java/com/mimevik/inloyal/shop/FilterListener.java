package com.mimevik.inloyal.shop;

import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.OrderPaymentAmount;
import com.mimevik.inloyal.shop.data.OrderSummary;

import java.util.List;

/**
 * The checkout screen that CheckoutPresenter drives: loading shown and hidden around each request,
 * the place-order tap, and what each reply brings (stock per location, the amount to pay, the
 * placed order).
 */
public interface FilterListener {
    void showPayment(OrderPaymentAmount payment);

    void showOrderStatus(OrderSummary orderSummary);

    void onError(String message);

    void showLocationQuantities(List<LocationWiseQuantity> locationQuantities);

    void onPlaceOrderClicked();

    void hideLoading();

    void showLoading();
}
