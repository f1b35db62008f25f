/*
 * Routes each response that arrives through onResponseCallback to the abstract
 * onEnableBackgroundTrackingCallback, so subclasses handle only the enable-background-tracking
 * result.
 */
package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This Callback is for Enabling Background Tracking
 */
public abstract class IEnableBackgroundTrackingRequestListener implements IRequestCallbacks {
    /**
     * Default no-op enable background tracking callback listener
     */
    public static class DEFAULT extends IEnableBackgroundTrackingRequestListener {

        /**
         * Empty body drops the response; use it where a listener is required but the outcome does
         * not matter.
         */
        @Override
        public void onEnableBackgroundTrackingCallback(StatusCodeObjectWrapper response) {

        }
    }

    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onEnableBackgroundTrackingCallback(response);
    }

    public abstract void onEnableBackgroundTrackingCallback(StatusCodeObjectWrapper response);
}
