package com.mimevik.inloyal.more.network;

import com.mimevik.inloyal.more.model.StatusInfo;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the More section. Like the other services, every argument travels as a URL
 * query parameter on the POST.
 */
public interface NetworkMore {
    @POST("deleteCard")
    Call<StatusInfo> deleteCard(@Query("customer_id") String customerId,
                                @Query("merchant_id") String merchantId,
                                @Query("loyalty_id") String loyaltyId,
                                @Query("platform") String platform);
}
