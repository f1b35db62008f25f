/*
 * Finds each view of a merchant card row by resource id and stores it in the matching field of the
 * given holder, then sets those fields back to null on unbind. The constructor fills every field
 * at once, and the holder's click wiring relies on these fields being set. Unbind works once per
 * binding: it drops the held target, so a second call throws.
 */
package com.mimevik.inloyal.mypocket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class MyPocketListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private MyPocketListAdapter.ViewHolder target;

  public MyPocketListAdapter$ViewHolder_ViewBinding(MyPocketListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only this lookup is optional, so tvTitle stays null when the row has no textView id. Each
    // required lookup below fails at construction if its id is missing or holds a view of another
    // type.
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.textView, "field 'tvTitle'", TextView.class);
    target.imgMerchantCard = Utils.findRequiredViewAsType(source, R.id.img_merchant_card, "field 'imgMerchantCard'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_website_name, "field 'tvMerchantName'", TextView.class);
    target.tvOtherMerchantShortName = Utils.findRequiredViewAsType(source, R.id.tv_om_short_name, "field 'tvOtherMerchantShortName'", TextView.class);
    target.relCardColour = Utils.findRequiredViewAsType(source, R.id.rel_card_colour, "field 'relCardColour'", RelativeLayout.class);
    target.tvMerchantCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'tvMerchantCardNumber'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.tvLoyaltyClubName = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_club_name, "field 'tvLoyaltyClubName'", TextView.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_point_card, "field 'tvPoints'", TextView.class);
    target.tvGetOmGetPoints = Utils.findRequiredViewAsType(source, R.id.tv_om_get_point, "field 'tvGetOmGetPoints'", TextView.class);
    // The relOtherMerchant field is bound to the view whose id is rel.
    target.relOtherMerchant = Utils.findRequiredViewAsType(source, R.id.rel, "field 'relOtherMerchant'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyPocketListAdapter.ViewHolder target = this.target;
    // A second unbind ends here with an exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgMerchantCard = null;
    target.tvMerchantName = null;
    target.tvOtherMerchantShortName = null;
    target.relCardColour = null;
    target.tvMerchantCardNumber = null;
    target.tvMemberName = null;
    target.imgQrCode = null;
    target.tvLoyaltyClubName = null;
    target.imgRefresh = null;
    target.tvPoints = null;
    target.tvGetOmGetPoints = null;
    target.relOtherMerchant = null;
  }
}
