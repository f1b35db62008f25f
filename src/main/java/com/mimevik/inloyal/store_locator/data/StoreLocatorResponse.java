/*
 * Top-level JSON envelope of the store locator reply. It holds a status string, a
 * statusDescription, and the response payload with locations and cities. The fields only have
 * getters.
 */
package com.mimevik.inloyal.store_locator.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreLocatorResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private StoreLocatorResult response;
    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;

    public String getStatus() {
        return status;
    }

    public StoreLocatorResult getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
