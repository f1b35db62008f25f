/*
 * Binds an OTPActivity's view fields to views found by id under a given root view, then clears
 * them again on unbind. The constructor fills every field through ButterKnife's
 * Utils.findRequiredViewAsType. unbind sets the stored target to null before nulling each field,
 * so the activity no longer reaches the layout's views through them. unbind may run only once per
 * binding; a second call throws IllegalStateException.
 */
package com.mimevik.inloyal.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class OTPActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind reads it once and sets it to null, and that null
   * is how a repeated unbind is detected.
   */
  private OTPActivity target;

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class, so
   * the layout must contain all eighteen ids.
   */
  public OTPActivity_ViewBinding(OTPActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error a failed lookup raises. The class argument is
    // what the view is checked and cast to, so the edtMpin fields hold ImageViews and tvClear is
    // checked against ImageView too.
    target.edtMpinOne = Utils.findRequiredViewAsType(source, R.id.activity_mpin_img_mpin, "field 'edtMpinOne'", ImageView.class);
    target.edtMpinTwo = Utils.findRequiredViewAsType(source, R.id.activity_mpin_img_mpin2, "field 'edtMpinTwo'", ImageView.class);
    target.edtMpinThree = Utils.findRequiredViewAsType(source, R.id.activity_mpin_img_mpin3, "field 'edtMpinThree'", ImageView.class);
    target.edtMpinFour = Utils.findRequiredViewAsType(source, R.id.activity_mpin_img_mpin4, "field 'edtMpinFour'", ImageView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNo'", TextView.class);
    target.tvRegenerateOtp = Utils.findRequiredViewAsType(source, R.id.tv_regenerate_otp, "field 'tvRegenerateOtp'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvTwo, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvThree, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvFour, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvFive, "field 'tvFive'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvSix, "field 'tvSix'", TextView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvSeven, "field 'tvSeven'", TextView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvEight, "field 'tvEight'", TextView.class);
    target.tvNine = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvNine, "field 'tvNine'", TextView.class);
    target.tvZero = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvZero, "field 'tvZero'", TextView.class);
    target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvClearAll, "field 'tvClearAll'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.activity_mpin_tvClear, "field 'tvClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call hits the check above instead of nulling the
    // fields again.
    this.target = null;

    // Nulling each field drops the activity's references to the layout's views.
    target.edtMpinOne = null;
    target.edtMpinTwo = null;
    target.edtMpinThree = null;
    target.edtMpinFour = null;
    target.tvMobileNo = null;
    target.tvRegenerateOtp = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvSeven = null;
    target.tvEight = null;
    target.tvNine = null;
    target.tvZero = null;
    target.tvClearAll = null;
    target.tvClear = null;
  }
}
