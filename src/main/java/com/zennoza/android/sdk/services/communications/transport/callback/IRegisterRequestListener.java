package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This listener is for Registering a request callback listener (instantiated as a base)
 */
public abstract class IRegisterRequestListener implements IRequestCallbacks {
    /**
     * Default no-op register callback listener
     */
    public static class DEFAULT extends IRegisterRequestListener {

        /**
         * Ignores the response; for callers that need no result.
         */
        @Override
        public void onRegisterCallback(StatusCodeObjectWrapper response) {
            // DO NOTHING
        }
    }

    /**
     * Routes the generic response callback to onRegisterCallback, so subclasses implement only
     * that one.
     */
    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onRegisterCallback(response);
    }

    public abstract void onRegisterCallback(StatusCodeObjectWrapper response);
}
