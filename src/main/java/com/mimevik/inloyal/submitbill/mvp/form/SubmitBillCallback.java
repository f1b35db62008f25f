package com.mimevik.inloyal.submitbill.mvp.form;

import com.mimevik.inloyal.shop.data.ShopBrandsResponse;
import com.mimevik.inloyal.shop.data.BrandsResponse;
import com.mimevik.inloyal.submitbill.data.LocationsResponse;

/**
 * Shared result interface for every repository call. Implementers leave the callbacks they do not
 * trigger empty.
 */
public interface SubmitBillCallback {


    void onSubmitSuccess(String message);
    void onValidateSuccess(String message);
    void  onLocationsLoaded(LocationsResponse response);
    void  onBrandsLoaded(BrandsResponse response);
    void  onBrandShopsLoaded(ShopBrandsResponse response);
    void onError(String message);
}
