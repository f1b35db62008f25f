/*
 * Retrofit service declaring two POST endpoints whose arguments all travel as URL query parameters
 * rather than in a body. Each method only builds a Call, which the caller must execute or enqueue.
 * The tier-details reply is parsed as a ProfileResponse and the card-image reply as a
 * StatusResponse.
 */
package com.mimevik.inloyal.membership.network;

import com.mimevik.inloyal.customer_profile.data.ProfileResponse;
import com.mimevik.inloyal.utils.response.StatusResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkTier {

    @POST("getLoyaltyProgramTierDetails")
    Call<ProfileResponse> getLoyaltyProgramTierDetails(@Query("customer_id") String customer_id,
                                                       @Query("merchant_id") String merchant_id,
                                                       @Query("loyalty_id") String loyalty_id,
                                                       @Query("platform") String platform);

    /**
     * The same endpoint serves both update and delete, chosen by the action argument.
     */
    @POST("managePhysicalCard")
    Call<StatusResponse> updateOrDeleteCardImage(@Query("customer_id") String customer_id,
                                                 @Query("merchant_id") String merchant_id,
                                                 @Query("card_image_url") String card_image_url,
                                                 @Query("action") String action,
                                                 @Query("platform") String platform);

}
