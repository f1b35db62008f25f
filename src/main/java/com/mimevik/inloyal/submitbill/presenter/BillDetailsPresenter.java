/*
 * Connects the bill details screen to BillDetailsFetcher. fetchUploadedBills starts a request with
 * this presenter as the listener, and the result comes back through onSuccess or onError to the
 * BillDetailsView. A swipe-to-refresh asks the view to reload from the first page instead of
 * fetching here.
 */
package com.mimevik.inloyal.submitbill.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.mimevik.inloyal.submitbill.data.UploadedBillResponse;

public class BillDetailsPresenter implements SwipeRefreshLayout.OnRefreshListener,BillDetailsListener {
    Context context;
    BillDetailsView view;

    public BillDetailsPresenter(Context context, BillDetailsView view) {
        this.context = context;
        this.view = view;
    }
    public void fetchUploadedBills(String storeId,String customerId, String token){
        BillDetailsFetcher fetcher=new BillDetailsFetcher();
        fetcher.fetchBillDetails(context,storeId,customerId,token,this);
    }
    @Override
    public void onSuccess(UploadedBillResponse response) {
        handleResponse(response);
    }

    private void handleResponse(UploadedBillResponse response) {
        // A status of "Success" in any letter case shows the bills; any other status shows the
        // server's status description as the error.
        if (response.getStatus().equalsIgnoreCase("Success")) {
            view.showBills(response.getResponse());
        }else{
            view.showError(response.getStatusDescription());
        }
    }

    @Override
    public void onError(String error) {
        view.showError(error);
    }
    @Override
    public void onRefresh() {
        view.reloadFromFirstPage();
    }
}
