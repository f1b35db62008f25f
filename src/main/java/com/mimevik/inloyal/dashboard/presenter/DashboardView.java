package com.mimevik.inloyal.dashboard.presenter;

import com.mimevik.inloyal.mypocket.model.MerchantBalance;
import com.mimevik.inloyal.offer.data.OffersResponse;

import java.util.List;

/**
 * The merchant dashboard screen as DashboardPresenter drives it: tile actions, offers, points,
 * the notification badge, progress and errors.
 */
public interface DashboardView {
    void openSubmitBill();

    void openShop();

    void openTransactions();

    void openMembership();

    void openStoreLocator();

    void openFeedback();

    void openContactUs();

    void openMore();

    void openFacebook();

    void openTwitter();

    void onDeleteCardClicked();

    void openFaq();

    void openTermsOfUse();

    void openReferral();

    void showProgress();

    void hideProgress();

    void showError(String message);

    void onOffersLoaded(OffersResponse response);

    void onOffersFailed(String message);

    /** The details of the selected offer are stored; the screen opens them. */
    void openOfferDetails();

    /** Retry of the bills whose upload is still pending. */
    void uploadPendingBills();

    /** The get-points prompt: the merchant's points are fetched again. */
    void onRefreshPoints();

    void onTiersUpdated(List<MerchantBalance> balances);

    /** The merchant found no balance (status 201) with this message. */
    void onMerchantUpdateRequired(String message);

    void setNotificationCount(int count);
}
