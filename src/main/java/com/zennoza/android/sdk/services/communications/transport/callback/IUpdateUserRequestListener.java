package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This listener is for Updating the user's info
 */
public abstract class IUpdateUserRequestListener implements IRequestCallbacks {
    /**
     * Default no-op listener
     */
    public static class DEFAULT extends IUpdateUserRequestListener {

        @Override
        public void onUpdateUserCallback(StatusCodeObjectWrapper response) {
            // DO NOTHING
        }
    }

    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onUpdateUserCallback(response);
    }

    public abstract void onUpdateUserCallback(StatusCodeObjectWrapper response);
}
