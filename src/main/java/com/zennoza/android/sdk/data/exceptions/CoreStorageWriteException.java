package com.zennoza.android.sdk.data.exceptions;

/**
 * Stored objects could not be written.
 */
public class CoreStorageWriteException extends CoreStorageException {

    public CoreStorageWriteException(Throwable cause) {
        super(cause);
    }
}
