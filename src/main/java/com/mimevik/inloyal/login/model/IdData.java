/*
 * Holds a single "id" string that Gson reads from the "response" object of an IdResponse.
 */
package com.mimevik.inloyal.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdData {

    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
