/*
 * Binds the five view fields of an AddMerchantAdapter.MyViewHolder to the children of its item
 * view, and clears them again on unbind. The constructor finds each view by resource id and casts
 * it to the field's declared type, so the inflated layout must contain all five ids. unbind then
 * sets every field to null and may be called only once.
 */
package com.mimevik.inloyal.add_merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class AddMerchantAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddMerchantAdapter.MyViewHolder target;

  public AddMerchantAdapter$MyViewHolder_ViewBinding(AddMerchantAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgMerchant = Utils.findRequiredViewAsType(source, R.id.img_merchant, "field 'imgMerchant'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchantname, "field 'tvMerchantName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvMerchantFlag = Utils.findRequiredViewAsType(source, R.id.tv_merchantflag, "field 'tvMerchantFlag'", TextView.class);
    target.tvOtherMerchant = Utils.findRequiredViewAsType(source, R.id.tv_othermerchantcode, "field 'tvOtherMerchant'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMerchantAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMerchant = null;
    target.tvMerchantName = null;
    target.tvCategory = null;
    target.tvMerchantFlag = null;
    target.tvOtherMerchant = null;
  }
}
