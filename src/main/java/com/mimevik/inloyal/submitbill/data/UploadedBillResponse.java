package com.mimevik.inloyal.submitbill.data;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The status fields of StatusResponse plus, under "response", the bills the customer has submitted.
 */
public class UploadedBillResponse extends StatusResponse {
    @SerializedName("response")
    @Expose
    private List<UploadedBill> response = new ArrayList<>();

    public List<UploadedBill> getResponse() {
        return response;
    }
}
