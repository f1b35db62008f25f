/*
 * Attaches the seven TextViews of an order-line row to the fields of an
 * OrderDetailsAdapter.MyCartViewHolder and releases them again. Each view is found by id in the
 * row's root view and checked as a TextView in the constructor, so a layout with a missing id or
 * another widget class fails when the holder is built. unbind clears the stored target before the
 * fields, so only the first call succeeds and any later call throws IllegalStateException.
 */
package com.mimevik.inloyal.shop.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class OrderDetailsAdapter$MyCartViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.MyCartViewHolder target;

  public OrderDetailsAdapter$MyCartViewHolder_ViewBinding(OrderDetailsAdapter.MyCartViewHolder target,
      View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // The id name and the field name differ here (tv_location_name into tvLocation), and likewise
    // tv_expires_on into tvExpires.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocation'", TextView.class);
    target.tvExpires = Utils.findRequiredViewAsType(source, R.id.tv_expires_on, "field 'tvExpires'", TextView.class);
    target.tvPricePerItem = Utils.findRequiredViewAsType(source, R.id.tv_price_per_item, "field 'tvPricePerItem'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // tv_total_points is also used by the grand-total row, but each binding searches only its own
    // row's view tree.
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsAdapter.MyCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail on the check above.
    this.target = null;

    target.tvProductName = null;
    target.tvLocation = null;
    target.tvExpires = null;
    target.tvPricePerItem = null;
    target.tvTotalPrice = null;
    target.tvTotalPoints = null;
    target.tvOrderStatus = null;
  }
}
