/*
 * Retrofit description of the referral details endpoint. It sends a POST to getReferralDetails
 * with customer, merchant, platform and loyalty ids as URL query parameters and parses the reply
 * into a ReferralResponse.
 */
package com.mimevik.inloyal.referral.ui.mvp;

import com.mimevik.inloyal.referral.ui.data.ReferralResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkReferral {

    @POST("getReferralDetails")
    Call<ReferralResponse> getReferralDetails(@Query("customer_id") String customerId,
                                              @Query("merchant_id") String merchantId,
                                              @Query("platform") String platform,
                                              @Query("loyalty_id") String loyaltyProgramId);
}
