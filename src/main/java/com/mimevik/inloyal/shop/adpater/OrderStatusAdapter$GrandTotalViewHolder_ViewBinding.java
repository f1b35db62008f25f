/*
 * Connects a grand-total row holder to its views. The constructor looks up seven required views by
 * id in the row's root view, casts each one to its widget type and stores it in the matching
 * holder field, and unbind sets those fields back to null. ButterKnife's findRequiredViewAsType
 * throws when an id is absent, so a layout that lacks any of these ids fails as soon as the holder
 * is built.
 */
package com.mimevik.inloyal.shop.adpater;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class OrderStatusAdapter$GrandTotalViewHolder_ViewBinding implements Unbinder {
  private OrderStatusAdapter.GrandTotalViewHolder target;

  public OrderStatusAdapter$GrandTotalViewHolder_ViewBinding(
      OrderStatusAdapter.GrandTotalViewHolder target, View source) {
    this.target = target;

    target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tv_grand_total, "field 'tvGrandTotal'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    target.etPointsCanRedeem = Utils.findRequiredViewAsType(source, R.id.et_points_can_redeem, "field 'etPointsCanRedeem'", EditText.class);
    target.tvToBePaid = Utils.findRequiredViewAsType(source, R.id.tv_to_be_paid, "field 'tvToBePaid'", TextView.class);
    target.txtYouPaid = Utils.findRequiredViewAsType(source, R.id.txt_you_paid, "field 'txtYouPaid'", TextView.class);
    target.txtYouRedeem = Utils.findRequiredViewAsType(source, R.id.txt_you_redeem, "field 'txtYouRedeem'", TextView.class);
    target.txtPointUnit = Utils.findRequiredViewAsType(source, R.id.txt_point_unit, "field 'txtPointUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderStatusAdapter.GrandTotalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind fails with IllegalStateException instead of
    // quietly running twice.
    this.target = null;

    target.tvGrandTotal = null;
    target.tvTotalPoints = null;
    target.etPointsCanRedeem = null;
    target.tvToBePaid = null;
    target.txtYouPaid = null;
    target.txtYouRedeem = null;
    target.txtPointUnit = null;
  }
}
