/*
 * Connects each @BindView field of BillDetailsActivity to its view in the layout, and disconnects
 * them again. The constructor first lets ToolbarActivity_ViewBinding bind the inherited toolbar
 * views, then looks up this activity's own views by id. unbind clears the same fields and then
 * calls the parent's unbind. A binding can be cleared only once.
 */
package com.mimevik.inloyal.submitbill;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class BillDetailsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private BillDetailsActivity target;

  public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing or
    // the view has the wrong type; the quoted field name appears in that message.
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txtBrand'", TextView.class);
    target.txtTransactionDate = Utils.findRequiredViewAsType(source, R.id.txt_transaction_date, "field 'txtTransactionDate'", TextView.class);
    target.txtBillNo = Utils.findRequiredViewAsType(source, R.id.txt_bill_no, "field 'txtBillNo'", TextView.class);
    target.txtBillAmount = Utils.findRequiredViewAsType(source, R.id.txt_bill_amount, "field 'txtBillAmount'", TextView.class);
    target.txtSubmittedDate = Utils.findRequiredViewAsType(source, R.id.txt_submitted_date, "field 'txtSubmittedDate'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // vwEarnPoints is declared as a plain View, so it needs no type cast.
    target.vwEarnPoints = Utils.findRequiredView(source, R.id.view11, "field 'vwEarnPoints'");
    target.txtLableEarnPoints = Utils.findRequiredViewAsType(source, R.id.txt_earn_point_lbl, "field 'txtLableEarnPoints'", TextView.class);
    target.txtEarnPoints = Utils.findRequiredViewAsType(source, R.id.txt_earn_point, "field 'txtEarnPoints'", TextView.class);
    target.txtStatusReason = Utils.findRequiredViewAsType(source, R.id.txt_status_reason, "field 'txtStatusReason'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailsActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLocation = null;
    target.txtBrand = null;
    target.txtTransactionDate = null;
    target.txtBillNo = null;
    target.txtBillAmount = null;
    target.txtSubmittedDate = null;
    target.txtStatus = null;
    target.gridView = null;
    target.scrollView = null;
    target.vwEarnPoints = null;
    target.txtLableEarnPoints = null;
    target.txtEarnPoints = null;
    target.txtStatusReason = null;

    // The parent is unbound last, after this class's own fields are cleared, so the inherited
    // toolbar bindings are released too.
    super.unbind();
  }
}
