/*
 * Fills the four TextView fields of a PointExpiryListAdapter.ViewHolder from a row view by id, and
 * unbind sets them back to null. A binding instance can be unbound only once. The ids are the same
 * four that TransactionListAdapter's holder uses, because both adapters inflate the same row
 * layout.
 */
package com.mimevik.inloyal.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class PointExpiryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PointExpiryListAdapter.ViewHolder target;

  public PointExpiryListAdapter$ViewHolder_ViewBinding(PointExpiryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw, so the row
    // layout must hold all four views.
    target.txtTransactionDate = Utils.findRequiredViewAsType(source, R.id.txt_transaction_date, "field 'txtTransactionDate'", TextView.class);
    target.txtTransactionDetails = Utils.findRequiredViewAsType(source, R.id.txt_transaction_details, "field 'txtTransactionDetails'", TextView.class);
    target.txtTransactionEarn = Utils.findRequiredViewAsType(source, R.id.txt_transaction_earn, "field 'txtTransactionEarn'", TextView.class);
    target.txtTransactionRedeem = Utils.findRequiredViewAsType(source, R.id.txt_transaction_redeem, "field 'txtTransactionRedeem'", TextView.class);
  }

  @Override
  public void unbind() {
    PointExpiryListAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTransactionDate = null;
    target.txtTransactionDetails = null;
    target.txtTransactionEarn = null;
    target.txtTransactionRedeem = null;
  }
}
