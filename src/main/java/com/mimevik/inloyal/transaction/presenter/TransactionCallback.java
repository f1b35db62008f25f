package com.mimevik.inloyal.transaction.presenter;

import com.mimevik.inloyal.transaction.data.TransactionResponse;

//Callback interface to be used in TransactionPresenter
public interface TransactionCallback {

    //Called when the request is successfull
    void onSuccess(TransactionResponse response);

    //Called when the request fails
    void onError(String errorMessage);
}
