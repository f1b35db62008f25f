/*
 * Wraps a HomeScreenInfo found under the JSON "response" key, alongside whatever status fields
 * StatusResponse parses.
 */
package com.mimevik.inloyal.home_screen.model;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeScreenResponse extends StatusResponse {

    @Expose
    @SerializedName("response")
    private HomeScreenInfo response;

    public HomeScreenInfo getData() {
        return response;
    }
}
