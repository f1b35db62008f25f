/*
 * Binds MyCartActivity's recycler view, place-order button and three text fields by resource id,
 * on top of the bindings made by ToolbarActivity_ViewBinding. unbind nulls these fields, then
 * delegates to the superclass for the rest. A second unbind throws.
 */
package com.mimevik.inloyal.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class MyCartActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private MyCartActivity target;

  public MyCartActivity_ViewBinding(MyCartActivity target, View source) {
    // The base bindings are made first, so the toolbar fields exist before this class adds its
    // own.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.btnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.btn_place_order, "field 'btnPlaceOrder'", Button.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
    target.txtAvailablePointsLbl = Utils.findRequiredViewAsType(source, R.id.txt_avlbl_points_lbl, "field 'txtAvailablePointsLbl'", TextView.class);
    target.txtTermsOfUse = Utils.findRequiredViewAsType(source, R.id.txt_terms_of_use, "field 'txtTermsOfUse'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCartActivity target = this.target;
    // The target is nulled before any field is cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnPlaceOrder = null;
    target.txtPoints = null;
    target.txtAvailablePointsLbl = null;
    target.txtTermsOfUse = null;

    // The superclass clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
