/*
 * View side of the bill form presenter: it opens the pickers, handles continue, shows loading and
 * messages, confirms a valid bill and displays the loaded location and brand lists.
 */
package com.mimevik.inloyal.submitbill.mvp.form;

import com.mimevik.inloyal.database.model.SubmitBillBrand;
import com.mimevik.inloyal.database.model.SubmitBillLocation;

import java.util.List;

public interface SubmitBillListView {
    void   openBrandPicker();
    void onContinueClick();
    void   openDatePicker();
    void   openLocationPicker();
    void   showLoading();
    void   hideLoading();
    void   showError(String message);
    void   showSuccess(String message);
    void   showValidBill();
    void  showLocations(List<SubmitBillLocation> locations);
    void  showBrands(List<SubmitBillBrand> brands);
}
