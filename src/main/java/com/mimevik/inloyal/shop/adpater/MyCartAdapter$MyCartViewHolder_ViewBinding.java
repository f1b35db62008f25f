/*
 * Connects each view of a cart item row to its field in MyCartAdapter.MyCartViewHolder, looking
 * each one up in the row view by resource id, and releases them all in unbind. Nine lookups also
 * check the view's class. The pipe separator is bound as a plain View and is only checked for
 * presence. A lookup that finds no view throws, so the row layout must contain every id used here.
 */
package com.mimevik.inloyal.shop.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class MyCartAdapter$MyCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException instead of clearing the
   * fields twice.
   */
  private MyCartAdapter.MyCartViewHolder target;

  public MyCartAdapter$MyCartViewHolder_ViewBinding(MyCartAdapter.MyCartViewHolder target,
      View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocation'", TextView.class);
    target.tvExpires = Utils.findRequiredViewAsType(source, R.id.tv_expires_on, "field 'tvExpires'", TextView.class);
    target.tvPricePerItem = Utils.findRequiredViewAsType(source, R.id.tv_price_per_item, "field 'tvPricePerItem'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    target.spQuantitiy = Utils.findRequiredViewAsType(source, R.id.spi_quantitiy, "field 'spQuantitiy'", Spinner.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvOutOfStock = Utils.findRequiredViewAsType(source, R.id.tv_out_of_stock, "field 'tvOutOfStock'", TextView.class);
    // Only visibility is changed on this view, so any View subclass in the layout will do.
    target.viewExpiresPipeSymbol = Utils.findRequiredView(source, R.id.view_pipe, "field 'viewExpiresPipeSymbol'");
  }

  @Override
  public void unbind() {
    MyCartAdapter.MyCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvLocation = null;
    target.tvExpires = null;
    target.tvPricePerItem = null;
    target.tvTotalPrice = null;
    target.tvTotalPoints = null;
    target.spQuantitiy = null;
    target.imgDelete = null;
    target.tvOutOfStock = null;
    target.viewExpiresPipeSymbol = null;
  }
}
