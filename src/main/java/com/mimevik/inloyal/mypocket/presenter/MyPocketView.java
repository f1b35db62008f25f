/*
 * Declares the UI actions the presenter drives on the wallet screen.
 */
package com.mimevik.inloyal.mypocket.presenter;

import com.mimevik.inloyal.mypocket.model.MerchantBalance;

import java.util.List;

public interface MyPocketView {
    void showError(String message);

    /**
     * Errors and loyalty prompts carry the merchant id so the view can attach them to that
     * merchant.
     */
    void showMerchantError(String message,String merchantId);

    void showMerchants(List<MerchantBalance> merchantBalanceList);
    void showLoyaltyPrompt(String message,String merchantId);

    void showSuccess(String successMessage);

    void reloadData();

    void openAddCard();

    void closeScreen();
}
