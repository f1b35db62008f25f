/*
 * Backs a product detail screen. Button clicks and spinner selections go straight to
 * ProductDetailView, and loads go through ShopApi with this presenter as the ShopCallback. A
 * product-details reply marked Success with a non-empty detail list is written to the Realm
 * database before the view shows it. Its location quantities are filed under the productId stored
 * by loadProductDetails. Location-quantity replies go to showLocations and place-order replies go
 * to showCart, and every error path hides loading and calls showError. Product views are also
 * reported through trackProductView, which gets no reply.
 */
package com.mimevik.inloyal.shop.mvp;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.shop.data.CustomerOrdersResponse;
import com.mimevik.inloyal.shop.data.InitTransactionResponse;
import com.mimevik.inloyal.shop.data.LocationQuantityResponse;
import com.mimevik.inloyal.shop.data.OrderDetailsResponse;
import com.mimevik.inloyal.shop.data.OrderResponse;
import com.mimevik.inloyal.shop.data.ProductDetailsResponse;
import com.mimevik.inloyal.shop.data.ProductListResponse;

public class ProductDetailPresenter implements View.OnClickListener, AdapterView.OnItemSelectedListener, ShopCallback{

    ProductDetailView view;
    Context context;
    /**
     * Set by loadProductDetails and read when the reply is cached. A second load before the first
     * reply files both replies' quantities under the newer id.
     */
    String productId;

    public ProductDetailPresenter(Context context, ProductDetailView view) {
        this.context = context;
        this.view = view;
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_buy_now:
                this.view.buyNow();
                break;
            case R.id.btn_add_to_cart:
                // The add-to-cart button passes false as openCart. What that flag changes is
                // decided by the view.
                this.view.addToCart(false);
                break;
            case R.id.img_plus:
                this.view.increaseQuantity();
                break;
            case R.id.img_minus:
                this.view.decreaseQuantity();
                break;
        }
    }

    @Override
    public void onProductList(ProductListResponse list) {

    }

    @Override
    public void onProductDetails(ProductDetailsResponse details) {
        view.hideLoading();
        if (details.getStatus().equals("Success")) {
            RealmDatabase database = RealmDatabase.getInstance(context);
            // A Success reply with an empty detail list is neither saved nor shown, so the view
            // only sees hideLoading.
            if (details.getDetails().getProductDetails().size() != 0){
                // Saving comes before showProductDetails, so the database already holds this
                // product when the view draws it.
                database.markProductDetailsExist(details.getDetails().getProductDetails());
                RealmDatabase.saveProducts(database, details.getDetails().getProductDetails());
                DatabaseSync.saveLocationQuantities(database, details.getDetails().getLocationWiseQuantities(), productId);
                view.showProductDetails(details);
            }
        } else {
            view.showError(details.getStatusDescription());
        }
    }

    @Override
    public void onLocationQuantity(LocationQuantityResponse response) {
        view.hideLoading();
        if (response.getStatus().equals("Success")){
            view.showLocations(response.getLocationQuantities());
        } else {
            view.showError(response.getStatusDescription());
        }
    }

    public void loadProductDetails(String id, String productId, String location_id, String merchantId){
        view.showLoading();
        this.productId = productId;
        new ShopApi().fetchProductDetails(context, id, productId, location_id, merchantId, this);
    }

    public void loadLocationQuantity(String id, String product){
        view.showLoading();
        new ShopApi().fetchLocationQuantity(context, id, product, this);
    }

    @Override
    public void onTransaction(InitTransactionResponse transactionResponse) {}

    @Override
    public void onPlaceOrder(OrderResponse placeOrderResponse) {
        view.hideLoading();
        if (placeOrderResponse.getStatus().equals("Success")) {
            // A place-order reply marked Success hands its order summary to showCart. Any other
            // status shows the server's description.
            view.showCart(placeOrderResponse.getOrder());
        } else {
            view.showError(placeOrderResponse.getStatusDescription());
        }
    }

    @Override
    public void onConfirmOrder(OrderResponse confirmOrderResponse) {

    }

    @Override
    public void onCustomerOrders(CustomerOrdersResponse customerOrdersResponse) {

    }

    @Override
    public void onCustomerOrderDetails(OrderDetailsResponse orderDetailsResponse) {

    }

    public void trackProductView(String productId, String customerID) {
        // Fire-and-forget. trackProductView never calls back, so no loading state is shown or
        // hidden.
        new ShopApi().trackProductView(context, customerID, productId, this);
    }

    @Override
    public void onError(String message) {
        view.hideLoading();
        view.showError(message);
    }

    @Override
    public void onLocationError(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner is identified by the AdapterView's id. The selected position i goes to the
        // view unchanged, and other spinners are ignored.
        int id = adapterView.getId();
        switch (id){
            case R.id.spi_location:
                this.view.selectLocation(i);
                break;
            case R.id.spi_voucher_value:
                this.view.selectVoucherValue(i);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
