package com.zennoza.android.sdk.data.exceptions;

/**
 * The primary key of a stored object could not be read.
 */
public class CoreStorageKeyReadException extends CoreStorageException {

    public CoreStorageKeyReadException(Throwable cause) {
        super(cause);
    }
}
