/*
 * Connects the title and tick fields of a CommonSearchAdapter.ViewHolder to the views with ids
 * textView and iv_tick in a row view, and clears them again on unbind.
 */
package com.mimevik.inloyal.submitbill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class CommonSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonSearchAdapter.ViewHolder target;

  public CommonSearchAdapter$ViewHolder_ViewBinding(CommonSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvTitle'", TextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonSearchAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTick = null;
  }
}
