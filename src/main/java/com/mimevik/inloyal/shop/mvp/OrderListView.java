/*
 * Screen contract for OrderListPresenter. The presenter pushes in customer orders, order details,
 * a product list and location quantities. It also sends loading, refreshing and error signals, and
 * calls notifyDataChanged after cached product data or order details change.
 */
package com.mimevik.inloyal.shop.mvp;

import com.mimevik.inloyal.shop.data.CustomerOrder;
import com.mimevik.inloyal.shop.data.CustomerOrderDetail;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.ProductListData;

import java.util.ArrayList;
import java.util.List;

public interface OrderListView {

    void showCustomerOrders(List<CustomerOrder> customerOrder);
    void showOrderDetails(ArrayList<CustomerOrderDetail> orderDetails);
    void showOrderDetail(ProductListData orderDetail);
    void showRefreshing();
    void showLoading();
    void hideLoading();
    void showLocations(List<LocationWiseQuantity> quantities);
    void showError(String error);
    void notifyDataChanged();

}
