/*
 * Binds the row's TextView into a CityPinCodeListAdapter.ViewHolder and clears it again; the
 * constructor assigns the field and unbind() sets it back to null.
 */
package com.mimevik.inloyal.signup.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class CityPinCodeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityPinCodeListAdapter.ViewHolder target;

  public CityPinCodeListAdapter$ViewHolder_ViewBinding(CityPinCodeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no R.id.textView child or that child is not a TextView, so the row
    // layout must contain one.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CityPinCodeListAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
