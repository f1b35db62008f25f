package com.zennoza.android.sdk.services.exceptions;

import com.zennoza.android.sdk.common.messaging.StatusCode;

/**
 * Carries the status code that an API stage reports to its caller instead of a result.
 */
public class StatusCodeWrapperException extends Exception {

    private final StatusCode statusCode;

    public StatusCodeWrapperException(StatusCode statusCode) {
        super(statusCode.getMessage());
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }
}
