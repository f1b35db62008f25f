/*
 * Each method turns its arguments into one NetworkShop request, built from ApiClient's Retrofit
 * instance, and enqueues it, so the method returns at once and the answer arrives later on the
 * callback. Replies follow one rule: a non-null body goes to the matching ShopCallback method, a
 * null body reports the something_wrong string, an IOException reports the alert_net string, and
 * any other throwable reports its toString text. Errors from fetchLocationQuantity go to
 * onLocationError; all other methods use onError. The class has no fields, so the presenters
 * create a fresh instance for each request.
 */
package com.mimevik.inloyal.shop.mvp;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.shop.data.CustomerOrdersResponse;
import com.mimevik.inloyal.shop.data.InitTransactionResponse;
import com.mimevik.inloyal.shop.data.LocationQuantityResponse;
import com.mimevik.inloyal.shop.data.OrderDetailsResponse;
import com.mimevik.inloyal.shop.data.OrderResponse;
import com.mimevik.inloyal.shop.data.ProductDetailsResponse;
import com.mimevik.inloyal.shop.data.ProductListResponse;
import com.mimevik.inloyal.shop.network.NetworkShop;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.utils.response.StatusResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the NetworkShop Retrofit service. Each method enqueues one asynchronous call and reports
 * back through exactly one ShopCallback method. trackProductView is the exception and reports
 * nothing.
 */
public class ShopApi {

