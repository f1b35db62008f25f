/*
 * Gson fills a brand-list reply into three fields: a status, a status description and the
 * "response" array as ShopBrandsData items. There are no setters, so parsing is what sets these
 * values.
 */
package com.mimevik.inloyal.shop.data;

import com.mimevik.inloyal.database.model.ShopBrandsData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BrandsResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts as an empty list, so a reply without a "response" key still gives getBrands a
     * non-null list.
     */
    @SerializedName("response")
    @Expose
    private List<ShopBrandsData> brands = new ArrayList<>();

    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;

    public String getStatus() {
        return status;
    }

    public List<ShopBrandsData> getBrands() {
        return brands;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
