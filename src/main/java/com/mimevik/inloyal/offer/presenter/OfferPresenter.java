/*
 * Loads a single offer's details for an OfferView, showing the loading state while the request
 * runs and hiding it on every outcome.
 */
package com.mimevik.inloyal.offer.presenter;

import android.content.Context;

import com.mimevik.inloyal.offer.data.ApiResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;

public class OfferPresenter implements OfferCallback {

    private OfferView view;
    private Context context;

    public OfferPresenter(OfferView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadOfferDetails(String offerId){
        view.showLoading();
        new OfferApi().fetchOfferDetails(context, offerId,this);
    }

    /**
     * Left empty because this presenter only starts detail requests, which report through
     * onDashboardLoaded.
     */
    @Override
    public void onOffersLoaded(OffersResponse offersResponse) {

    }

    @Override
    public void onError(String errorMessage) {
        view.hideLoading();
        view.showError(errorMessage);
    }

    @Override
    public void onDashboardLoaded(ApiResponse response ) {
        view.hideLoading();
        // Only a "Success" status displays the offer; otherwise the status description is shown.
        if (response.getStatus().equals("Success")) {

            view.showOffer(response.getResponse().getOfferDetails());

        } else {
            view.showError(response.getStatusDescription());
        }
    }
}
