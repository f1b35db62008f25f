/*
 * Screen contract that SignUpPresenter drives: click handlers, progress and message display, and
 * navigation calls such as showHome and showPinCodeList.
 */
package com.mimevik.inloyal.signup.flow;

public interface SignUpView {
    void onSubmitClicked();

    void onResetClicked();

    void onTermsClicked();

    void showError(String message);

    void showProgress();

    void hideProgress();

    void showHome();

    void showPinCodeList();

    void showInfo(String message);

    void showAutoPincode();
}
