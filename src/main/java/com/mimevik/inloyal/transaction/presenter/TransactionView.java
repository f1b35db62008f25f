package com.mimevik.inloyal.transaction.presenter;

import com.mimevik.inloyal.transaction.data.TransactionModel;

import java.util.List;

//TransactionModel list view
public interface TransactionView {

    //Indicate start of fetching of data by TransactionFetcher
    void showProgress();

    //Called once we successfully receive data from TransactionFetcher
    void showTransactions(List<TransactionModel> transactions);

    //Called when the list is pulled to refresh
    void reloadTransactions();

    //Indicate error during fetching of data
    void showError(String message);

    //Indicate completion of fetching of data by TransactionFetcher
    void hideProgress();
}
