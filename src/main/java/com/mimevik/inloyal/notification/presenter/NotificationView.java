/*
 * The screen side of the notification presenter: it receives the list or an error message, and
 * reloads its data on refresh.
 */
package com.mimevik.inloyal.notification.presenter;

import com.mimevik.inloyal.notification.data.NotificationData;

import java.util.List;

public interface NotificationView
{
    void showNotifications(List<NotificationData> notifications);

    void showError(String message);

    void reloadData();
}
