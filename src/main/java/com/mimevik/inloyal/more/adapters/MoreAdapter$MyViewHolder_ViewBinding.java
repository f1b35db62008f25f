/*
 * Binds and releases the two views of a MoreAdapter row holder. The constructor finds each view by
 * id in the row and assigns it to the holder, failing if a view is missing or has another type.
 * unbind nulls those fields and throws on a second call.
 */
package com.mimevik.inloyal.more.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class MoreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreAdapter.MyViewHolder target;

  public MoreAdapter$MyViewHolder_ViewBinding(MoreAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'title'", TextView.class);
    target.imgMoreDrawable = Utils.findRequiredViewAsType(source, R.id.img_more_drawable, "field 'imgMoreDrawable'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgMoreDrawable = null;
  }
}
