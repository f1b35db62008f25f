/*
 * Adds a list of per-location quantities to the shared StatusResponse fields.
 */
package com.mimevik.inloyal.shop.data;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocationQuantityResponse extends StatusResponse {

    /**
     * The list starts empty, so a reply without "response" yields an empty list instead of null.
     */
    @SerializedName("response")
    @Expose
    private List<LocationWiseQuantity> locationQuantities = new ArrayList<>();

    public List<LocationWiseQuantity> getLocationQuantities() {
        return locationQuantities;
    }
}
