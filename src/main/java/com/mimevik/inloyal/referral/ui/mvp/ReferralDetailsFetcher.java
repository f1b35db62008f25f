/*
 * Sends the referral details request asynchronously and turns every outcome into exactly one
 * ReferralCallback call, either onSuccess with the parsed body or onFailure with a message.
 */
package com.mimevik.inloyal.referral.ui.mvp;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.referral.ui.data.ReferralCallback;
import com.mimevik.inloyal.referral.ui.data.ReferralResponse;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ReferralDetailsFetcher {

    public void fetchReferralDetails(Context context, String customerId, String merchantId, String loyaltyProgramId, ReferralCallback callback) {

        Retrofit retrofit = ApiClient.getRetrofit(context);
        NetworkReferral service = retrofit.create(NetworkReferral.class);
        // The platform parameter is always sent as "1".
        Call<ReferralResponse> call = service.getReferralDetails(customerId, merchantId, "1", loyaltyProgramId);
        call.enqueue(new Callback<ReferralResponse>() {
            @Override
            public void onResponse(Call<ReferralResponse> call, Response<ReferralResponse> response) {

                ReferralResponse res = response.body();

                // Retrofit gives a null body for non-2xx replies, which are reported with the
                // generic something_wrong message.
                if (res != null) {
                    callback.onSuccess(res);
                } else {
                    callback.onFailure(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<ReferralResponse> call, Throwable t) {
                // IOException covers network problems such as no connection and gets the alert_net
                // text; any other error is reported by its toString.
                if (t instanceof IOException) {
                    callback.onFailure(context.getString(R.string.alert_net));
                } else {
                    callback.onFailure(t.toString());
                }
            }
        });
    }
}
