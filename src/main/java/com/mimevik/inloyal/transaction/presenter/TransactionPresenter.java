/*
 * Connects a TransactionView to TransactionFetcher. loadTransactions shows progress and starts a
 * fetch, and both callback paths hide the progress before showing results or an error.
 * Pull-to-refresh is routed back to the view, which decides what to reload.
 */
package com.mimevik.inloyal.transaction.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.transaction.data.TransactionResponse;

public class TransactionPresenter implements SwipeRefreshLayout.OnRefreshListener,TransactionCallback {

     Context context;
     TransactionView view;

    public TransactionPresenter(Context context, TransactionView view) {
        this.context = context;
        this.view = view;
    }


    public void loadTransactions(String merchantDataId, String requestId) {
        this.view.showProgress();
        new TransactionFetcher().fetchTransactions(context, merchantDataId, requestId, this);
    }

    @Override
    public void onSuccess(TransactionResponse response) {
        this.view.hideProgress();
        // The status must be exactly "Success", case included; any other status shows the server's
        // status description as an error.
        if (response.getStatus().equals("Success")) {
            this.view.showTransactions(response.getResponse().getTransactionDetails());
            // Expiring points from the same response are written to the Realm database, and only
            // when the response includes them.
            RealmDatabase database = RealmDatabase.getInstance(context);
            if (response.getResponse().getExpiringPoints() != null) {
                database.insertRecords(response.getResponse().getExpiringPoints());
            }
        } else {
            this.view.showError(response.getStatusDescription());
        }
    }

    @Override
    public void onError(String errorMessage) {
        this.view.hideProgress();
        this.view.showError(errorMessage);
    }

    @Override
    public void onRefresh() {
        // No fetch starts here; the view's reloadTransactions decides whether and with which ids
        // to load again.
        this.view.reloadTransactions();
    }
}
