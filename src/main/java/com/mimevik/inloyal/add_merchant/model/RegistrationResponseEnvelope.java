/*
 * Wraps RegistrationResponseData under the JSON key "response", on top of the status fields
 * inherited from StatusResponse.
 */
package com.mimevik.inloyal.add_merchant.model;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponseEnvelope extends StatusResponse{
    @SerializedName("response")
    @Expose
    private RegistrationResponseData response;

    public RegistrationResponseData getResponse() {
        return response;
    }

}
