package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This callback is for Enabling the User Device
 */
public abstract class IEnableUserDeviceRequestListener implements IRequestCallbacks {
    /**
     * Default no-op enable user device callback listener
     */
    public static class DEFAULT extends IEnableUserDeviceRequestListener {

        /**
         * Ignores the response; for callers that need no result.
         */
        @Override
        public void onEnableUserDeviceCallback(StatusCodeObjectWrapper response) {

        }
    }

    /**
     * Routes the generic response callback to the enable-user-device method, so subclasses
     * implement only that one.
     */
    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onEnableUserDeviceCallback(response);
    }

    public abstract void onEnableUserDeviceCallback(StatusCodeObjectWrapper response);
}
