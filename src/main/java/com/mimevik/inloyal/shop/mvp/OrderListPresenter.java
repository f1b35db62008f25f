/*
 * Serves a product and order list screen. It loads product lists, customer orders, order details,
 * product details and location quantities through ShopApi and passes each reply to OrderListView.
 * Product details are not shown directly: they are written to the Realm database, and then the
 * view is told to refresh through notifyDataChanged. loadProductDetails stores the product id in a
 * field that onProductDetails later uses to file the location quantities, so that field holds
 * whichever product was requested last. Pull-to-refresh only asks the view to show refreshing and
 * sends no request.
 */
package com.mimevik.inloyal.shop.mvp;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.shop.data.CustomerOrdersResponse;
import com.mimevik.inloyal.shop.data.InitTransactionResponse;
import com.mimevik.inloyal.shop.data.LocationQuantityResponse;
import com.mimevik.inloyal.shop.data.OrderDetailsResponse;
import com.mimevik.inloyal.shop.data.OrderResponse;
import com.mimevik.inloyal.shop.data.ProductDetailsResponse;
import com.mimevik.inloyal.shop.data.ProductListResponse;

public class OrderListPresenter implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ShopCallback{

    OrderListView view;
    Context context;
    /**
     * productId is set only by loadProductDetails and is read when onProductDetails saves location
     * quantities. If a second load starts before the first reply arrives, both replies are filed
     * under the newer id.
     */
    String productId, merchantId;

    public OrderListPresenter(Context context, OrderListView view) {
        this.context = context;
        this.view = view;
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){

        }
    }

    public void loadProductList(String consumerId, String customerId, String location_id, String sortBy, String categoryId,
                                String fromPrice, String toPrice){
        view.showLoading();
        new ShopApi().fetchProductList(context, consumerId, customerId, location_id, sortBy, categoryId, fromPrice, toPrice, this);
    }

    @Override
    public void onProductList(ProductListResponse list) {
        view.hideLoading();
        // The status match is exact, so any other text, including "success" in lower case, sends
        // the description to showError.
        if (list.getStatus().equals("Success")) {
            view.showOrderDetail(list.getProductList());
        } else {
            view.showError(list.getStatusDescription());
        }
    }

    @Override
    public void onLocationQuantity(LocationQuantityResponse response) {
        // There is no hideLoading here, which matches loadLocationQuantity: that method never
        // calls showLoading.
        if (response.getStatus().equals("Success")){
            view.showLocations(response.getLocationQuantities());
        } else {
            view.showError(response.getStatusDescription());
        }
    }

    public void loadCustomerOrders(String consumerId, String merchantId){
        view.showLoading();
        new ShopApi().fetchCustomerOrders(context, consumerId, merchantId, this);
    }

    @Override
    public void onCustomerOrders(CustomerOrdersResponse customerOrdersResponse) {
        view.hideLoading();
        if (customerOrdersResponse.getStatus().equals("Success")) {
            view.showCustomerOrders(customerOrdersResponse.getOrders());
        } else {
            view.showError(customerOrdersResponse.getStatusDescription());
        }
    }

    public void loadCustomerOrderDetails(String orderId){
        view.showLoading();
        new ShopApi().fetchCustomerOrderDetails(context, orderId, this);
    }

    @Override
    public void onCustomerOrderDetails(OrderDetailsResponse orderDetailsResponse) {
        view.hideLoading();
        if (orderDetailsResponse.getStatus().equals("Success")) {
            // notifyDataChanged is called only for a non-empty list, but showOrderDetails is
            // called either way, so an empty Success list still reaches the view.
            if (orderDetailsResponse.getOrderDetails().size() != 0){
                view.notifyDataChanged();
            }
            view.showOrderDetails(orderDetailsResponse.getOrderDetails());
        } else {
            view.showError(orderDetailsResponse.getStatusDescription());
        }
    }

    public void loadProductDetails(String customer_id, String product_id, String consumerId, String merchant_id){
        view.showLoading();
        this.merchantId = merchant_id;
        this.productId = product_id;
        new ShopApi().fetchProductDetails(context, customer_id, product_id, consumerId, merchant_id, this);
    }

    /**
     * Unlike the other loads, this shows no loading indicator. Its failures arrive in
     * onLocationError, which still calls hideLoading.
     */
    public void loadLocationQuantity(String productId, String customerId){
        new ShopApi().fetchLocationQuantity(context, productId, customerId, this);
    }

    @Override
    public void onProductDetails(ProductDetailsResponse product) {
        view.hideLoading();
        if (product.getStatus().equals("Success")) {
            RealmDatabase database = RealmDatabase.getInstance(context);
            // A Success reply with an empty product-details list saves nothing, and the view only
            // sees hideLoading.
            if (product.getDetails().getProductDetails().size() != 0){
                // Products are marked and saved first, then location quantities are saved under
                // productId, and only then is the view notified, so a refresh reads the new rows.
                database.markProductDetailsExist(product.getDetails().getProductDetails());
                RealmDatabase.saveProducts(database, product.getDetails().getProductDetails());
                DatabaseSync.saveLocationQuantities(database, product.getDetails().getLocationWiseQuantities(), productId);
                view.notifyDataChanged();
            }
        } else {
            view.showError(product.getStatusDescription());
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture only switches the view to its refreshing state. Any reload is left to
        // the view.
        view.showRefreshing();
    }

    @Override
    public void onError(String message) {
        view.hideLoading();
        view.showError(message);
    }

    @Override
    public void onTransaction(InitTransactionResponse transactionResponse) {}

    @Override
    public void onPlaceOrder(OrderResponse placeOrderResponse) {

    }

    @Override
    public void onConfirmOrder(OrderResponse confirmOrderResponse) {

    }

    @Override
    public void onLocationError(String error) {
        view.hideLoading();
        view.showError(error);
    }
}
