/*
 * Sends checkout requests through ShopApi with itself as the ShopCallback and turns each reply
 * into a FilterListener call. There are four requests: location quantities, starting a
 * transaction, confirming an order and placing an order. Their replies arrive in
 * onLocationQuantity, onTransaction, onConfirmOrder and onPlaceOrder, and a non-Success status
 * sends the server's description to view.onError. Failures arrive in onError, or in
 * onLocationError for the location-quantity request, and both show the message the same way. The
 * product-list, product-detail and customer-order callbacks are left empty here.
 */
package com.mimevik.inloyal.shop.mvp;

import android.content.Context;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.shop.FilterListener;
import com.mimevik.inloyal.shop.data.CustomerOrdersResponse;
import com.mimevik.inloyal.shop.data.InitTransactionResponse;
import com.mimevik.inloyal.shop.data.LocationQuantityResponse;
import com.mimevik.inloyal.shop.data.OrderDetailsResponse;
import com.mimevik.inloyal.shop.data.OrderResponse;
import com.mimevik.inloyal.shop.data.ProductDetailsResponse;
import com.mimevik.inloyal.shop.data.ProductListResponse;

/**
 * Checkout requests for a FilterListener view. Every request calls view.showLoading() first,
 * and each reply handled here calls view.hideLoading() before looking at the result.
 */
public class CheckoutPresenter implements View.OnClickListener, ShopCallback{

    /**
     * The screen. onClick has its own parameter named view, so it reaches this field as this.view.
     */
    FilterListener view;
    Context context;

    public CheckoutPresenter(FilterListener view, Context context) {
        this.view = view;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the place-order button is handled. The view runs the order checks; no request is
        // sent from here.
        switch (id){
            case R.id.btn_place_order:
                this.view.onPlaceOrderClicked();
                break;
        }
    }
    public void initTransaction(String consumer_id, String customer_id, String location_id, String voucher_code, String voucher_value){
        view.showLoading();
        // A new ShopApi is created for each call. ShopApi has no fields, so nothing ties one
        // request to another.
        new ShopApi().initTransaction(context, consumer_id, customer_id, location_id, voucher_code, voucher_value, this);
    }
    public void confirmOrder(String customer_id, String order_id, String voucher_code, String voucher_value, String quantity, String location_id, String consumer_id){
        view.showLoading();
        new ShopApi().confirmOrder(context, customer_id, order_id, voucher_code, voucher_value, quantity, location_id, consumer_id, this);
    }
    public void placeOrder(String customer_id, String order_id, String consumer_id){
        view.showLoading();
        new ShopApi().placeOrder(context, customer_id, order_id, consumer_id, this);
    }

    /**
     * Empty bodies and network failures from ShopApi land here. The message text reaches the view
     * through the view's onError.
     */
    @Override
    public void onError(String message) {
        view.hideLoading();
        view.onError(message);
    }

    @Override
    public void onProductList(ProductListResponse list) {

    }

    @Override
    public void onProductDetails(ProductDetailsResponse response) {

    }

    public void loadLocationQuantity(String product_id){
        view.showLoading();
        new ShopApi().fetchLocationQuantity(context, product_id, "", this);
    }

    @Override
    public void onLocationQuantity(LocationQuantityResponse locationQuantityResponse) {
        view.hideLoading();
        // The status is compared with equals, so the match is case sensitive and "success" takes
        // the error branch.
        if (locationQuantityResponse.getStatus().equals("Success")){
            view.showLocationQuantities(locationQuantityResponse.getLocationQuantities());
        } else {
            // A non-Success location reply goes to the same onError as network failures, so the
            // view cannot tell the two apart.
            view.onError(locationQuantityResponse.getStatusDescription());
        }
    }

    @Override
    public void onTransaction(InitTransactionResponse transactionResponse) {
        view.hideLoading();
        // On success, the payment part of the response goes to showPayment.
        if (transactionResponse.getStatus().equals("Success")) {
            view.showPayment(transactionResponse.getPayment());
        } else {
            view.onError(transactionResponse.getStatusDescription());
        }
    }

    @Override
    public void onPlaceOrder(OrderResponse placeOrderResponse) {
        view.hideLoading();
        if (placeOrderResponse.getStatus().equals("Success")) {
            // Placing and confirming an order both hand the returned order to showOrderStatus.
            view.showOrderStatus(placeOrderResponse.getOrder());
        } else {
            view.onError(placeOrderResponse.getStatusDescription());
        }
    }

    @Override
    public void onConfirmOrder(OrderResponse confirmOrderResponse) {
        view.hideLoading();
        if (confirmOrderResponse.getStatus().equals("Success")) {
            view.showOrderStatus(confirmOrderResponse.getOrder());
        } else {
            view.onError(confirmOrderResponse.getStatusDescription());
        }
    }

    @Override
    public void onCustomerOrders(CustomerOrdersResponse customerOrdersResponse) {

    }

    @Override
    public void onCustomerOrderDetails(OrderDetailsResponse orderDetailsResponse) {

    }

    @Override
    public void onLocationError(String error) {
        view.hideLoading();
        view.onError(error);
    }
}
