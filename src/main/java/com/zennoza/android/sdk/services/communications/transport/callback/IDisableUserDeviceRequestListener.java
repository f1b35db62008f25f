/*
 * Adapts the generic IRequestCallbacks response hook to a disable-user-device callback:
 * onResponseCallback hands each response straight to onDisableUserDeviceCallback, which subclasses
 * implement, and DEFAULT supplies an implementation that ignores it.
 */
package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * This callback is to disable the UserDevice
 */
public abstract class IDisableUserDeviceRequestListener implements IRequestCallbacks {
    /**
     * Default no-op disable user device callback listener
     */
    public static class DEFAULT extends IDisableUserDeviceRequestListener {

        @Override
        public void onDisableUserDeviceCallback(StatusCodeObjectWrapper response) {

        }
    }

    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        onDisableUserDeviceCallback(response);
    }

    public abstract void onDisableUserDeviceCallback(StatusCodeObjectWrapper response);
}
