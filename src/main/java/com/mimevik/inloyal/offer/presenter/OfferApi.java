/*
 * Sends the two offer requests through Retrofit's NetworkOffer service and turns each outcome into
 * one OfferCallback call. Both requests are enqueued, so results arrive later through the
 * callback, never as return values. A response with no body is reported as a generic error. A
 * failed call is reported as a network error when it is an IOException, otherwise as the
 * throwable's text.
 */
package com.mimevik.inloyal.offer.presenter;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.offer.data.ApiResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;
import com.mimevik.inloyal.offer.network.NetworkOffer;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferApi {
    /**
     * merchantIds, the sort options and listPoint pass straight to getMerchantOffers, together
     * with "1" and the app version name from AppUtils.
     */
    public void fetchOffers(final Context context, String merchantIds,
                            String offerSortBy, String isClDateSort,String orderMode,String
                                    listPoint,final OfferCallback callback) {
        ApiClient.getRetrofit(context)
                .create(NetworkOffer.class)
                .getMerchantOffers(merchantIds,"1",offerSortBy, isClDateSort,orderMode,AppUtils.getAppVersionName(context),listPoint)
                .enqueue(new Callback<OffersResponse>() {
                    @Override
                    public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                        // Retrofit gives a null body for non-2xx replies, so those land in the
                        // something_wrong error; a successful body with a failed status still goes
                        // to onOffersLoaded.
                        OffersResponse offersResponse = response.body();

                        if (offersResponse != null) {
                            callback.onOffersLoaded(offersResponse);
                        } else {
                            callback.onError(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<OffersResponse> call, Throwable t) {
                        // IOException covers connection and timeout failures, which get the
                        // alert_net message; any other throwable is passed on as its text.
                        if (t instanceof IOException)
                            callback.onError(context.getString(R.string.alert_net));
                        else
                            callback.onError(t.toString());
                    }
                });
    }


    /**
     * Details arrive through onDashboardLoaded, not onOffersLoaded, and "1" is sent beside the
     * offer id.
     */
    public void fetchOfferDetails(final Context context, String offerId, final OfferCallback
            callback) {
        ApiClient.getRetrofit(context).create(NetworkOffer.class).getOfferDetails(offerId, "1").enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse>
                    response) {
                ApiResponse offerResponse = response.body();
                if (offerResponse != null ) {
                    callback.onDashboardLoaded(offerResponse);
                } else {
                    callback.onError(context.getString(R.string.something_wrong));

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                if (t instanceof IOException)
                    callback.onError(context.getString(R.string.alert_net));
                else
                    callback.onError(t.toString());
            }
        });
    }

}
