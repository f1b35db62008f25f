/*
 * Connects a CardsFragment to the views inside a given root view, and later disconnects it, using
 * Butterknife's helpers. The constructor looks up each view by resource id, checks its type and
 * stores it in a field of the fragment. Three of those views also get click listeners that call
 * fragment methods. unbind clears the fragment's fields and removes the listeners, and it may run
 * only once per binding.
 */
package com.mimevik.inloyal.membership;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class CardsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private CardsFragment target;

    /**
     * Kept apart from the fragment's fields so unbind can still reach the view to remove its
     * listener after it has nulled those fields.
     */
    private View refreshView;

    private View uploadCardMessageView;

    private View addCardView;

    public CardsFragment_ViewBinding(final CardsFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is missing or the view has the
        // wrong type, and the quoted text names the field in that error.
        target.imgBarcode = Utils.findRequiredViewAsType(source, R.id.img_barcode, "field 'imgBarcode'", ImageView.class);
        target.txtPointCard = Utils.findRequiredViewAsType(source, R.id.tv_point_card, "field 'txtPointCard'", TextView.class);
        target.txtLoyaltyClubName = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_club_name, "field 'txtLoyaltyClubName'", TextView.class);
        target.txtLoyaltyClubNameSub = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_club_name_sub, "field 'txtLoyaltyClubNameSub'", TextView.class);
        target.txtMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'txtMemberNumber'", TextView.class);
        target.txtMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'txtMemberName'", TextView.class);
        target.txtMembershipId = Utils.findRequiredViewAsType(source, R.id.txt_membersh_id, "field 'txtMembershipId'", TextView.class);
        // The view is found and cast in two steps so the same reference can be stored in the
        // fragment and also given a listener.
        view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onPointRefreshCall'");
        target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
        refreshView = view;
        // The debouncing listener ignores further clicks until the current click has been handled,
        // so rapid taps trigger only one refresh call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPointRefreshCall();
            }
        });
        target.imgMerchantImage = Utils.findRequiredViewAsType(source, R.id.img_merchant_card, "field 'imgMerchantImage'", ImageView.class);
        target.relCardColor = Utils.findRequiredViewAsType(source, R.id.rel_card_colour, "field 'relCardColor'", RelativeLayout.class);
        target.txtOmShortName = Utils.findRequiredViewAsType(source, R.id.tv_om_short_name, "field 'txtOmShortName'", TextView.class);
        // A click on this text view calls deleteCardAction.
        view = Utils.findRequiredView(source, R.id.tv_msg_upload_card, "field 'tvMsgUploadCard' and method 'deleteCardAction'");
        target.tvMsgUploadCard = Utils.castView(view, R.id.tv_msg_upload_card, "field 'tvMsgUploadCard'", TextView.class);
        uploadCardMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deleteCardAction();
            }
        });
        target.txtMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_website_name, "field 'txtMerchantName'", TextView.class);
        // A click on this image calls cameraAction.
        view = Utils.findRequiredView(source, R.id.img_add_a_card, "field 'imgUploadCardImage' and method 'cameraAction'");
        target.imgUploadCardImage = Utils.castView(view, R.id.img_add_a_card, "field 'imgUploadCardImage'", ImageView.class);
        addCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cameraAction();
            }
        });
        target.relOtherMerchantPointView = Utils.findRequiredViewAsType(source, R.id.rel_points, "field 'relOtherMerchantPointView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CardsFragment target = this.target;
        // Calling unbind a second time throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a failure later in this method still leaves the
        // binding marked as cleared.
        this.target = null;

        target.imgBarcode = null;
        target.txtPointCard = null;
        target.txtLoyaltyClubName = null;
        target.txtLoyaltyClubNameSub = null;
        target.txtMemberNumber = null;
        target.txtMemberName = null;
        target.txtMembershipId = null;
        target.imgRefresh = null;
        target.imgMerchantImage = null;
        target.relCardColor = null;
        target.txtOmShortName = null;
        target.tvMsgUploadCard = null;
        target.txtMerchantName = null;
        target.imgUploadCardImage = null;
        target.relOtherMerchantPointView = null;

        // Removing the listeners stops these views from calling into the fragment after unbinding.
        refreshView.setOnClickListener(null);
        refreshView = null;
        uploadCardMessageView.setOnClickListener(null);
        uploadCardMessageView = null;
        addCardView.setOnClickListener(null);
        addCardView = null;
    }
}
