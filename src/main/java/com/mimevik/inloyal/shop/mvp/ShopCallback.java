/*
 * Single callback contract for every ShopApi request. Each reply type has its own method;
 * onLocationError receives failures of the location-quantity request and onError receives failures
 * of all the others. Implementers must provide all ten methods, even for replies they do not
 * handle, and leave those bodies empty.
 */
package com.mimevik.inloyal.shop.mvp;

import com.mimevik.inloyal.shop.data.CustomerOrdersResponse;
import com.mimevik.inloyal.shop.data.InitTransactionResponse;
import com.mimevik.inloyal.shop.data.LocationQuantityResponse;
import com.mimevik.inloyal.shop.data.OrderDetailsResponse;
import com.mimevik.inloyal.shop.data.OrderResponse;
import com.mimevik.inloyal.shop.data.ProductDetailsResponse;
import com.mimevik.inloyal.shop.data.ProductListResponse;

public interface ShopCallback {

    void onTransaction(InitTransactionResponse transactionResponse);
    void onPlaceOrder(OrderResponse placeOrderResponse);
    void onConfirmOrder(OrderResponse confirmOrderResponse);
    void onError(String message);
    void onProductList(ProductListResponse list);
    void onProductDetails(ProductDetailsResponse product);
    void onLocationQuantity(LocationQuantityResponse locationQuantityResponse);
    void onLocationError(String error);
    void onCustomerOrders(CustomerOrdersResponse customerOrdersResponse);
    void onCustomerOrderDetails(OrderDetailsResponse orderDetailsResponse);


}
