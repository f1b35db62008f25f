/*
 * Binds ShopActivity's tab layout and view pager after the parent binding has filled the
 * ToolbarActivity views. unbind clears these two fields before handing over to the parent, and a
 * second unbind throws IllegalStateException.
 */
package com.mimevik.inloyal.shop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class ShopActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayoutShop = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayoutShop'", TabLayout.class);
    target.viewPagerShop = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPagerShop'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutShop = null;
    target.viewPagerShop = null;

    super.unbind();
  }
}
