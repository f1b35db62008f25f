/*
 * Wires the eight view fields of a tier row holder to their views in a given row, and clears them
 * again on request. The constructor looks up each view by resource id inside the source view and
 * stores it on the holder. unbind may then be called at most once, after which the holder's fields
 * are null.
 */
package com.mimevik.inloyal.membership.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class TierAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TierAdapter.MyViewHolder holder;

  /**
   * Each lookup is required: a missing id, or a view of another type, throws here with the quoted
   * field name in the message, so the row layout must contain all eight ids.
   */
  public TierAdapter$MyViewHolder_ViewBinding(TierAdapter.MyViewHolder holder, View source) {
    this.holder = holder;

    holder.txtCardType = Utils.findRequiredViewAsType(source, R.id.txt_card_type, "field 'txtCardType'", TextView.class);
    holder.txtPriceRng = Utils.findRequiredViewAsType(source, R.id.txt_price_rng, "field 'txtPriceRng'", TextView.class);
    holder.txtEarnRate = Utils.findRequiredViewAsType(source, R.id.txt_earn_rate, "field 'txtEarnRate'", TextView.class);
    holder.txtSpendRate = Utils.findRequiredViewAsType(source, R.id.txt_spend_rate, "field 'txtSpendRate'", TextView.class);
    holder.txtCurrentTier = Utils.findRequiredViewAsType(source, R.id.txt_current_tier, "field 'txtCurrentTier'", TextView.class);
    holder.imgCurrentTier = Utils.findRequiredViewAsType(source, R.id.img_current_tier_check, "field 'imgCurrentTier'", ImageView.class);
    holder.linCurrentTier = Utils.findRequiredViewAsType(source, R.id.lin_current_tier, "field 'linCurrentTier'", LinearLayout.class);
    holder.linCategoryList = Utils.findRequiredViewAsType(source, R.id.lin_category_list, "field 'linCategoryList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TierAdapter.MyViewHolder holder = this.holder;
    // A second unbind finds the reference already cleared and throws rather than silently doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.txtCardType = null;
    holder.txtPriceRng = null;
    holder.txtEarnRate = null;
    holder.txtSpendRate = null;
    holder.txtCurrentTier = null;
    holder.imgCurrentTier = null;
    holder.linCurrentTier = null;
    holder.linCategoryList = null;
  }
}
