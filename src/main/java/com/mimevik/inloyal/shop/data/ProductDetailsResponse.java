/*
 * Holds the parsed product-details reply: a status, its description and the nested
 * ProductDetailsData.
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailsResponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The field is null when the reply omits "response", so getDetails can return null even when
     * the status is present.
     */
    @SerializedName("response")
    @Expose
    private ProductDetailsData details;

    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The details
     */
    public ProductDetailsData getDetails() {
        return details;
    }

    /**
     * @return The statusDescription
     */
    public String getStatusDescription() {
        return statusDescription;
    }

}
