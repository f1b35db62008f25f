/*
 * Connects an offer list screen to OfferApi by starting list and detail requests and routing their
 * results to the OfferView. Fetched offer details are saved through RealmDatabase before the view
 * is told. A pull to refresh only stops the refresh indicator.
 */
package com.mimevik.inloyal.offer.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.offer.data.ApiResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;

public class OfferListPresenter implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OfferCallback {

    Context context;
    OfferView view;

    public OfferListPresenter(Context context,
                              OfferView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }

    public void loadOfferDetails(String profileId) {
        view.showLoading();
        new OfferApi().fetchOfferDetails(context, profileId, this);
    }

    /**
     * Unlike loadOfferDetails, this does not show the loading state first.
     */
    public void fetchOffers(String merchantIds, String offerSortBy, String isClDateSort,
                            String orderMode,
                            String listPoint) {
        new OfferApi().fetchOffers(context, merchantIds, offerSortBy, isClDateSort, orderMode,
                listPoint,
                this);
    }

    @Override
    public void onOffersLoaded(OffersResponse offersResponse) {
        // A response is shown only when its status is exactly "Success"; any other status shows
        // its description as an error.
        if (offersResponse.getStatus().equals("Success")) {
            view.showOffers(offersResponse);
        }

        else{
            view.showError(offersResponse.getStatusDescription());
        }
    }

    @Override
    public void onError(String errorMessage) {
        view.hideLoading();
        view.showError(errorMessage);
    }

    @Override
    public void onDashboardLoaded(ApiResponse response ) {
        view.hideLoading();
        if (response.getStatus().equals("Success")) {
            RealmDatabase database = RealmDatabase.getInstance(context);
            // Stores the offer details locally with "id" as the second argument, then signals
            // onOfferSaved.
            database.updateOfferDetails(response.getResponse().getOfferDetails(), "id");
            view.onOfferSaved();
        } else {
            view.showError(response.getStatusDescription());
        }
    }

    @Override
    public void onRefresh() {
        view.stopRefreshing();
    }
}
