/*
 * Gson model wrapping the merchant_list object; getResponse returns that MerchantList.
 */
package com.mimevik.inloyal.mypocket.model;

import com.mimevik.inloyal.login.model.MerchantList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseData {
    @SerializedName("merchant_list")
    @Expose
    private MerchantList merchantList;

    public MerchantList getResponse() {
        return merchantList;
    }
}
