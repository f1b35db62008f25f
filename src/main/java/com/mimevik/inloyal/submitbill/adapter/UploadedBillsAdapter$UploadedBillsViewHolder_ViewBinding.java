/*
 * Connects the four TextViews of an UploadedBillsAdapter.UploadedBillsViewHolder (bill number,
 * location, date and status) to their ids in a row view, and sets them to null again on unbind.
 */
package com.mimevik.inloyal.submitbill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class UploadedBillsAdapter$UploadedBillsViewHolder_ViewBinding implements Unbinder {
  private UploadedBillsAdapter.UploadedBillsViewHolder target;

  public UploadedBillsAdapter$UploadedBillsViewHolder_ViewBinding(
      UploadedBillsAdapter.UploadedBillsViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the row layout or names a view of another type, the lookup fails at
    // once, and the quoted field name appears in the message.
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'tvBillNo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_bill_location, "field 'tvLocation'", TextView.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tvBillDate'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadedBillsAdapter.UploadedBillsViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillNo = null;
    target.tvLocation = null;
    target.tvBillDate = null;
    target.tvBillStatus = null;
  }
}
