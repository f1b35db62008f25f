/*
 * Fills in SignupActivity's eleven view fields from the inflated layout and empties them on
 * unbind, layered over the toolbar bindings handled by the parent class. ButterKnife.bind(this) in
 * SignupActivity creates this binding, which is why the activity can use its fields right after
 * that call. The constructor and unbind go through the same fields, so a field added to one must
 * also be added to the other.
 */
package com.mimevik.inloyal.signup.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class SignupActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SignupActivity target;

  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    // The parent binding runs first with the same target and source, before this class sets its
    // own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // field name goes into that error message.
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edt_mobile_no, "field 'edtMobileNo'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.autoPinCode = Utils.findRequiredViewAsType(source, R.id.auto_pincode, "field 'autoPinCode'", EditText.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.relativeSignUp = Utils.findRequiredViewAsType(source, R.id.relative_signup, "field 'relativeSignUp'", RelativeLayout.class);
    target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chk_terms, "field 'chkTerms'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.tvTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tv_terms_of_use, "field 'tvTermsOfUse'", TextView.class);
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call fail at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtMobileNo = null;
    target.edtEmail = null;
    target.autoPinCode = null;
    target.tvCityName = null;
    target.relativeSignUp = null;
    target.chkTerms = null;
    target.btnSubmit = null;
    target.btnReset = null;
    target.tvTermsOfUse = null;

    // The parent unbind runs last, after this class has released its own eleven fields.
    super.unbind();
  }
}
