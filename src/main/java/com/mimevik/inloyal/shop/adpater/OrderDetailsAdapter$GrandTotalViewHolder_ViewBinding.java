/*
 * Attaches the seven views of the grand-total row to the fields of an
 * OrderDetailsAdapter.GrandTotalViewHolder and detaches them again. The constructor looks up every
 * view by id in the row's root view and checks its type, so a layout that lacks an id or holds the
 * wrong widget class fails at once, when the holder is built. unbind can run only once: it clears
 * the stored target first, so a second call throws IllegalStateException.
 */
package com.mimevik.inloyal.shop.adpater;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class OrderDetailsAdapter$GrandTotalViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.GrandTotalViewHolder target;

  public OrderDetailsAdapter$GrandTotalViewHolder_ViewBinding(
      OrderDetailsAdapter.GrandTotalViewHolder target, View source) {
    this.target = target;

    target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tv_grand_total, "field 'tvGrandTotal'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    // This is the one EditText in the set; the other six views are checked as TextView.
    target.etPointsCanRedeem = Utils.findRequiredViewAsType(source, R.id.et_points_can_redeem, "field 'etPointsCanRedeem'", EditText.class);
    target.txtPointUnitName = Utils.findRequiredViewAsType(source, R.id.txt_point_unit, "field 'txtPointUnitName'", TextView.class);
    target.tvToBePaid = Utils.findRequiredViewAsType(source, R.id.tv_to_be_paid, "field 'tvToBePaid'", TextView.class);
    target.txtYouPaid = Utils.findRequiredViewAsType(source, R.id.txt_you_paid, "field 'txtYouPaid'", TextView.class);
    target.txtYouRedeem = Utils.findRequiredViewAsType(source, R.id.txt_you_redeem, "field 'txtYouRedeem'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsAdapter.GrandTotalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the null check above and does
    // not run the clearing again.
    this.target = null;

    // Nulling each field leaves the holder with no references to the row's views.
    target.tvGrandTotal = null;
    target.tvTotalPoints = null;
    target.etPointsCanRedeem = null;
    target.txtPointUnitName = null;
    target.tvToBePaid = null;
    target.txtYouPaid = null;
    target.txtYouRedeem = null;
  }
}
