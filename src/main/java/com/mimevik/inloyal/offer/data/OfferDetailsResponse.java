package com.mimevik.inloyal.offer.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for get single offer object from offer details web service response.
 */
public class OfferDetailsResponse {

    /**
     * Null when the JSON has no "offer_details" object, so check it before reading the offer.
     */
    @SerializedName("offer_details")
    @Expose
    private OfferResponse offerDetails;

    /**
     * Get a offer object from offer details web service response.
     *
     * @return offer object
     */
    public OfferResponse getOfferDetails() {
        return offerDetails;
    }

}
