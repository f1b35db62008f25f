package com.mimevik.inloyal.offer.data;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for required for Offer web service response.
 */
public class OffersResponse extends StatusResponse {

    /**
     * Status fields are inherited from StatusResponse. This stays null when the JSON has no
     * "response" key.
     */
    @SerializedName("response")
    @Expose
    private OffersData response;

    /**
     * Get offers response for the offer web service.
     *
     * @return offers response
     */
    public OffersData getResponse() {
        return response;
    }
}
