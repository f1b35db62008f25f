package com.zennoza.android.sdk.data.exceptions;

/**
 * The primary key of a stored object could not be written.
 */
public class CoreStorageKeyWriteException extends CoreStorageException {

    public CoreStorageKeyWriteException(Throwable cause) {
        super(cause);
    }
}
