/*
 * A ButterKnife binding for ToolbarActivity. The constructor looks up four required views by id in
 * source and assigns them to the activity's fields, and it fails if any view is missing or has the
 * wrong type. unbind clears the same four fields.
 */
package com.mimevik.inloyal.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ToolbarActivity_ViewBinding implements Unbinder {
  private ToolbarActivity target;

  public ToolbarActivity_ViewBinding(ToolbarActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.hotlist_bell, "field 'imgNotification'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvNotificationBadge = Utils.findRequiredViewAsType(source, R.id.tv_notificatoin_count, "field 'tvNotificationBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolbarActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgNotification = null;
    target.imgBack = null;
    target.tvNotificationBadge = null;
  }
}
