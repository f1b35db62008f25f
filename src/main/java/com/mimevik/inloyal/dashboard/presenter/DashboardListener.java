/*
 * Receives a parsed notification-count response on success, or an error message.
 */
package com.mimevik.inloyal.dashboard.presenter;

import com.mimevik.inloyal.dashboard.model.DashboardResponse;

public interface DashboardListener {

    void onDashboardLoaded(DashboardResponse response);

    void onDashboardError(String error);
}
