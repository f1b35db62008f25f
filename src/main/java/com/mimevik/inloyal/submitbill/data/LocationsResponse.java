package com.mimevik.inloyal.submitbill.data;

import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The status fields of StatusResponse plus, under "response", the merchant's locations for a bill
 * submission.
 */
public class LocationsResponse extends StatusResponse {
    @SerializedName("response")
    @Expose
    private List<SubmitBillLocation> response = new ArrayList<>();

    public List<SubmitBillLocation> getResponse() {
        return response;
    }
}
