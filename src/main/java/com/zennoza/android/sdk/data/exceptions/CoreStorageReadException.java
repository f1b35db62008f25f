package com.zennoza.android.sdk.data.exceptions;

/**
 * Stored objects could not be read.
 */
public class CoreStorageReadException extends CoreStorageException {

    public CoreStorageReadException(Throwable cause) {
        super(cause);
    }
}
