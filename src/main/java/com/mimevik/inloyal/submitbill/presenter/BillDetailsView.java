/*
 * Screen side of BillDetailsPresenter: it receives a bill list, an error text, or a request to
 * start loading again from the first page.
 */
package com.mimevik.inloyal.submitbill.presenter;

import com.mimevik.inloyal.submitbill.data.UploadedBill;

import java.util.List;

public interface BillDetailsView {
    void showBills(List<UploadedBill> bills);
    void reloadFromFirstPage();

    void showError(String statusDescription);
}
