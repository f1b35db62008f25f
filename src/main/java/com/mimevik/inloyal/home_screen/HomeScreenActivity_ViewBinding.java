/*
 * Connects the home screen's tab strip, pager and notification bell to their views in the inflated
 * layout, on top of the toolbar bindings. The constructor looks up each required view and sets a
 * debounced click listener on the bell. unbind clears everything it set and then hands off to the
 * parent's unbind.
 */
package com.mimevik.inloyal.home_screen;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class HomeScreenActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private HomeScreenActivity target;

  /**
   * Kept so that unbind can remove the click listener from the bell.
   */
  private View hotlistBell;

  public HomeScreenActivity_ViewBinding(HomeScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    // A missing bell view makes the lookup throw, with a message naming navigateToNotification.
    view = Utils.findRequiredView(source, R.id.hotlist_bell, "method 'navigateToNotification'");
    hotlistBell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToNotification();
      }
    });
  }

  @Override
  public void unbind() {
    HomeScreenActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    hotlistBell.setOnClickListener(null);
    hotlistBell = null;

    // The parent's unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
