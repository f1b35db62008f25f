package com.zennoza.android.sdk.common.messaging;

/**
 * The outcome of an SDK call with its result, if any.
 */
public class StatusCodeObjectWrapper<T> {

    private final StatusCode statusCode;
    private final T object;

    public StatusCodeObjectWrapper(StatusCode statusCode, T object) {
        this.statusCode = statusCode;
        this.object = object;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public T getObject() {
        return object;
    }
}
