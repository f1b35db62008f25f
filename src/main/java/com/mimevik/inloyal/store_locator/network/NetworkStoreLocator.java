/*
 * Declares a Retrofit POST endpoint whose four arguments are sent as query parameters rather than
 * a body, returning an unexecuted Call that yields a StoreLocatorResponse.
 */
package com.mimevik.inloyal.store_locator.network;

import com.mimevik.inloyal.store_locator.data.StoreLocatorResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkStoreLocator {
    @POST("getStoreLocations")
    Call<StoreLocatorResponse> getStoreLocations(@Query("merchant_id") String merchantId,
                                                 @Query("city_id") String cityId,
                                                 @Query("platform") String platform,
                                                 @Query("needCityList") String needCityList);
}
