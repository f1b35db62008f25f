/*
 * Assigns ReferralFragment's three view fields from the inflated layout and routes clicks on the
 * share button to onClickShare. On unbind it nulls the fields and removes the click listener, and
 * a second unbind throws.
 */
package com.mimevik.inloyal.referral.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ReferralFragment_ViewBinding implements Unbinder {
    private ReferralFragment target;

    /**
     * The button is kept here so that unbind can detach its listener after the target's fields
     * have been nulled.
     */
    private View shareButtonView;

    public ReferralFragment_ViewBinding(final ReferralFragment target, View source) {
        this.target = target;

        target.txtReferralCode = Utils.findRequiredViewAsType(source, R.id.txt_referral_Code, "field 'txtReferralCode'", TextView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        View view;
        // The button is looked up as a plain View first, because both the field and the click
        // listener need it.
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        shareButtonView = view;
        // The debouncing listener drops a click that comes too soon after another, so one tap
        // opens the share chooser only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
    }

    @Override
    public void unbind() {
        ReferralFragment target = this.target;
        // The target is null only after an earlier unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtReferralCode = null;
        target.txtMessage = null;
        target.btnShare = null;

        // Removing the listener stops the button from holding a reference back to the fragment
        // through target.
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;


    }
}
