package com.zennoza.android.sdk.androidbase.common;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * A response of the location server: a code that starts with "0" on success, and a message.
 */
public abstract class BaseResponse implements Serializable {

    private static final long serialVersionUID = -2398723401938741203L;

    @Tag(1)
    private String code;
    @Tag(2)
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
