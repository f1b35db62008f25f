/*
 * Result hooks the repository calls after each request. There is one success method per request
 * type, and onError receives a displayable message for any failure.
 */
package com.mimevik.inloyal.submitbill.mvp.form;

import com.mimevik.inloyal.shop.data.BrandsResponse;
import com.mimevik.inloyal.submitbill.data.LocationsResponse;
import com.mimevik.inloyal.submitbill.data.SubmitBillBrandResponse;

public interface SubmitBillCallback {


    void onSubmitSuccess(String message);
    void onValidateSuccess(String message);
    void  onLocationsLoaded(LocationsResponse response);
    void  onBrandsLoaded(SubmitBillBrandResponse response);
    void  onBrandShopsLoaded(BrandsResponse response);
    void onError(String message);
}
