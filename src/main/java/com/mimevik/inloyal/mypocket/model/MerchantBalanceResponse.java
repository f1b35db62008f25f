/*
 * Gson model of a balance reply: the status fields come from utils.response.StatusResponse, plus a
 * "response" list of MerchantBalance that stays empty when the key is absent.
 */
package com.mimevik.inloyal.mypocket.model;

import java.util.ArrayList;
import java.util.List;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantBalanceResponse extends StatusResponse {
    @SerializedName("response")
    @Expose
    private List<MerchantBalance> merchantBalances = new ArrayList<>();

    public List<MerchantBalance> getMerchantBalances() {
        return merchantBalances;
    }
}
