/*
 * Holds the parsed reply to the customer-orders request. It carries a status, a status description
 * and the orders list, which is read from the JSON key "response".
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrdersResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;

    /**
     * The list starts empty, so getOrders returns an empty list rather than null when the reply
     * has no "response" key.
     */
    @SerializedName("response")
    @Expose
    private List<CustomerOrder> orders = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The response
     */
    public List<CustomerOrder> getOrders() {
        return orders;
    }

    /**
     * @return The statusDescription
     */
    public String getStatusDescription() {
        return statusDescription;
    }
}
