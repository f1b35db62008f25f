/*
 * Callback pair through which BillDetailsFetcher reports a parsed response or an error message.
 */
package com.mimevik.inloyal.submitbill.presenter;

import com.mimevik.inloyal.submitbill.data.UploadedBillResponse;

public interface BillDetailsListener {
    void onSuccess(UploadedBillResponse billResponse);
    void onError(String error);
}
