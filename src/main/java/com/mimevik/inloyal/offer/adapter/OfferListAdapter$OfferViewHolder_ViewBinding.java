/*
 * Wires the twelve views of an offer list row into the fields of an
 * OfferListAdapter.OfferViewHolder, and clears them again on unbind. The constructor must run
 * before the holder's fields are read, and unbind may run only once per binding.
 */
package com.mimevik.inloyal.offer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class OfferListAdapter$OfferViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is null after unbind, which marks the binding as cleared.
     */
    private OfferListAdapter.OfferViewHolder target;

    public OfferListAdapter$OfferViewHolder_ViewBinding(OfferListAdapter.OfferViewHolder
                                                                target, View source) {
        this.target = target;

        // Each lookup finds the id in the row view and casts it to the given class; a missing view
        // or a wrong type makes the lookup throw, with the description string naming the field.
        target.imgMerchantLogo = Utils.findRequiredViewAsType(source, R.id.img_merchant, "field 'imgMerchantLogo'", ImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
        target.tvValidTill = Utils.findRequiredViewAsType(source, R.id.tv_valid_till, "field 'tvValidTill'", TextView.class);
        target.tvValidTillLable = Utils.findRequiredViewAsType(source, R.id.tv_valid_till_lbl, "field 'tvValidTillLable'", TextView.class);
        target.tvOfferDescription = Utils.findRequiredViewAsType(source, R.id.tv_offer_description, "field 'tvOfferDescription'", TextView.class);
        target.imgOfferImages = Utils.findRequiredViewAsType(source, R.id.img_offer_images, "field 'imgOfferImages'", ImageView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_locations, "field 'tvLocation'", TextView.class);
        target.tvMerchantLocation = Utils.findRequiredViewAsType(source, R.id.tv_merchant_location, "field 'tvMerchantLocation'", TextView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.tvNewOfferIndicator = Utils.findRequiredViewAsType(source, R.id.tv_new_offers_indicator, "field 'tvNewOfferIndicator'", TextView.class);
        target.tvOtherMerchant = Utils.findRequiredViewAsType(source, R.id.tv_other_merchant_code, "field 'tvOtherMerchant'", TextView.class);
        target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", TextView.class);
    }

    @Override
    public void unbind() {
        OfferListAdapter.OfferViewHolder target = this.target;
        // A second unbind finds target null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the row's views be collected even while the holder object lives
        // on.
        target.imgMerchantLogo = null;
        target.tvMerchantName = null;
        target.tvValidTill = null;
        target.tvValidTillLable = null;
        target.tvOfferDescription = null;
        target.imgOfferImages = null;
        target.tvLocation = null;
        target.tvMerchantLocation = null;
        target.rlHeader = null;
        target.tvNewOfferIndicator = null;
        target.tvOtherMerchant = null;
        target.tvCouponCode = null;
    }
}
