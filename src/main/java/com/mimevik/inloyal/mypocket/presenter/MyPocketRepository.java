/*
 * Runs the wallet network requests and routes their outcomes to caller-supplied callbacks. Each
 * method builds a NetworkMyPocket from ApiClient's Retrofit instance, enqueues the call and
 * returns at once, so results arrive only through the callbacks. The outcomes map the same way in
 * each method: a non-null body goes to the success method, and a null body reports the
 * something_wrong string. An IOException reports alert_net, and any other throwable reports its
 * toString text. fetchOtherMerchantPoints adds a timeout case to this mapping.
 */
package com.mimevik.inloyal.mypocket.presenter;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.dashboard.model.DashboardResponse;
import com.mimevik.inloyal.dashboard.presenter.DashboardListener;
import com.mimevik.inloyal.login.signup.SignUpResultCallback;
import com.mimevik.inloyal.mypocket.model.MerchantBalanceResponse;
import com.mimevik.inloyal.mypocket.model.StatusResponse;
import com.mimevik.inloyal.mypocket.network.NetworkMyPocket;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.utils.network.callback.ResponseCallback;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPocketRepository {
    /**
     * Reports to SignUpResultCallback, either onWalletReceived with the body or onSignUpError with
     * a message.
     */
    public void fetchMerchantsList(String customerId,
                                   final SignUpResultCallback loginResultCallback, final Context context) {
        NetworkMyPocket networkLogin = ApiClient.getRetrofit(context).create(NetworkMyPocket.class);
        // "1" is the platform value sent with every request in this class.
        Call<StatusResponse> call = networkLogin.getMerchantsList(customerId, "1");
        call.enqueue(new ResponseCallback<StatusResponse>() {
            // Required by ResponseCallback; nothing happens when the call starts.
            @Override
            public void onStart(Call<StatusResponse> call) {

            }

            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so an HTTP error also ends as
                // something_wrong.
                StatusResponse walletDetailsResponse = response.body();
                if(walletDetailsResponse!=null){
                    loginResultCallback.onWalletReceived(walletDetailsResponse);
                }else{
                    loginResultCallback.onSignUpError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // An IOException is a network-level failure and shows alert_net; any other
                // throwable is shown as its raw toString text.
                if(t instanceof IOException)
                    loginResultCallback.onSignUpError(context.getString(R.string.alert_net));
                else
                    loginResultCallback.onSignUpError(t.toString());

            }
        });
    }


    /**
     * Reports to onDashboardLoaded with a non-null body, or to onPointsError otherwise.
     */
    public void fetchMerchantPoints(String customerid, String merchantsId, final MyPocketCallback dashboardCallback,
                                           final Context context) {
        NetworkMyPocket networkDashboard = ApiClient.getRetrofit(context).create(NetworkMyPocket.class);
        Call<MerchantBalanceResponse> call = networkDashboard.getMerchantPoints(customerid,merchantsId, "1");
        call.enqueue(new Callback<MerchantBalanceResponse>() {
            @Override
            public void onResponse(Call<MerchantBalanceResponse> call, Response<MerchantBalanceResponse> response) {
                MerchantBalanceResponse dashboardResponse = response.body();
                if(dashboardResponse!=null){
                    dashboardCallback.onDashboardLoaded(dashboardResponse);
                }else{
                    dashboardCallback.onPointsError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<MerchantBalanceResponse> call, Throwable t) {
                if(t instanceof IOException)
                    dashboardCallback.onPointsError(context.getString(R.string.alert_net));
                else
                    dashboardCallback.onPointsError(t.toString());

            }
        });
    }

    /**
     * merchantId is final because the callbacks capture it to tag both the success result and the
     * non-network error.
     */
    public void fetchOtherMerchantPoints(String customerId, final String merchantId,String loyaltyId,String isLoyalCrawlingNeeded, final MyPocketCallback dashboardCallback,
                                final Context context) {
        NetworkMyPocket networkDashboard = ApiClient.getRetrofit(context).create(NetworkMyPocket.class);
        Call<MerchantBalanceResponse> call = networkDashboard.getOtherMerchantCralwedPoints(customerId, merchantId, loyaltyId,isLoyalCrawlingNeeded, "1");
        call.enqueue(new Callback<MerchantBalanceResponse>() {
            @Override
            public void onResponse(Call<MerchantBalanceResponse> call, Response<MerchantBalanceResponse> response) {
                MerchantBalanceResponse dashboardResponse = response.body();
                if(dashboardResponse!=null){
                    dashboardCallback.onOtherPointsLoaded(dashboardResponse,merchantId);
                }else{
                    dashboardCallback.onOtherPointsError(context.getString(R.string.something_wrong), merchantId);
                }
            }

            @Override
            public void onFailure(Call<MerchantBalanceResponse> call, Throwable t) {
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // or a timeout would show alert_net. A timeout and other IOExceptions go to
                // onPointsError with no merchant id. Only other throwables go to
                // onOtherPointsError with the id.
                if(t instanceof SocketTimeoutException){
                    dashboardCallback.onPointsError(context.getString(R.string.something_wrong));
                }else {

                    if (t instanceof IOException)
                        dashboardCallback.onPointsError(context.getString(R.string.alert_net));
                    else
                        dashboardCallback.onOtherPointsError(t.toString(), merchantId);
                }

            }
        });
    }

    /**
     * Fetches the notification count and reports to a DashboardListener. The merchantsId argument
     * is sent as customer_id.
     */
    public void fetchNotificationCount(final Context context, String merchantsId,String merchantId,String pushId, final DashboardListener dashboardListener) {
        NetworkMyPocket networkDashboard = ApiClient.getRetrofit(context).create(NetworkMyPocket.class);
        Call<DashboardResponse> call = networkDashboard.getNotificationCount(merchantsId,merchantId,pushId, "1");
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                DashboardResponse dashboardResponse = response.body();
                if(dashboardResponse!=null){
                    dashboardListener.onDashboardLoaded(dashboardResponse);
                }else{
                    dashboardListener.onDashboardError(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                if(t instanceof IOException)
                    dashboardListener.onDashboardError(context.getString(R.string.alert_net));
                else
                    dashboardListener.onDashboardError(t.toString());

            }
        });
    }
}
