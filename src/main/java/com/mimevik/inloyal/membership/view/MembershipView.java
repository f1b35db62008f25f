package com.mimevik.inloyal.membership.view;

import com.mimevik.inloyal.add_merchant.model.RegistrationResponseData;

/**
 * Screen operations the membership form presenter drives: showing progress and messages, showing a
 * looked-up merchant, storing a loyalty program id, submitting, opening the city picker and
 * applying spinner selections.
 */
public interface MembershipView {
    void showProgress();

    void hideProgress();

    void showError(String message);

    void showMessage(String message);

    void showMerchant(RegistrationResponseData responseData);

    void setLoyaltyProgram(String loyaltyProgramId);

    void submitMembership();

    void openCityPicker();

    void setMaritalStatusIndex(int index);

    void setLoyaltyIndex(int position);

    void setSpinnerSelection(int position);
}
