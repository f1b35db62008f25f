package com.mimevik.inloyal.add_merchant.registration;

import com.mimevik.inloyal.add_merchant.model.RegistrationResponseData;

/**
 * The interface Merchant registration view.
 */
public interface MerchantRegistrationView {
    /**
     * Show progress.
     */
    void showProgress();

    /**
     * Hide progress.
     */
    void hideProgress();

    /**
     * Show error.
     *
     * @param message the message
     */
    void showError(String message);

    /**
     * Show success.
     *
     * @param message the message
     */
    void showSuccess(String message);

    /**
     * Show otp.
     *
     * @param otp the otp
     */
    void showOtp(String otp);

    /**
     * Show merchant.
     *
     * @param merchant the merchant
     */
    void showMerchant(RegistrationResponseData merchant);

    /**
     * Set loyalty.
     *
     * @param loyalty the loyalty
     */
    void setLoyalty(int loyalty);

    /**
     * Set gender.
     *
     * @param gender the gender
     */
    void setGender(int gender);

    /**
     * Set marital status.
     *
     * @param maritalSts the marital sts
     */
    void setMaritalStatus(int maritalSts);


    /**
     * On merchant added.
     */
    void onMerchantAdded();

    /**
     * Toggle copy profile.
     */
    void toggleCopyProfile();

    /**
     * Submit form.
     */
    void submitForm();

    /**
     * Reset form.
     */
    void resetForm();

    /**
     * Auto fill pincode.
     */
    void autoFillPincode();

    /**
     * Open terms of use.
     */
    void openTermsOfUse();

    /**
     * Open forgot password.
     */
    void openForgotPassword();

    /**
     * On field changed.
     */
    void onFieldChanged();

}
