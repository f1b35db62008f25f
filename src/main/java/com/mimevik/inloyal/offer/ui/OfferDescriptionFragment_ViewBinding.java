/*
 * Binds and releases OfferDescriptionFragment's container view for ButterKnife. The constructor
 * finds lin_container in the inflated view and stores it in the fragment's field. unbind clears
 * that field so the fragment stops holding the view.
 */
package com.mimevik.inloyal.offer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class OfferDescriptionFragment_ViewBinding implements Unbinder {
  private OfferDescriptionFragment target;

  @UiThread
  public OfferDescriptionFragment_ViewBinding(OfferDescriptionFragment target, View source) {
    this.target = target;

    target.linContainer = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'linContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDescriptionFragment target = this.target;
    // Calling unbind a second time fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linContainer = null;
  }
}
