/*
 * Binds the grand-total row's views to the fields of a MyCartAdapter.GrandTotalViewHolder by
 * resource id, and clears them again in unbind. Each lookup in the constructor fails if the id is
 * missing or the view has the wrong class. unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.mimevik.inloyal.shop.adpater;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class MyCartAdapter$GrandTotalViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MyCartAdapter.GrandTotalViewHolder target;

  public MyCartAdapter$GrandTotalViewHolder_ViewBinding(MyCartAdapter.GrandTotalViewHolder target,
      View source) {
    this.target = target;

    target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tv_grand_total, "field 'tvGrandTotal'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    // The redeem field is the only EditText here; the adapter reads and writes its text, so it
    // must stay an EditText in the layout.
    target.etPointsCanRedeem = Utils.findRequiredViewAsType(source, R.id.et_points_can_redeem, "field 'etPointsCanRedeem'", EditText.class);
    target.tvToBePaid = Utils.findRequiredViewAsType(source, R.id.tv_to_be_paid, "field 'tvToBePaid'", TextView.class);
    target.txtPointUnit = Utils.findRequiredViewAsType(source, R.id.txt_point_unit, "field 'txtPointUnit'", TextView.class);
    target.txtYouPaid = Utils.findRequiredViewAsType(source, R.id.txt_you_paid, "field 'txtYouPaid'", TextView.class);
    target.txtYouRedeem = Utils.findRequiredViewAsType(source, R.id.txt_you_redeem, "field 'txtYouRedeem'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCartAdapter.GrandTotalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrandTotal = null;
    target.tvTotalPoints = null;
    target.etPointsCanRedeem = null;
    target.tvToBePaid = null;
    target.txtPointUnit = null;
    target.txtYouPaid = null;
    target.txtYouRedeem = null;
  }
}
