/*
 * Binds BillPreviewActivity's views after its layout is set: the constructor looks up four
 * required views by id and stores them in the activity's package-visible fields, after the toolbar
 * views are bound by the parent. unbind clears those fields and then the parent's; a second call
 * throws IllegalStateException because the stored activity reference is already null.
 */
package com.mimevik.inloyal.submitbill;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class BillPreviewActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private BillPreviewActivity activity;

  public BillPreviewActivity_ViewBinding(BillPreviewActivity activity, View view) {
    super(activity, view);
    this.activity = activity;

    activity.viewPagerBillImages = Utils.findRequiredViewAsType(view, R.id.view_pager_bill_images, "field 'viewPagerBillImages'", ViewPager.class);
    activity.linImagesDot = Utils.findRequiredViewAsType(view, R.id.ll_view_pager_dots, "field 'linImagesDot'", LinearLayout.class);
    activity.linearBills = Utils.findRequiredViewAsType(view, R.id.linear_bills, "field 'linearBills'", LinearLayout.class);
    activity.btnSubmitBill = Utils.findRequiredViewAsType(view, R.id.btn_submit_bill, "field 'btnSubmitBill'", Button.class);
  }

  @Override
  public void unbind() {
    BillPreviewActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.viewPagerBillImages = null;
    target.linImagesDot = null;
    target.linearBills = null;
    target.btnSubmitBill = null;

    super.unbind();
  }
}
