/*
 * Screen contract for ProductDetailPresenter. It covers quantity, buy and cart actions, location
 * and voucher selection by spinner position, and display of loading, errors, location quantities,
 * product details and the cart's order summary.
 */
package com.mimevik.inloyal.shop.mvp;

import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.OrderSummary;
import com.mimevik.inloyal.shop.data.ProductDetailsResponse;

import java.util.List;

public interface ProductDetailView {

    void decreaseQuantity();
    void increaseQuantity();
    void buyNow();
    void addToCart(boolean openCart);
    void showLoading();
    void hideLoading();
    void showLocations(List<LocationWiseQuantity> quantities);
    void showError(String error);
    void selectLocation(int position);
    void selectVoucherValue(int position);
    void showProductDetails(ProductDetailsResponse details);
    void showCart(OrderSummary order);

}
