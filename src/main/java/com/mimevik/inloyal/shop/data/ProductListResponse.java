/*
 * Holds the parsed product-list reply: a status, its description and the ProductListData found
 * under "response".
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductListResponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Stays null if "response" is absent. Callers must check it before reading products or
     * currentDate from it.
     */
    @SerializedName("response")
    @Expose
    private ProductListData productList;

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
     * @return The productList
     */
    public ProductListData getProductList() {
        return productList;
    }

    /**
     * @return The statusDescription
     */
    public String getStatusDescription() {
        return statusDescription;
    }

}
