package com.zennoza.android.sdk.data.exceptions;

/**
 * The storage layer could not be set up or is used before it was set up.
 */
public class CoreStorageInitializationException extends CoreStorageException {

    public CoreStorageInitializationException(Throwable cause) {
        super(cause);
    }
}
