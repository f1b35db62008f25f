/*
 * Butter Knife binding that runs the parent toolbar binding, then finds the tab layout and view
 * pager in the root view and assigns them to the activity's fields. unbind clears them again.
 */
package com.mimevik.inloyal.submitbill;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class SubmitBillActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SubmitBillActivity target;

  public SubmitBillActivity_ViewBinding(SubmitBillActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.tabLayoutSubmitBill = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayoutSubmitBill'", TabLayout.class);
    target.viewPagerSubmitBill = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPagerSubmitBill'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SubmitBillActivity target = this.target;
    // target is nulled below, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutSubmitBill = null;
    target.viewPagerSubmitBill = null;

    super.unbind();
  }
}
