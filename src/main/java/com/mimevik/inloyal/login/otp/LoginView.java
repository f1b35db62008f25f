package com.mimevik.inloyal.login.otp;

/**
 * Screen contract driven by LoginPresenter. showAlert receives the OTP response's id (the
 * OTP id).
 */
public interface LoginView {
    void showAlert(String otp);
    void showError(String error);
    void showLoading();
    void showFailure(String error);
    void hideLoading();
    void showSuccess(String message);
    void onLoginClicked();
    void navigateToAccountSelect(String message);
    void onFacebookLoginClicked();
    void navigateToHome(String message);
}
