/*
 * Binds the six form views of an UploadBillsFragment out of an inflated view and clears them again
 * under the butterknife Unbinder contract. The constructor fills each field with a required,
 * type-checked lookup by id, and unbind nulls the same fields once.
 */
package com.mimevik.inloyal.submitbill.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class UploadBillsFragment_ViewBinding implements Unbinder {
  private UploadBillsFragment target;

  public UploadBillsFragment_ViewBinding(UploadBillsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the found view is not an
    // EditText, and the field name given here goes into that message.
    target.edtBrand = Utils.findRequiredViewAsType(source, R.id.edt_brand, "field 'edtBrand'", EditText.class);
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'edtLocation'", EditText.class);
    target.edtBillAmount = Utils.findRequiredViewAsType(source, R.id.edt_bill_amount, "field 'edtBillAmount'", EditText.class);
    target.edtBillNumber = Utils.findRequiredViewAsType(source, R.id.edt_bill_number, "field 'edtBillNumber'", EditText.class);
    target.edtTransactionDate = Utils.findRequiredViewAsType(source, R.id.edt_transaction_date, "field 'edtTransactionDate'", EditText.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    UploadBillsFragment target = this.target;
    // The first unbind nulls target, so a second unbind on the same binding throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBrand = null;
    target.edtLocation = null;
    target.edtBillAmount = null;
    target.edtBillNumber = null;
    target.edtTransactionDate = null;
    target.btnContinue = null;
  }
}
