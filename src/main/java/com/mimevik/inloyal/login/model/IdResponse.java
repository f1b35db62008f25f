/*
 * Pairs the status fields parsed by StatusResponse with an IdData found under the "response" key,
 * which is null when that key is absent.
 */
package com.mimevik.inloyal.login.model;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdResponse extends StatusResponse {

    @Expose
    @SerializedName("response")
    private IdData response;

    public IdData getResponse() {
        return response;
    }
}
