/*
 * Forwards each generic response to the abstract onInitializeCallback; unlike the other listeners
 * it has no DEFAULT no-op, so every caller must supply a subclass.
 */
package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This Listener is for Initialize Request Callback
 */
public abstract class IInitializeRequestListener implements IRequestCallbacks {
    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onInitializeCallback(response);
    }

    public abstract void onInitializeCallback(StatusCodeObjectWrapper response);
}
