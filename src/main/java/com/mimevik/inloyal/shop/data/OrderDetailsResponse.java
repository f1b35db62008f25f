/*
 * Adds the list of order detail entries to the shared StatusResponse fields.
 */
package com.mimevik.inloyal.shop.data;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailsResponse extends StatusResponse {

    /**
     * The list starts empty, so getOrderDetails never returns null when "response" is missing.
     */
    @SerializedName("response")
    @Expose
    private ArrayList<CustomerOrderDetail> orderDetails = new ArrayList<>();

    public ArrayList<CustomerOrderDetail> getOrderDetails() {
        return orderDetails;
    }
}
