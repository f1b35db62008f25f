/*
 * Declares the Retrofit HTTP API for the wallet feature: five POST endpoints, each sending all of
 * its arguments as URL query parameters rather than in a body. Callers get an implementation with
 * Retrofit's create, call a method to get a Call, and enqueue it. Every method takes a platform
 * argument, and the repository always fills it with "1".
 */
package com.mimevik.inloyal.mypocket.network;

import com.mimevik.inloyal.dashboard.model.DashboardResponse;
import com.mimevik.inloyal.mypocket.model.MerchantBalanceResponse;
import com.mimevik.inloyal.mypocket.model.StatusResponse;
import com.mimevik.inloyal.more.model.StatusInfo;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkMyPocket {
    /**
     * Sends the user id under the query key userId, while the other endpoints name the customer
     * customer_id.
     */
    @POST("getMerchantDetails")
    Call<StatusResponse> getMerchantsList(@Query("userId") String userId,
                                               @Query("platform") String platform);


    @POST("getPoints")
    Call<MerchantBalanceResponse> getMerchantPoints(@Query("customer_id") String customerId, @Query("merchant_id") String merchantId,
                                                    @Query("platform") String platform);


    /**
     * Sends the new device token and the expired one together in a single request.
     */
    @POST("updateDeviceToken")
    Call<StatusInfo> updateDeviceToken(@Query("customer_id") String customerId, @Query("device_token") String deviceToken,
                                       @Query("expired_token") String expiredToken, @Query("platform") String platform);

    /**
     * The first argument, named merchantsId here, is sent as customer_id, and the second as
     * merchant_id.
     */
    @POST("getPushNotificationCount")
    Call<DashboardResponse> getNotificationCount(@Query("customer_id") String merchantsId,
                                                 @Query("merchant_id") String merchantId,
                                                 @Query("id") String pushId,
                                                @Query("platform") String platform);

    /**
     * is_crawling_needed is a String, so whatever text the caller gives is sent unchanged rather
     * than as a boolean.
     */
    @POST("getOtherMerchantCrawledPoints")
    Call<MerchantBalanceResponse> getOtherMerchantCralwedPoints(@Query("customer_id") String customerId, @Query("merchant_id") String merchantId,
                                                                @Query("loyalty_id") String loyaltyId, @Query("is_crawling_needed") String isLoyalCrawlingNeeded,
                                                                @Query("platform") String platform);
}
