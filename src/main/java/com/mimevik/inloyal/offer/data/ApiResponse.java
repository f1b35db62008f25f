/*
 * Holds the offer-details reply: Gson fills status, description and the nested
 * OfferDetailsResponse by JSON key, and the getters only read them back.
 */
package com.mimevik.inloyal.offer.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for store offer details web service response.
 */
public class ApiResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("response")
    @Expose
    private OfferDetailsResponse response;

    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the JSON has no response key.
     */
    public OfferDetailsResponse getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

}
