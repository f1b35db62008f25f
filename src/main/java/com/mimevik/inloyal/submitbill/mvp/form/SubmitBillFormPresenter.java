/*
 * Presenter for the bill form. It maps clicks on the brand, date and location fields and on the
 * continue button to view actions. It also starts location, brand and validation requests through
 * SubmitBillRepository. Each load method shows loading, and the matching callback hides it.
 * Locations and brands are shown only when their status matches Success, ignoring case; otherwise
 * the status description goes to showError.
 */
package com.mimevik.inloyal.submitbill.mvp.form;

import android.content.Context;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.shop.data.BrandsResponse;
import com.mimevik.inloyal.submitbill.data.LocationsResponse;
import com.mimevik.inloyal.submitbill.data.SubmitBillBrandResponse;

public class SubmitBillFormPresenter implements View.OnClickListener, SubmitBillCallback {

    Context context;
    SubmitBillListView view;

    public SubmitBillFormPresenter(Context context, SubmitBillListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The parameter view shadows the field, so picker calls go through this.view. Ids not
        // listed are ignored.
        switch (view.getId()) {

            case R.id.edt_brand:
                this.view.openBrandPicker();
                break;
            case R.id.btn_continue:

                this.view.onContinueClick();
                break;
            case R.id.edt_transaction_date:
                this.view.openDatePicker();
                break;
            case R.id.edt_location:
                this.view.openLocationPicker();

                break;

        }

    }


    public void loadLocations(String user_id, String user_info_code) {
        view.showLoading();
        SubmitBillRepository repository = new SubmitBillRepository();
        // This presenter is the callback, so the result arrives in onLocationsLoaded or onError.
        repository.fetchLocations(context, user_id, user_info_code, this);

    }

    public void loadBrands(String user_id, String user_info_code, String location_id) {
        view.showLoading();
        SubmitBillRepository repository = new SubmitBillRepository();
        repository.fetchBrands(context, user_id, user_info_code, location_id, this);

    }

    /**
     * The reply comes through onValidateSuccess, which shows the bill as valid, or through
     * onError. Both hide loading.
     */
    public void validateBill(String user_id, String user_info_code, String transaction_number, String transaction_amount, String item_number) {
        view.showLoading();
        SubmitBillRepository repository = new SubmitBillRepository();
        repository.validateBillNumber(context, user_id, user_info_code, transaction_number, transaction_amount, item_number, this);

    }

    @Override
    public void onLocationsLoaded(LocationsResponse response) {
        view.hideLoading();
        handleLocationsResponse(response);
    }

    private void handleLocationsResponse(LocationsResponse response) {
        // The match ignores case, so "SUCCESS" also counts. A null status would throw here,
        // because the repository does not check the status before calling onLocationsLoaded.
        if (response.getStatus().equalsIgnoreCase("Success")) {
            view.showLocations(response.getResponse());
        } else {
            view.showError(response.getStatusDescription());
        }

    }

    @Override
    public void onBrandShopsLoaded(BrandsResponse response) {

    }

    @Override
    public void onBrandsLoaded(SubmitBillBrandResponse response) {
        view.hideLoading();
        handleBrandsResponse(response);

    }

    private void handleBrandsResponse(SubmitBillBrandResponse response) {
        // Same status rule as for locations. A failed status shows the server's description
        // instead of a list.
        if (response.getStatus().equalsIgnoreCase("Success")) {
            view.showBrands(response.getResponse());
        } else {
            view.showError(response.getStatusDescription());
        }

    }

    @Override
    public void onSubmitSuccess(String message) {
        view.showSuccess(message);


    }

    @Override
    public void onValidateSuccess(String message) {
        view.hideLoading();
        view.showValidBill();

    }

    @Override
    public void onError(String message) {
        // Receives transport failures, empty bodies and failed validation statuses from the
        // repository.
        view.showError(message);
        view.hideLoading();
    }


}
