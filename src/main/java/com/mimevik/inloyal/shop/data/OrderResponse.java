/*
 * Adds a single OrderSummary, read from the key "response", to the shared StatusResponse fields.
 */
package com.mimevik.inloyal.shop.data;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderResponse extends StatusResponse {

    @SerializedName("response")
    @Expose
    private OrderSummary order;

    public OrderSummary getOrder() {
        return order;
    }

}
