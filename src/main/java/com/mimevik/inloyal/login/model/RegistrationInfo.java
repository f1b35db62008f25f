/*
 * Holds the login reply's "response" object: a registration flag kept as a raw string, and the
 * MerchantList of joined and available merchants.
 */
package com.mimevik.inloyal.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationInfo {

    @Expose
    @SerializedName("isUserRegister")
    private String isUserRegister;

    @Expose
    @SerializedName("merchant_list")
    private MerchantList merchantList;

    public String getIsUserRegister() {
        return isUserRegister;
    }

    public MerchantList getMerchantList() {
        return merchantList;
    }
}
