package com.zennoza.android.sdk.data.exceptions;

/**
 * An object could not be saved.
 */
public class CoreStorageObjectSaveException extends CoreStorageException {

    public CoreStorageObjectSaveException(Throwable cause) {
        super(cause);
    }
}
