/*
 * Declares two Retrofit endpoints, one for a merchant's offer list and one for a single offer's
 * details. Each returns a Call that the caller must execute or enqueue.
 */
package com.mimevik.inloyal.offer.network;

import com.mimevik.inloyal.offer.data.ApiResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkOffer {

    /**
     * Every argument is sent as a URL query parameter, so this POST carries no request body.
     */
    @POST("getMerchantOffers")
    Call<OffersResponse> getMerchantOffers(
            @Query("customer_id") String customer_id,
            @Query("platform") String platform,
            @Query("merchant_id") String merchant_id,
            @Query("current_date") String date,
            @Query("last_id") String last_id,
            @Query("appVersion") String version,
            @Query("search_by") String searchBy
    );


    @POST("getOfferDetails")
    Call<ApiResponse> getOfferDetails(
            @Query("offer_id") String offer_id,
            @Query("platform") String platform
    );

}
