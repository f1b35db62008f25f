/*
 * Turns the generic onResponseCallback into onDisableUserCallback and passes the response on
 * unchanged. Subclasses supply the handling, and DEFAULT serves callers that need a listener but
 * not the result.
 */
package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This callback is for disabling the User.
 */
public abstract class IDisableUserRequestListener implements IRequestCallbacks {
    /**
     * Default no-op disable user callback listener
     */
    public static class DEFAULT extends IDisableUserRequestListener {

        @Override
        public void onDisableUserCallback(StatusCodeObjectWrapper response) {

        }
    }

    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onDisableUserCallback(response);
    }

    public abstract void onDisableUserCallback(StatusCodeObjectWrapper response);
}
