package com.mimevik.inloyal.membership;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

/**
 * Binds EditProfileFragment's annotated fields and its forgot-password click to the views under
 * source, and unbind reverses it.
 */
public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  private View forgotPasswordView;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edt_mobile_no, "field 'edtMobileNo'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtDOB = Utils.findRequiredViewAsType(source, R.id.edt_dob, "field 'edtDOB'", EditText.class);
    target.autoPinCode = Utils.findRequiredViewAsType(source, R.id.auto_pincode, "field 'autoPinCode'", EditText.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.edtAnniversaryDate = Utils.findRequiredViewAsType(source, R.id.edt_anniv_date, "field 'edtAnniversaryDate'", EditText.class);
    target.edtSpouseDOB = Utils.findRequiredViewAsType(source, R.id.edt_spouse_dob, "field 'edtSpouseDOB'", EditText.class);
    target.spGender = Utils.findRequiredViewAsType(source, R.id.spi_gender, "field 'spGender'", Spinner.class);
    target.spMaritalStatus = Utils.findRequiredViewAsType(source, R.id.spin_maritl_sts, "field 'spMaritalStatus'", Spinner.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.txtMerchantName = Utils.findRequiredViewAsType(source, R.id.txt_merchant_name, "field 'txtMerchantName'", TextView.class);
    target.linearMaritalLayout = Utils.findRequiredViewAsType(source, R.id.lin_marital_layout, "field 'linearMaritalLayout'", LinearLayout.class);
    target.linOtherMerchantView = Utils.findRequiredViewAsType(source, R.id.lin_other_merchant, "field 'linOtherMerchantView'", LinearLayout.class);
    target.linLoginAttributes = Utils.findRequiredViewAsType(source, R.id.lin_login_attributes_container, "field 'linLoginAttributes'", LinearLayout.class);
    target.spinLoyalty = Utils.findRequiredViewAsType(source, R.id.spin_loyalty, "field 'spinLoyalty'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'txtForgotPassword' and method 'openForgotPasswordLink'");
    target.txtForgotPassword = Utils.castView(view, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openForgotPasswordLink();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtMobileNo = null;
    target.edtEmail = null;
    target.edtDOB = null;
    target.autoPinCode = null;
    target.tvCityName = null;
    target.edtAnniversaryDate = null;
    target.edtSpouseDOB = null;
    target.spGender = null;
    target.spMaritalStatus = null;
    target.btnSave = null;
    target.txtMerchantName = null;
    target.linearMaritalLayout = null;
    target.linOtherMerchantView = null;
    target.linLoginAttributes = null;
    target.spinLoyalty = null;
    target.txtForgotPassword = null;

    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
