package com.zennoza.android.sdk.common.messaging;

import java.io.Serializable;

/**
 * The outcome of an SDK call: a code that starts with "0" on success, and a message.
 */
public class StatusCode implements Serializable {

    private static final long serialVersionUID = -4530951402377004536L;

    private final String code;
    private final String message;

    private StatusCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static StatusCode successfulStatusCode() {
        return new StatusCode("0", "Success");
    }

    public static StatusCode newStatusCode(String code, String message) {
        return new StatusCode(code, message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccessful() {
        return code != null && code.startsWith("0");
    }
}
