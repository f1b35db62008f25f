/*
 * A Retrofit service with one POST call, getEarnRedeemPointDetails, which sends the customer,
 * merchant, platform and app version as query parameters and returns a Call of
 * TransactionResponse.
 */
package com.mimevik.inloyal.transaction.network;

import com.mimevik.inloyal.transaction.data.TransactionResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkTransaction {
    @POST("getEarnRedeemPointDetails")
    Call<TransactionResponse> getTransactionDetails(@Query("customer_id") String customerID, @Query("merchant_id") String merchantID
            , @Query("platform") String platform, @Query("appVersion") String appVersion);
}
