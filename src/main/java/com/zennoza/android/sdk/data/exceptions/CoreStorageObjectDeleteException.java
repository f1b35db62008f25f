package com.zennoza.android.sdk.data.exceptions;

/**
 * A stored object could not be deleted.
 */
public class CoreStorageObjectDeleteException extends CoreStorageException {

    public CoreStorageObjectDeleteException(Throwable cause) {
        super(cause);
    }
}
