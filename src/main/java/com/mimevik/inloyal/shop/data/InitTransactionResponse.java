/*
 * Holds the parsed reply to the transaction-start request: a status, its description and the
 * payment object.
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitTransactionResponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The JSON key "response" is mapped to an OrderPaymentAmount. The field stays null if the key
     * is absent, so callers must check it before reading orderId or amountToBePaid.
     */
    @SerializedName("response")
    @Expose
    private OrderPaymentAmount payment;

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
     * @return The payment
     */
    public OrderPaymentAmount getPayment() {
        return payment;
    }

    /**
     * @return The statusDescription
     */
    public String getStatusDescription() {
        return statusDescription;
    }

}
