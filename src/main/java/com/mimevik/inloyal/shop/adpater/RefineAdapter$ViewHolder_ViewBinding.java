/*
 * Binds a refine row holder's subtitle and title views by id in the row's root view and clears
 * them on unbind. A missing id throws when the holder is built, and a second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.mimevik.inloyal.shop.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class RefineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefineAdapter.ViewHolder target;

  public RefineAdapter$ViewHolder_ViewBinding(RefineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_refine_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_refine_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RefineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.tvTitle = null;
  }
}
