/*
 * Binds OrderStatusActivity's six view fields from the source view after the toolbar base binding
 * has run, and nulls them on unbind. findRequiredViewAsType throws when an id is missing or the
 * view has another type, naming the field in the message.
 */
package com.mimevik.inloyal.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class OrderStatusActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private OrderStatusActivity target;

  public OrderStatusActivity_ViewBinding(OrderStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlOrderSuccessHeader = Utils.findRequiredViewAsType(source, R.id.rl_order_success_header, "field 'rlOrderSuccessHeader'", RelativeLayout.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.horizontalLine = Utils.findRequiredView(source, R.id.view_horizontal_2, "field 'horizontalLine'");
  }

  @Override
  public void unbind() {
    OrderStatusActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderDate = null;
    target.recyclerView = null;
    target.rlOrderSuccessHeader = null;
    target.btnFinish = null;
    target.horizontalLine = null;

    // The base binding clears the toolbar fields after this class has cleared its own.
    super.unbind();
  }
}
