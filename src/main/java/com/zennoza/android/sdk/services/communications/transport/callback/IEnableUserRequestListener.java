package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This callback is for Enabling the User on Services.
 */
public abstract class IEnableUserRequestListener implements IRequestCallbacks {
    /**
     * Default no-op enable user callback listener
     */
    public static class DEFAULT extends IEnableUserRequestListener {

        /**
         * Ignores the response; for callers that need no result.
         */
        @Override
        public void onEnableUserCallback(StatusCodeObjectWrapper response) {

        }
    }

    /**
     * Routes the generic response callback to the enable-user method, so subclasses implement only
     * that one.
     */
    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onEnableUserCallback(response);
    }

    public abstract void onEnableUserCallback(StatusCodeObjectWrapper response);
}
