package com.mimevik.inloyal.offer.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for contain an offer object.
 */
public class OffersData {

    /**
     * Null, not an empty list, when the JSON has no "offers" key.
     */
    @SerializedName("offers")
    @Expose
    private List<OfferResponse> offers;

    /**
     * The server's current date as an unparsed string. Callers choose its format when parsing.
     */
    @SerializedName("current_date")
    @Expose
    private String currentDate;

    /**
     * Get all offer objects from response.
     *
     * @return list of offer objects
     */
    public List<OfferResponse> getOffers() {
        return offers;
    }

    /**
     * Get current server time.
     *
     * @return current server time in string format
     */
    public String getCurrentDate() {
        return currentDate;
    }

}
