/*
 * Receives OfferApi results: lists via onOffersLoaded, single-offer details via onDashboardLoaded,
 * failures via onError.
 */
package com.mimevik.inloyal.offer.presenter;

import com.mimevik.inloyal.offer.data.ApiResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;

public interface OfferCallback {
    void onOffersLoaded(OffersResponse offersResponse);

    void onError(String errorMessage);

    void onDashboardLoaded(ApiResponse apiResponse);
}
