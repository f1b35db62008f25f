/*
 * Binds SortRefineActivity's tab layout, pager and two buttons on top of the superclass bindings,
 * and routes button taps to onClickApply and clearFilters. unbind reverses this: it clears the
 * fields first, then the listeners, then the superclass bindings.
 */
package com.mimevik.inloyal.shop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class SortRefineActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SortRefineActivity target;

  private View viewApply;

  private View viewReset;

  public SortRefineActivity_ViewBinding(final SortRefineActivity target, View source) {
    // The superclass binding handles its own fields before these are looked up.
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClickApply'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    // Kept so unbind can remove the listener.
    viewApply = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive right after one it has just
    // handled, so a double tap does not run onClickApply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'clearFilters'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilters();
      }
    });
  }

  @Override
  public void unbind() {
    SortRefineActivity target = this.target;
    // A second unbind throws because the target reference is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.btnApply = null;
    target.btnReset = null;

    viewApply.setOnClickListener(null);
    viewApply = null;
    viewReset.setOnClickListener(null);
    viewReset = null;

    // The superclass bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