    /**
     * Arguments reach getProductList by position, so their order must match NetworkShop's
     * declaration. The fixed "1" goes second, and sortBy sits between fromPrice and toPrice.
     */
    public void fetchProductList(Context context, String id, String merchantId, String location_Idx, String sortBy, String categoryId,
                                 String fromPrice, String toPrice, ShopCallback callback){
        // A service proxy is created from ApiClient's Retrofit on every call. Nothing is cached
        // here.
        ApiClient.getRetrofit(context).create(NetworkShop.class)
                .getProductList(
                id,
                "1",
                merchantId,
                location_Idx,
                categoryId,
                fromPrice,
                sortBy,
                toPrice,
                 AppUtils.getAppVersionName(context))
                .enqueue(new Callback<ProductListResponse>() {
                    @Override
                    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                        // Retrofit's body() is null for a non-2xx reply, so a server error status
                        // becomes the something_wrong message rather than a ProductListResponse.
                        // The server's own error text is not read.
                        ProductListResponse response1 = response.body();
                        if (response1 != null) {
                            // The callback gets the response even when its status is not Success.
                            // Each presenter checks the status itself.
                            callback.onProductList(response1);
                        } else {
                            // context is read here, after the request has ended, so the Context
                            // passed in is held until the reply or failure arrives.
                            callback.onError(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductListResponse> call, Throwable t) {
                        // IOException covers transport failures such as no connection or a
                        // timeout, and these get the alert_net text. Any other throwable is passed
                        // on as its toString text.
                        if (t instanceof IOException) {
                            callback.onError(context.getString(R.string.alert_net));
                        } else {
                            callback.onError(t.toString());
                        }
                    }
                });
    }

    /**
     * The fixed "1" is sent last here, and no app version name is sent, unlike fetchProductList.
     */
    public void fetchProductDetails(Context context, String product_id, String consumer_id, String location_id, String customer_id, ShopCallback callback){
        ApiClient.getRetrofit(context).create(NetworkShop.class).getProductDetails(
                product_id,
                consumer_id,
                location_id,
                customer_id,
                "1"
        ).enqueue(new Callback<ProductDetailsResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
                ProductDetailsResponse response1 = response.body();
                if (response1 != null) {
                    callback.onProductDetails(response1);
                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }
            }
        });
    }

    /**
     * Both failure paths call onLocationError instead of onError, so a presenter can handle
     * location-quantity failures separately from other requests.
     */
    public void fetchLocationQuantity(Context context, String product_id, String consumer_id, ShopCallback callback){
        ApiClient.getRetrofit(context).create(NetworkShop.class).getProductLocationWiseQuantitiy(
                product_id,
                consumer_id,
                "1"
        ).enqueue(new Callback<LocationQuantityResponse>() {
            @Override
            public void onResponse(Call<LocationQuantityResponse> call, Response<LocationQuantityResponse> response) {
                LocationQuantityResponse response1 = response.body();
                if (response1 != null) {
                    callback.onLocationQuantity(response1);
                } else {
                    callback.onLocationError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<LocationQuantityResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onLocationError(context.getString(R.string.alert_net));
                } else {
                    callback.onLocationError(t.toString());
                }
            }
        });
    }

    /**
     * Sends the fixed "1" and then the app version name after the voucher fields.
     */
    public void initTransaction(Context context, String consumer_id, String customer_id, String location_id, String voucher_code, String voucher_value, ShopCallback callback){
        ApiClient.getRetrofit(context).create(NetworkShop.class).initTransaction(
                consumer_id,
                customer_id,
                location_id,
                voucher_code,
                voucher_value,
                "1",
                AppUtils.getAppVersionName(context)
        ).enqueue(new Callback<InitTransactionResponse>() {
            @Override
            public void onResponse(Call<InitTransactionResponse> call, Response<InitTransactionResponse> response) {
                InitTransactionResponse response1 = response.body();
                if (response1 != null) {
                    callback.onTransaction(response1);
                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<InitTransactionResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }
            }
        });
    }

    public void placeOrder(Context context, String consumer_id, String customer_id, String order_id, ShopCallback callback){
        ApiClient.getRetrofit(context).create(NetworkShop.class).placeOrder(
                consumer_id,
                customer_id,
                order_id,
                "1",
            AppUtils.getAppVersionName(context)).enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                OrderResponse response1 = response.body();
                if (response1 != null) {
                    // A place-order reply goes to onPlaceOrder. confirmOrder also returns an
                    // OrderResponse but reports to onConfirmOrder, so callers can tell the two
                    // replies apart.
                    callback.onPlaceOrder(response1);
                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }
            }
        });
    }

    public void fetchCustomerOrders(Context context, String consumer_id, String customer_id, ShopCallback callback){
        ApiClient.getRetrofit(context).create(NetworkShop.class).getCustomerOrders(
                consumer_id,
                customer_id,
                "1"
        ).enqueue(new Callback<CustomerOrdersResponse>() {
            @Override
            public void onResponse(Call<CustomerOrdersResponse> call, Response<CustomerOrdersResponse> response) {
                CustomerOrdersResponse response1 = response.body();
                if (response1 != null) {
                    callback.onCustomerOrders(response1);
                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<CustomerOrdersResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }
            }
        });
    }

    /**
     * Unlike the other calls, confirmOrder sends neither the fixed "1" nor the app version name.
     * The seven arguments are passed on in the order given.
     */
    public void confirmOrder(Context context, String order_id, String voucher_code, String voucher_value, String quantity, String location_id, String consumer_id, String customer_id, ShopCallback callback){
        ApiClient.getRetrofit(context).create(NetworkShop.class).confirmOderTransaction(
                order_id,
                voucher_code,
                voucher_value,
                quantity,
                location_id,
                consumer_id,
                customer_id
        ).enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                OrderResponse response1 = response.body();
                if (response1 != null) {
                    callback.onConfirmOrder(response1);
                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }
            }
        });
    }

    /**
     * Only the order id and the fixed "1" are sent, and the reply goes to onCustomerOrderDetails.
     */
    public void fetchCustomerOrderDetails(Context context, String order_id, ShopCallback callback){
        ApiClient.getRetrofit(context).create(NetworkShop.class).getCustomerOrderDetails(
                order_id,
                "1"
        ).enqueue(new Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                OrderDetailsResponse response1 = response.body();
                if (response1 != null) {
                    callback.onCustomerOrderDetails(response1);
                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }
            }
        });
    }
    /**
     * Neither Retrofit callback reads the reply, so the server's StatusResponse and any failure
     * are dropped. Callers get no loading or error signal.
     */
    public void trackProductView(Context context, String consumer_id, String product_id, ShopCallback callback){
        ApiClient.getRetrofit(context).create(NetworkShop.class).trackProductView(
                consumer_id,
                product_id,
                "1"
        ).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
            }
        });
    }
}
