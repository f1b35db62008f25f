/*
 * Attaches each view field of ShopListAdapter.ShopViewHolder to its view in the inflated row, and
 * releases them again. The constructor finds every view in the source row by id, checks its type
 * and stores it on the holder. unbind sets the same fields back to null and drops the holder
 * reference. A binding can be cleared only once, because a second unbind call throws.
 */
package com.mimevik.inloyal.shop.adpater;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ShopListAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ShopListAdapter.ShopViewHolder target;

  public ShopListAdapter$ShopViewHolder_ViewBinding(ShopListAdapter.ShopViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another class,
    // Utils.findRequiredViewAsType throws, and the quoted field name appears in its message.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.imgMerchantLogo = Utils.findRequiredViewAsType(source, R.id.img_merchant, "field 'imgMerchantLogo'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvMerchantLocation = Utils.findRequiredViewAsType(source, R.id.tv_merchant_location, "field 'tvMerchantLocation'", TextView.class);
    target.tvExpiresOn = Utils.findRequiredViewAsType(source, R.id.tv_expires_on, "field 'tvExpiresOn'", TextView.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.btnAvlblDenominations = Utils.findRequiredViewAsType(source, R.id.btn_available_denomination, "field 'btnAvlblDenominations'", Button.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_selling_price, "field 'tvSellingPrice'", TextView.class);
    target.tvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tvSpecialPrice'", TextView.class);
    target.tvOtherMerchant = Utils.findRequiredViewAsType(source, R.id.tv_other_merchant_code, "field 'tvOtherMerchant'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields below can still be cleared after this.target is set to
    // null.
    ShopListAdapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a repeated call fails the check above instead
    // of clearing the fields twice.
    this.target = null;

    target.rlHeader = null;
    target.imgMerchantLogo = null;
    target.tvMerchantName = null;
    target.tvMerchantLocation = null;
    target.tvExpiresOn = null;
    target.img_product = null;
    target.btnAvlblDenominations = null;
    target.tvProductName = null;
    target.tvSellingPrice = null;
    target.tvSpecialPrice = null;
    target.tvOtherMerchant = null;
  }
}
