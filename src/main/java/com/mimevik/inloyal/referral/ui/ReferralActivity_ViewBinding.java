/*
 * ButterKnife binding that runs after the parent binding fills the toolbar fields, then looks up
 * the tab layout and view pager in the source view and throws if either id is missing or has
 * another type.
 */
package com.mimevik.inloyal.referral.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class ReferralActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ReferralActivity target;

  public ReferralActivity_ViewBinding(ReferralActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayoutShop = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayoutShop'", TabLayout.class);
    target.viewPagerShop = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPagerShop'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReferralActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutShop = null;
    target.viewPagerShop = null;

    super.unbind();
  }
}
