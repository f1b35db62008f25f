/*
 * Links each view field of MerchantRegistration to the view with the matching id in its layout,
 * after the toolbar fields bound by ToolbarActivity_ViewBinding. The constructor must run after
 * the layout is inflated, because every lookup is required and fails if the id is absent. unbind
 * nulls the same fields so the activity no longer holds the views, then lets the superclass clear
 * the toolbar fields.
 */
package com.mimevik.inloyal.add_merchant.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class MerchantRegistration_ViewBinding extends ToolbarActivity_ViewBinding {
  private MerchantRegistration target;

  /**
   * The field types here must match the declarations in MerchantRegistration; changing a view's
   * class in the layout makes findRequiredViewAsType throw when this constructor runs, naming the
   * field in the message.
   */
  public MerchantRegistration_ViewBinding(MerchantRegistration target, View source) {
    super(target, source);

    this.target = target;

    target.edtReferralCode = Utils.findRequiredViewAsType(source, R.id.edt_referral_code, "field 'edtReferralCode'", EditText.class);
    target.linearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linear_header_layout, "field 'linearLayoutHeader'", LinearLayout.class);
    target.linearLayoutCommon = Utils.findRequiredViewAsType(source, R.id.linear_common_layout, "field 'linearLayoutCommon'", LinearLayout.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edt_mobile_no, "field 'edtMobileNo'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    // autoPinCode is bound as a plain EditText, so only EditText methods can be used on it safely.
    target.autoPinCode = Utils.findRequiredViewAsType(source, R.id.auto_pincode, "field 'autoPinCode'", EditText.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chk_terms, "field 'chkTerms'", CheckBox.class);
    target.chkCopyInloyalData = Utils.findRequiredViewAsType(source, R.id.chk_copy_inloyal_profile, "field 'chkCopyInloyalData'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.tvTermsOfuse = Utils.findRequiredViewAsType(source, R.id.tv_terms_of_use, "field 'tvTermsOfuse'", TextView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    // The spinner and its container are bound separately, so the container can be shown or hidden
    // without touching the spinner's own state.
    target.linSpinnerContainer = Utils.findRequiredViewAsType(source, R.id.lin_spinner_container, "field 'linSpinnerContainer'", LinearLayout.class);
    target.spinLoyalty = Utils.findRequiredViewAsType(source, R.id.spin_loyalty, "field 'spinLoyalty'", Spinner.class);
    // The marital layout and the two date fields inside it are separate fields; hiding the layout
    // leaves the fields bound and readable.
    target.linerMaritalLayout = Utils.findRequiredViewAsType(source, R.id.lin_marital_layout, "field 'linerMaritalLayout'", LinearLayout.class);
    target.edtAnniversaryDate = Utils.findRequiredViewAsType(source, R.id.edt_anniversary_date, "field 'edtAnniversaryDate'", EditText.class);
    target.edtSpouseDOB = Utils.findRequiredViewAsType(source, R.id.edt_spouse_dob, "field 'edtSpouseDOB'", EditText.class);
    target.linOtherMerchantContainer = Utils.findRequiredViewAsType(source, R.id.lin_other_merchant_container, "field 'linOtherMerchantContainer'", LinearLayout.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantRegistration target = this.target;
    // A second unbind throws instead of nulling fields on a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above also needs its line
    // in this list.
    target.edtReferralCode = null;
    target.linearLayoutHeader = null;
    target.linearLayoutCommon = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtMobileNo = null;
    target.edtEmail = null;
    target.autoPinCode = null;
    target.tvCityName = null;
    target.chkTerms = null;
    target.chkCopyInloyalData = null;
    target.btnSubmit = null;
    target.btnReset = null;
    target.tvTermsOfuse = null;
    target.tvMerchant = null;
    target.tvMerchantName = null;
    target.linSpinnerContainer = null;
    target.spinLoyalty = null;
    target.linerMaritalLayout = null;
    target.edtAnniversaryDate = null;
    target.edtSpouseDOB = null;
    target.linOtherMerchantContainer = null;
    target.txtForgotPassword = null;

    // The superclass clears the toolbar fields only after this class has finished with its own.
    super.unbind();
  }
}
