/*
 * Holds the id and date of a placed or confirmed order, both kept as raw strings.
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderSummary {

    @SerializedName("orderId")
    @Expose
    private String orderId;

    /**
     * The date is read from the snake_case key "order_date" and is not parsed.
     */
    @SerializedName("order_date")
    @Expose
    private String orderDate;

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }
}
