/*
 * Screen operations the bill presenter calls: brand and item selection, progress, messages, form
 * submission and tab switching.
 */
package com.mimevik.inloyal.submitbill.mvp.activity;

public interface SubmitBillView {
    void  selectBrand(int brand);
    void  selectItem(int item);
    void  showProgress();
    void  hideProgress();
    void  showError(String message);
    void  showSuccess(String message);
    void submitForm();
    void  showTab(int position);
}
