/*
 * Requests a customer's bill details for a store through Retrofit and reports the outcome to a
 * BillDetailsListener. The call is enqueued, so the method returns at once and the listener is
 * called later from Retrofit's callback. A parsed body goes to onSuccess; an empty body or a
 * failed request goes to onError with a message string.
 */
package com.mimevik.inloyal.submitbill.presenter;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.submitbill.data.UploadedBillResponse;
import com.mimevik.inloyal.submitbill.network.NetworkSubmitBill;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;

public class BillDetailsFetcher {

    public void fetchBillDetails(final Context context, String storeId, String customerId, String token, final BillDetailsListener listener) {
        // A new service proxy is created on every call, from the Retrofit instance that ApiClient
        // provides for this context.
        final NetworkSubmitBill api = ApiClient.getRetrofit(context).create(NetworkSubmitBill.class);
        Call<UploadedBillResponse> call = api.getCustomerBillDetails(storeId, customerId, token,"1");
        call.enqueue(new Callback<UploadedBillResponse>() {
            @Override
            public void onResponse(Call<UploadedBillResponse> call, retrofit2.Response<UploadedBillResponse> response) {
                UploadedBillResponse billResponse = response.body();
                // Retrofit's body() is null for a non-2xx response or an empty body, so server
                // errors arrive as the generic something_wrong message.
                if (billResponse != null ) {
                    listener.onSuccess(billResponse);
                }else {
                    listener.onError( context.getString(R.string.something_wrong));
                }
            }
            @Override
            public void onFailure(Call<UploadedBillResponse> call, Throwable t) {
                // Network failures get a friendly message, anything else is reported as is
                if (t instanceof IOException) {
                    listener.onError(  context.getString(R.string.alert_net));
                } else {
                    listener.onError(t.toString());
                }
            }
        });
    }
}
