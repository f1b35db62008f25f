/*
 * Enqueues one Retrofit request for a page of notifications, so fetchNotifications returns at
 * once. The result is reported later to the NotificationCallback, with exactly one of its two
 * methods called per request.
 */
package com.mimevik.inloyal.notification.presenter;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.notification.data.NotificationResponse;
import com.mimevik.inloyal.notification.network.NetworkNotification;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFetcher {

    public void fetchNotifications(String merchant_id, String user_id, String dashboard, String pageNo, final NotificationCallback callback, final Context context) {

        // The arguments go as merchant, user, page, dashboard and a fixed "1", which is an order
        // unlike this method's own parameters.
        ApiClient.getRetrofit(context).create(NetworkNotification.class).getNotification(merchant_id, user_id, pageNo, dashboard, "1").enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                NotificationResponse offerResponse = response.body();

                // Retrofit hands non-2xx replies to onResponse with a null body, so those replies
                // end here with the generic error text.
                if (offerResponse != null) {

                    callback.onResponse(offerResponse);
                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {

                // IOException covers network trouble such as no connection or a timeout, and it
                // shows the network alert; any other failure is reported by its toString.
                if (t instanceof IOException) {

                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }
            }
        });
    }
}
