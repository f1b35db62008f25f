package com.mimevik.inloyal.login.signup;

/**
 * Screen contract for OTP entry and sign-up. showOtpPrompt receives the OTP response's
 * id (the OTP id).
 */
public interface SignUpView {
    void showError(String error);
    void showSuccessMessage(String message);
    void appendDigit(String digit);
    void showNotice(String message);
    void showLoading();
    void hideLoading();
    void showOtpPrompt(String message);
    void resendOtp();
    void clearAll();
    void deleteDigit();
    void showMultiAccountPrompt(String message);
    void showWarning(String message);
    void showAccountExists(String message);
    void navigateToHome(String message);
}
