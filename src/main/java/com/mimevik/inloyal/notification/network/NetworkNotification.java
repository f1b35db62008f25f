/*
 * Declares a Retrofit POST to getCustomerNotifications that sends customer, merchant, loyalty,
 * paging and platform values as URL query parameters and returns a NotificationResponse.
 */
package com.mimevik.inloyal.notification.network;

import com.mimevik.inloyal.notification.data.NotificationResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkNotification {

    /**
     * merchant_id and loyalty_id each carry a whole comma-separated id list as one string.
     */
    @POST("getCustomerNotifications")
    Call<NotificationResponse> getNotification(@Query("customer_id") String customerId,
                                               @Query("merchant_id") String merchantIds,
                                               @Query("loyalty_id") String loyaltyIds,
                                               @Query("last_id") String lastId,
                                               @Query("platform") String platform);
}
