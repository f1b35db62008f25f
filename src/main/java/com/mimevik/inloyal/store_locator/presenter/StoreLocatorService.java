/*
 * Sends the store-locations request asynchronously through Retrofit and reports to the
 * StoreLocatorCallback once per call. A non-null body goes to onLocationsLoaded; a missing body or
 * a failed call goes to onLocationsError with a message text.
 */
package com.mimevik.inloyal.store_locator.presenter;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.store_locator.data.StoreLocatorResponse;
import com.mimevik.inloyal.store_locator.network.NetworkStoreLocator;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreLocatorService {

    public void fetchStoreLocations(final Context context, String appID, String cityID,
                                    String onlineStores, final StoreLocatorCallback cb) {

        NetworkStoreLocator get = ApiClient.getRetrofit(context).create(NetworkStoreLocator.class);
        // The third argument is always the fixed value "1"; the other three come from the caller.
        Call<StoreLocatorResponse> callStoreLocator = get.getStoreLocations(appID, cityID, "1", onlineStores);
        callStoreLocator.enqueue(new Callback<StoreLocatorResponse>() {
            @Override
            public void onResponse(Call<StoreLocatorResponse> call, Response<StoreLocatorResponse> response) {
                StoreLocatorResponse loginResponse = response.body();

                // Retrofit's body() is null for non-2xx responses, so server errors end up here
                // with the generic something-wrong string.
                if (loginResponse != null) {
                    cb.onLocationsLoaded(loginResponse);
                } else {
                    cb.onLocationsError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<StoreLocatorResponse> call, Throwable t) {
                // IOException covers network problems such as no connection or a timeout, which
                // map to the network alert text; any other throwable is shown through its
                // toString.
                if (t instanceof IOException){
                    cb.onLocationsError(context.getString(R.string.alert_net));
                } else {
                    cb.onLocationsError(t.toString());
                }
            }
        });
    }
}
