package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This listener is for Unregistering a user
 */
public abstract class IUnregisterRequestListener implements IRequestCallbacks {
    /**
     * Default no-op listener
     */
    public static class DEFAULT extends IUnregisterRequestListener {

        @Override
        public void onUnregisterCallback(StatusCodeObjectWrapper response) {
            // DO NOTHING
        }
    }

    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onUnregisterCallback(response);
    }

    public abstract void onUnregisterCallback(StatusCodeObjectWrapper response);
}
