/*
 * Looks up the four text views of one customer-order row inside a given row view and stores them
 * on the holder's fields, and unbind later clears those fields. The constructor fills the fields,
 * and unbind may run only once, because a second call finds the target already null and throws.
 */
package com.mimevik.inloyal.shop.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class CustomerOrdersAdapter$CustomerOrdersViewHolder_ViewBinding implements Unbinder {
  private CustomerOrdersAdapter.CustomerOrdersViewHolder target;

  public CustomerOrdersAdapter$CustomerOrdersViewHolder_ViewBinding(CustomerOrdersAdapter.CustomerOrdersViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view found there is not a
    // TextView; the quoted field name is used in that error.
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'tvBillNo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_bill_location, "field 'tvLocation'", TextView.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tvBillDate'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerOrdersAdapter.CustomerOrdersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillNo = null;
    target.tvLocation = null;
    target.tvBillDate = null;
    target.tvBillStatus = null;
  }
}
