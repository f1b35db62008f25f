/*
 * Screen operations the offer presenters call: loading state, one offer, an offer list, errors, a
 * saved notice and refresh stop.
 */
package com.mimevik.inloyal.offer.presenter;

import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;

public interface OfferView {

    void showLoading();

    void hideLoading();

    void showOffer(OfferResponse offer);

    void showOffers(OffersResponse offersResponse);

    void showError(String error);

    void onOfferSaved();

    void stopRefreshing();

}
