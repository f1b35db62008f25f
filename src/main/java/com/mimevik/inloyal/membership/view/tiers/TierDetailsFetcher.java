/*
 * Requests a customer's loyalty program tier details asynchronously. The outcome goes to a
 * TierDetailsCallback, either as the parsed response or as a display message. Exactly one callback
 * method fires per request.
 */
package com.mimevik.inloyal.membership.view.tiers;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.customer_profile.data.ProfileResponse;
import com.mimevik.inloyal.membership.network.NetworkTier;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TierDetailsFetcher {
    public void fetchTierDetails(final Context context, String merchantId, String customerId, String loyaltyProgramId, final TierDetailsCallback callback) {
        NetworkTier networkTier = ApiClient.getRetrofit(context).create(NetworkTier.class);
        Call<ProfileResponse> call = networkTier.getLoyaltyProgramTierDetails(merchantId, customerId, loyaltyProgramId, "1");
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses and for empty bodies,
                // so those cases report the generic error text.
                ProfileResponse profileResponse = response.body();
                if (profileResponse != null)
                    callback.onDetailsLoaded(profileResponse);
                else
                    callback.onFailure(context.getString(R.string.something_wrong));
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Network problems such as no connection get the connectivity message; other
                // failures, such as a response that cannot be parsed, get the tier details
                // message.
                if (t instanceof IOException) {
                    callback.onFailure(context.getString(R.string.alert_net));
                } else {
                    callback.onFailure(context.getString(R.string.no_tier_details));
                }
            }
        });
    }
}
