/*
 * Forwards the generic response callback to onFetchUserResponseCallback, which is typed for a
 * UserInfo payload; DEFAULT ignores it.
 */
package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.common.user.UserInfo;

/**
 * This callback is for fetching a user response
 */
public abstract class IFetchUserResponseListener implements IRequestCallbacks {
    /**
     * Default no-op fetch user callback listener
     */
    public static class DEFAULT extends IFetchUserResponseListener {

        @Override
        public void onFetchUserResponseCallback(StatusCodeObjectWrapper<UserInfo> response) {

        }
    }

    @Override
    public void onResponseCallback(StatusCodeObjectWrapper response) {
        // The raw wrapper is passed on unchecked, so its payload type is not verified here; a
        // non-UserInfo payload fails with ClassCastException only when a subclass reads it as
        // UserInfo.
        onFetchUserResponseCallback(response);
    }

    public abstract void onFetchUserResponseCallback(StatusCodeObjectWrapper<UserInfo> response);
}
