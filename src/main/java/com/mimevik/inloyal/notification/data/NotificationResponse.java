/*
 * Holds the server's reply to a notification request: a status string, the NotificationData list
 * under "response", and statusDescription. NotificationPresenter shows the list only when status
 * is "Success", and otherwise shows statusDescription as the error.
 */
package com.mimevik.inloyal.notification.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("response")
    @Expose
    private List<NotificationData> response = new ArrayList<>();

    @SerializedName("statusDescription")
    @Expose
    private String statusDescription;


    public String getStatus() {

        return status;
    }

    public List<NotificationData> getResponse() {
        return response;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
