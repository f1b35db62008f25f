/*
 * Declares the Retrofit call that POSTs to the appInit endpoint and sends merchant, customer,
 * date, version and platform as query parameters, not as a body.
 */
package com.mimevik.inloyal.home_screen;

import com.mimevik.inloyal.home_screen.model.HomeScreenResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkHomeScreen {
    @POST("appInit")
    Call<HomeScreenResponse> getNewOffersCount(@Query("merchant_id")String merchant_id,
             @Query("customer_id")String customer_id, @Query("current_date")String currentTime,  @Query("app_version")String app_version,
             @Query("platform")String platform);
}
