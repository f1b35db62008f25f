/*
 * Connects a NotificationView to NotificationFetcher. loadNotifications shows the shared loading
 * indicator and starts a fetch with this presenter as the callback. Either callback hides the
 * indicator before updating the view. A swipe-to-refresh only asks the view to reload, so the view
 * decides what to request.
 */
package com.mimevik.inloyal.notification.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.mimevik.inloyal.notification.data.NotificationResponse;
import com.mimevik.inloyal.utils.AppUtils;

public class NotificationPresenter implements SwipeRefreshLayout.OnRefreshListener, NotificationCallback {

    NotificationView view;
    Context context;

    public NotificationPresenter(NotificationView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onRefresh() {

        view.reloadData();
    }

    public void loadNotifications(String merchant_id, String user_id, String pageNo, String dashboard) {

        AppUtils.showLoading(context);
        new NotificationFetcher().fetchNotifications(merchant_id, user_id, dashboard, pageNo, this, context);
    }

    @Override
    public void onResponse(NotificationResponse response) {

        AppUtils.hideLoading();

        // Only an exact, case-sensitive "Success" counts; any other status shows statusDescription
        // as the error.
        if (response.getStatus().equals("Success"))
            view.showNotifications(response.getResponse());
        else
            view.showError(response.getStatusDescription());
    }

    @Override
    public void onError(String error) {

        AppUtils.hideLoading();
        view.showError(error);
    }
}
