package com.mimevik.inloyal.dashboard.model;

import com.mimevik.inloyal.utils.response.StatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * {@link DashboardResponse} is an entity class
 * which holds the server response with the push notification count.
 */
public class DashboardResponse extends StatusResponse {

    /**
     * Gson leaves this null when the "response" key is absent. Status and description are
     * inherited from StatusResponse.
     */
    @SerializedName("response")
    @Expose
    private DashboardNotificationCount response;

    public DashboardNotificationCount getResponse() {
        return response;
    }

}
