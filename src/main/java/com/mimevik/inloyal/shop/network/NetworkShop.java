/*
 * Declares the shop's Retrofit endpoints. Each method returns a Call that is not run until it is
 * executed or enqueued. It then sends a POST to its relative path, resolved against the client's
 * base URL, with every argument placed in the URL query string rather than a request body. The
 * replies are parsed into the data classes: browsing uses the product list, product details and
 * location stock; ordering uses placeOrder, initTransaction and confirmOderTransaction; history
 * uses the customer orders and order details. Every call sends a platform value.
 */
package com.mimevik.inloyal.shop.network;

import com.mimevik.inloyal.shop.data.CustomerOrdersResponse;
import com.mimevik.inloyal.shop.data.InitTransactionResponse;
import com.mimevik.inloyal.shop.data.LocationQuantityResponse;
import com.mimevik.inloyal.shop.data.OrderDetailsResponse;
import com.mimevik.inloyal.shop.data.OrderResponse;
import com.mimevik.inloyal.shop.data.ProductDetailsResponse;
import com.mimevik.inloyal.shop.data.ProductListResponse;
import com.mimevik.inloyal.utils.response.StatusResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkShop {


    /**
     * The reply is only the shared StatusResponse, with no payload to read.
     */
    @POST("trackProductView")
    Call<StatusResponse> trackProductView(@Query("customer_id") String customer_id,@Query("product_id") String product_id, @Query("platform") String platform);

    /**
     * Paging and filtering go out as plain strings (last_id, sort_by, refine_by, search_by).
     * Retrofit leaves out any query parameter passed as null, so unused filters can be null. The
     * reply wraps a ProductListData.
     */
    @POST("getProductList")
    Call<ProductListResponse> getProductList(@Query("customer_id") String customer_id, @Query("platform")String platform,
                                             @Query("merchant_id") String merchant_id, @Query("current_date") String current_date,
                                             @Query("sort_by") String sort_by, @Query("refine_by") String refine_by,
                                             @Query("last_id") String last_id, @Query("search_by") String search_by,@Query("appVersion") String appVersion);

    /**
     * Takes both a merchant_id and a product_merchant_id. The reply nests the product entries and
     * the per-location quantities inside ProductDetailsData.
     */
    @POST("getProductDetails")
    Call<ProductDetailsResponse> getProductDetails(@Query("customer_id") String customer_id, @Query("merchant_id") String merchant_id,
                                                   @Query("product_id") String product_id, @Query("product_merchant_id")String product_merchant_id,
                                                   @Query("platform") String platform);

    /**
     * order_details is a single pre-serialised string, and the two totals are strings too. The
     * reply's OrderPaymentAmount returns an orderId and an integer amountToBePaid.
     */
    @POST("initOrderTransaction")
    Call<InitTransactionResponse> initTransaction(@Query("customer_id") String customer_id, @Query("merchant_id") String merchant_id,
                                                  @Query("order_details") String order_details, @Query("total_points_redeemable") String total_points_redeemable,
                                                  @Query("total_amount_payable") String total_amount_payable, @Query("platform") String platform,@Query("appVersion") String appversion);




    /**
     * Sends an order_id together with the payment id, status code and status message, all as
     * strings. The reply has the same OrderResponse type that placeOrder returns.
     */
    @POST("confirmOrder")
    Call<OrderResponse> confirmOderTransaction(@Query("order_id") String order_id, @Query("customer_id") String customer_id,
                                               @Query("merchant_id") String merchant_id, @Query("platform") String platform,
                                               @Query("razorpay_payment_id") String razorpay_payment_id, @Query("status_code") String status_code,
                                               @Query("status_msg") String status_msg);

    /**
     * Sends order_details without the redeemable-points and payable-amount totals that
     * initTransaction carries. The reply holds an OrderSummary with id and date.
     */
    @POST("placeOrder")
    Call<OrderResponse> placeOrder(@Query("customer_id") String customer_id, @Query("merchant_id") String merchant_id,
                                    @Query("order_details") String order_details, @Query("platform") String platform,@Query("appVersion") String appversion);

    /**
     * Queries the stock of one product_merchant_id at one location_id. The reply lists
     * LocationWiseQuantity entries.
     */
    @POST("getProductLocationWiseQuantity")
    Call<LocationQuantityResponse> getProductLocationWiseQuantitiy(@Query("product_merchant_id") String product_merchant_id,
                                                        @Query("location_id") String location_id,
                                                        @Query("platform") String platform);

    /**
     * Returns all of a customer's orders for one merchant as a list of CustomerOrder.
     */
    @POST("getCustomerOrders")
    Call<CustomerOrdersResponse> getCustomerOrders(@Query("customer_id") String customer_id,@Query("merchant_id") String merchant_id,
                                                   @Query("platform") String platform);

    /**
     * Needs only the order_id, not the customer or merchant, and returns that order's detail
     * entries.
     */
    @POST("getCustomerOrderDetails")
    Call<OrderDetailsResponse> getCustomerOrderDetails(@Query("order_id") String order_id, @Query("platform") String platform);

}
