/*
 * Sends one asynchronous transaction-details request through a Retrofit service built by
 * ApiClient. It reports each outcome to the caller through TransactionCallback. Every call ends in
 * exactly one onSuccess or onError.
 */
package com.mimevik.inloyal.transaction.presenter;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.transaction.data.TransactionResponse;
import com.mimevik.inloyal.transaction.network.NetworkTransaction;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionFetcher {


    public void fetchTransactions(final Context context, String merchantDataId, String requestId, final TransactionCallback callback) {
        NetworkTransaction client = ApiClient.getRetrofit(context).create(NetworkTransaction.class);
        // The third argument is a fixed "1", and the app version name is sent along with the
        // merchant and request ids.
        Call<TransactionResponse> request = client.getTransactionDetails(merchantDataId,requestId,"1",AppUtils.getAppVersionName(context));
        request.enqueue(new Callback<TransactionResponse>() {

            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                // Retrofit returns a null body for unsuccessful HTTP responses as well as for
                // empty ones, so both show the generic error.
                TransactionResponse data = response.body();
                if (data != null) {
                    callback.onSuccess(data);
                } else {

                    callback.onError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                // I/O failures such as a missing connection map to the network alert string; any
                // other throwable is passed on as its raw toString text.
                if (t instanceof IOException) {

                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }
            }
        });
    }

}
