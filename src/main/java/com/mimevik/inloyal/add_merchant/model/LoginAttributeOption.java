/*
 * Gson model of one selectable choice, an integer id paired with its display value. Both login
 * attributes and loyalty tier choices use it.
 */
package com.mimevik.inloyal.add_merchant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginAttributeOption {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("value")
    @Expose
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
