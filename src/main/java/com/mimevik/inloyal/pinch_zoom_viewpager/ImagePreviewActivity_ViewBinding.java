/*
 * Binds and releases ImagePreviewActivity's pager and dot container for ButterKnife. The
 * constructor finds view_pager and ll_view_pager_dots in the source view and stores them in the
 * activity's fields. unbind sets both fields back to null, so the activity no longer holds these
 * views.
 */
package com.mimevik.inloyal.pinch_zoom_viewpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llViewPagerDots = Utils.findRequiredViewAsType(source, R.id.ll_view_pager_dots, "field 'llViewPagerDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // Unbinding twice fails here, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llViewPagerDots = null;
  }
}
