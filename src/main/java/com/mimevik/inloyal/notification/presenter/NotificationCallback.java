/*
 * Receives the outcome of one notification fetch: either the parsed response or an error message
 * ready to display.
 */
package com.mimevik.inloyal.notification.presenter;

import com.mimevik.inloyal.notification.data.NotificationResponse;

public interface NotificationCallback {

    void onResponse(NotificationResponse response);

    void onError(String error);
}
