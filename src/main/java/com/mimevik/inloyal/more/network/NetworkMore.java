package com.mimevik.inloyal.more.network;

import com.mimevik.inloyal.more.model.StatusInfo;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The card menu's endpoints. Like the other services, a POST with its arguments as query
 * parameters; the dashboard passes "1" as platform.
 */
public interface NetworkMore {
    /** Removes the merchant's card from the customer's pocket. */
    @POST("deleteCard")
    Call<StatusInfo> deleteCard(@Query("customer_id") String customerId, @Query("merchant_id") String merchantId,
                                @Query("loyalty_id") String loyaltyId, @Query("platform") String platform);
}
