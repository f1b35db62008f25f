/*
 * Binds RefineFragment's six annotated views from a root view and releases them again. The
 * constructor looks up each id and casts the view, failing when a required view is missing or has
 * the wrong type. unbind nulls the same fields.
 */
package com.mimevik.inloyal.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class RefineFragment_ViewBinding implements Unbinder {
  private RefineFragment target;

  public RefineFragment_ViewBinding(RefineFragment target, View source) {
    this.target = target;

    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.llDividers = Utils.findRequiredViewAsType(source, R.id.ll_dividers, "field 'llDividers'", LinearLayout.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.llMerchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant_list, "field 'llMerchant'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefineFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMinPrice = null;
    target.tvMaxPrice = null;
    target.llDividers = null;
    target.llBrand = null;
    target.llLocation = null;
    target.llMerchant = null;
  }
}
