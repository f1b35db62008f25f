/*
 * Finds LoginActivity's three view fields by id in a source view and assigns them, then clears
 * them again on unbind. The constructor fails if a required view is missing or has the wrong type.
 * unbind works once; a second call throws IllegalStateException because target is already null.
 */
package com.mimevik.inloyal.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobileNumber'", EditText.class);
    target.btnFBLogin = Utils.findRequiredViewAsType(source, R.id.btn_fblogin, "field 'btnFBLogin'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, which is what makes a repeated unbind
    // detectable.
    this.target = null;

    target.edtMobileNumber = null;
    target.btnFBLogin = null;
    target.btnLogin = null;
  }
}
