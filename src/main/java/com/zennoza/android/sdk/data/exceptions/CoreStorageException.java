package com.zennoza.android.sdk.data.exceptions;

/**
 * Base of the checked storage failures raised by the data layer.
 */
public class CoreStorageException extends Exception {

    public CoreStorageException(Throwable cause) {
        super(cause);
    }

    public CoreStorageException(String message) {
        super(message);
    }
}
