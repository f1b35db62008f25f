package com.zennoza.android.sdk.services.communications.transport.callback;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;

/**
 * Receives the outcome of an SDK call.
 */
public interface IRequestCallbacks {

    void onResponseCallback(StatusCodeObjectWrapper response);
}
