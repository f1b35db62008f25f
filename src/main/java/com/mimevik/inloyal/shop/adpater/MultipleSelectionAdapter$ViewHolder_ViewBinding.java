/*
 * Looks up the title text view and the check box of one selectable option row and stores them on
 * the holder; unbind clears both fields and throws if it is called a second time.
 */
package com.mimevik.inloyal.shop.adpater;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class MultipleSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultipleSelectionAdapter.ViewHolder target;

  public MultipleSelectionAdapter$ViewHolder_ViewBinding(MultipleSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvTitle'", TextView.class);
    // The box is looked up as an AppCompatCheckBox, so a row layout whose view with this id is not
    // one makes the lookup throw.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    MultipleSelectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.checkBox = null;
  }
}
