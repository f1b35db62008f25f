/*
 * Holds the order id and the amount still to be paid, as returned when a transaction starts.
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderPaymentAmount {

    @SerializedName("orderId")
    @Expose
    private String orderId;

    /**
     * The amount is an int, so it reads 0 when the key is absent, and a fractional JSON number
     * does not parse into it.
     */
    @SerializedName("amountToBePaid")
    @Expose
    private int amountToBePaid;

    /**
     * @return The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @return The amountToBePaid
     */
    public int getAmountToBePaid() {
        return amountToBePaid;
    }

}
