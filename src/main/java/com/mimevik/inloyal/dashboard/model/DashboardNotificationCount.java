package com.mimevik.inloyal.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * {@link DashboardNotificationCount} is an entity class
 * which holds the push notification count of a server response.
 */
public class DashboardNotificationCount {

    /**
     * The count arrives as a string. DashboardPresenter passes it to Integer.parseInt, so it must
     * be a plain integer such as "3".
     */
    @SerializedName("push_notification_count")
    @Expose
    private String pushNotificationCount;

    public String getPushNotificationCount() {
        return pushNotificationCount;
    }

}
