package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This callback is the callback from Server for Disable Background Tracking
 */
public abstract class IDisableBackgroundTrackingRequestListener implements IRequestCallbacks {
    /**
     * Default no-op disable background tracking callback listener
     */
    public static class DEFAULT extends IDisableBackgroundTrackingRequestListener {

        /**
         * Ignores the response; for callers that need no result.
         */
        @Override
        public void onDisableBackgroundTrackingCallback(StatusCodeObjectWrapper response) {

        }
    }

    /**
     * Routes the generic response callback to the disable-background-tracking method, so
     * subclasses implement only that one.
     */
    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onDisableBackgroundTrackingCallback(response);
    }

    public abstract void onDisableBackgroundTrackingCallback(StatusCodeObjectWrapper response);
}
