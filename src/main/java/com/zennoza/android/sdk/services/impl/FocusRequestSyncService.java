/*
 * Replays buffered API requests. For each one, syncRequests sends it through the FocusApi mapped
 * to its request class if it is recent or permanently persisted, then deletes it from the buffer.
 * trySending turns a server-not-reachable outcome into IOException. syncRequests stops at the
 * first such failure or failed delete and returns false. A single shared instance is reached
 * through getInstance.
 */
package com.zennoza.android.sdk.services.impl;

import android.app.IntentService;
import android.content.Context;

import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectDeleteException;
import com.zennoza.android.sdk.data.utils.ServerDate;
import com.zennoza.android.sdk.services.buffer.BaseRequestBufferObject;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;
import com.zennoza.android.sdk.services.utils.StatusCodeUtils;

import java.io.IOException;
import java.util.List;

class FocusRequestSyncService {

    /**
     * Seven days in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604,800,000, which fits in int before
     * it widens to long.
     */
    private static final long TIMESTAMP_TO_ALLOW = 7 * 24 * 60 * 60 * 1000;
    /**
     * With one attempt, the first failure of any object ends the whole sync.
     */
    private static final int RETRY_COUNT = 1;

    private FocusRequestSyncService() {
    }

    public static FocusRequestSyncService getInstance() {
        return FocusRequestSyncService.SingletonHolder.singletonInstance;
    }

    private void trySending(Context context, BaseRequestBufferObject bufferObject, Class<? extends IntentService> centralService) throws IOException {
        StatusCodeObjectWrapper statusCodeObjectWrapper = null;

        try {
            // Actual sending occurs in execute method.
            FocusApi api = FocusApiMapping.getApi(bufferObject.getBaseRequest().getClass());

            api.execute(context, bufferObject.getBaseRequest());
            statusCodeObjectWrapper = api.postExecute(context, centralService);

        } catch (StatusCodeWrapperException e) {
            // Other status failures are not rethrown, so the request counts as sent and is
            // deleted.
            if (StatusCodeUtils.isServerNotReachableFailure(e.getStatusCode())) {
                throw new IOException();
            }
        } catch (Throwable throwable) {
            // Any other error is printed and swallowed, with the same effect.
            throwable.printStackTrace();
        }

        // A server-unreachable status returned by postExecute is handled like a thrown one.
        if (statusCodeObjectWrapper != null && StatusCodeUtils.isServerNotReachableFailure(statusCodeObjectWrapper.getStatusCode())) {
            throw new IOException();
        }
    }

    public boolean syncRequests(Context context, List<BaseRequestBufferObject> bufferObjects, Class<? extends IntentService> centralService) {
        for (BaseRequestBufferObject bufferObject : bufferObjects) {
            for (int i = 0; i < RETRY_COUNT; i++) {
                try {
                    if (shouldSendRequest(context, bufferObject)) {
                        trySending(context, bufferObject, centralService);
                    }

                    // Old requests that are not permanently persisted reach here unsent and are
                    // dropped. A delete result of 0 becomes an exception so that it takes the
                    // failure path.
                    if (bufferObject.delete() == 0) {
                        throw new CoreStorageObjectDeleteException(new IllegalStateException("Could not delete Buffered Request Object[Should Never Happen]: " + bufferObject));
                    } else {
                        break;
                    }

                } catch (IOException | CoreStorageObjectDeleteException e) {
                    // Try again until the retry count is exhausted.
                    if (i == RETRY_COUNT - 1) {
                        // Returns at once, so later objects stay buffered. An empty list returns
                        // true.
                        return false;
                    }
                }
            }
        }

        // If we reached here then we were successfully able to send all the pending requests.
        return true;
    }

    private boolean shouldSendRequest(Context context, BaseRequestBufferObject bufferObject) {
        // For example, an object created eight days ago is 691,200,000 ms old, which is not under
        // the limit, so it is sent only if permanently persisted.
        return !((ServerDate.getInstance(context).getTime() - bufferObject.getCreatedAt().getTime() >= TIMESTAMP_TO_ALLOW)) || bufferObject.getPermanentlyPersisted();
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance at that point.
     */
    private static class SingletonHolder {

        /**
         * The singleton instance.
         */
        private static final FocusRequestSyncService singletonInstance = new FocusRequestSyncService();
    }
}
