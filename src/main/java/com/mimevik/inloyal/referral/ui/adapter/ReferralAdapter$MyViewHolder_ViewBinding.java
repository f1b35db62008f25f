/*
 * ButterKnife binding for one referee row holder: the constructor assigns the title, type, points
 * and status views from the row, and findRequiredViewAsType throws when an id is absent or the
 * view has another class.
 */
package com.mimevik.inloyal.referral.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ReferralAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReferralAdapter.MyViewHolder target;

  public ReferralAdapter$MyViewHolder_ViewBinding(ReferralAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_notification_title, "field 'tvTitle'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReferralAdapter.MyViewHolder target = this.target;
    // The target is nulled before the fields, so calling unbind twice throws; there is no parent
    // binding to release afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.txtType = null;
    target.txtPoints = null;
    target.imgStatus = null;
  }
}
