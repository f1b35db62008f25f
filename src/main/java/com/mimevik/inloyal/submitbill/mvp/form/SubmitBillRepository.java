/*
 * Sends bill-related Retrofit requests asynchronously and reports each outcome to a
 * SubmitBillCallback. Every method builds the NetworkSubmitBill service from ApiClient's Retrofit
 * for the given context, passes the constant "1" as one argument, and enqueues the call. A
 * non-null body goes to the matching success hook; for submit and validate, this happens only when
 * its status equals "Success". A null body becomes the something_wrong string, an IOException
 * becomes the alert_net string, and any other failure becomes the throwable's text. The class
 * keeps no fields.
 */
package com.mimevik.inloyal.submitbill.mvp.form;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.submitbill.network.NetworkSubmitBill;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.shop.data.BrandsResponse;
import com.mimevik.inloyal.submitbill.data.LocationsResponse;
import com.mimevik.inloyal.submitbill.data.SubmitBillBrandResponse;
import com.mimevik.inloyal.utils.response.StatusResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitBillRepository {



    public void fetchLocations(final Context context,String user_id,String user_info_code, final SubmitBillCallback callback){
        // enqueue runs the request in the background. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so callbacks may update views.
        ApiClient.getRetrofit(context).create(NetworkSubmitBill.class).getMerchantLocations(user_id,user_info_code,"1").enqueue(new Callback<LocationsResponse>() {
            @Override
            public void onResponse(Call<LocationsResponse> call, Response<LocationsResponse> response) {
                // body() is null for non-2xx HTTP responses as well as for missing bodies, so
                // server errors also end in something_wrong.
                LocationsResponse response1 = response.body();


                if (response1 != null) {
                    // The status inside the body is not checked here; the callback's handler
                    // decides what to show.
                    callback.onLocationsLoaded(response1);

                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }



            }

            @Override
            public void onFailure(Call<LocationsResponse> call, Throwable t){
                // IOException covers connection and timeout problems and gets the generic network
                // alert. Any other throwable is reported with its class name and message from
                // toString.
                if (t instanceof IOException) {

                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }

            }
        });




    }

    /**
     * Same flow as fetchLocations for one location, but the BrandsResponse goes to
     * onBrandShopsLoaded.
     */
    public void fetchShopBrands(final Context context,String user_id,String user_info_code,String location_id,final SubmitBillCallback callback){
        ApiClient.getRetrofit(context).create(NetworkSubmitBill.class).getBrandNamesShop(user_id,user_info_code,location_id,"1").enqueue(new Callback<BrandsResponse>() {
            @Override
            public void onResponse(Call<BrandsResponse> call, Response<BrandsResponse> response) {

                BrandsResponse response1 = response.body();

                if (response1 != null) {
                    callback.onBrandShopsLoaded(response1);

                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }


            }

            @Override
            public void onFailure(Call<BrandsResponse> call, Throwable t){
                if (t instanceof IOException) {

                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }

            }
        });

    }

    /**
     * Loads the brands for one location and sends the result to onBrandsLoaded, using the same
     * error mapping.
     */
    public void fetchBrands(final Context context,String user_id,String user_info_code,String location_id,final SubmitBillCallback callback){
        ApiClient.getRetrofit(context).create(NetworkSubmitBill.class).getBrandNames(user_id,user_info_code,location_id,"1").enqueue(new Callback<SubmitBillBrandResponse>() {
            @Override
            public void onResponse(Call<SubmitBillBrandResponse> call, Response<SubmitBillBrandResponse> response) {

                SubmitBillBrandResponse response1 = response.body();

                if (response1 != null) {
                    callback.onBrandsLoaded(response1);

                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }


            }

            @Override
            public void onFailure(Call<SubmitBillBrandResponse> call, Throwable t){
                if (t instanceof IOException) {

                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }

            }
        });

    }

    public void submitBill(final Context context, String user_id, String session_token, String user_info_code, String brand_id, String transaction_number, String transaction_amount, String shopping_date, String item_number, String outlet_id, String barcode, String store_code, final SubmitBillCallback callback){

        // Besides the bill fields, this sends the app version name from AppUtils with the request.
        ApiClient.getRetrofit(context).create(NetworkSubmitBill.class).submitBill(user_id,session_token,user_info_code,"1",brand_id,transaction_number,transaction_amount,shopping_date,item_number,outlet_id,barcode,store_code,AppUtils.getAppVersionName(context)).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                StatusResponse response1 = response.body();

                if (response1 != null) {

                    // This is an exact, case-sensitive match, so a status of "success" goes to
                    // onError with its description. getStatus must not be null, or equals throws.
                    if (response1.getStatus().equals("Success")) {
                        callback.onSubmitSuccess(response1.getStatusDescription());

                    } else {
                        callback.onError(response1.getStatusDescription());
                    }


                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }


            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t){
                if (t instanceof IOException) {

                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }

            }
        });



    }
    /**
     * Same status rule as submitBill: exactly "Success" reaches onValidateSuccess, and anything
     * else sends the status description to onError.
     */
    public void validateBillNumber(final Context context, String user_id, String session_token, String user_info_code, String transaction_number, String item_number, final SubmitBillCallback callback){

        ApiClient.getRetrofit(context).create(NetworkSubmitBill.class).validateBillNumber(user_id,session_token,user_info_code,transaction_number,item_number,"1").enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                StatusResponse response1 = response.body();

                if (response1 != null) {

                    if (response1.getStatus().equals("Success")) {
                        callback.onValidateSuccess(response1.getStatusDescription());

                    } else {
                        callback.onError(response1.getStatusDescription());
                    }


                } else {
                    callback.onError(context.getString(R.string.something_wrong));
                }


            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t){
                // Same failure mapping as the other requests: network problems get alert_net, and
                // everything else gets the throwable's text.
                if (t instanceof IOException) {

                    callback.onError(context.getString(R.string.alert_net));
                } else {
                    callback.onError(t.toString());
                }

            }
        });



    }

}
