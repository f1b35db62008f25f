package com.mimevik.inloyal.submitbill.data;

import com.mimevik.inloyal.database.model.SubmitBillBrand;
import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The status fields of StatusResponse plus, under "response", the brands at a merchant location for
 * a bill submission.
 */
public class SubmitBillBrandResponse extends StatusResponse {
    @SerializedName("response")
    @Expose
    private List<SubmitBillBrand> response = new ArrayList<>();

    public List<SubmitBillBrand> getResponse() {
        return response;
    }
}
