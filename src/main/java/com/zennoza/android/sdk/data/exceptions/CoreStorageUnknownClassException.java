package com.zennoza.android.sdk.data.exceptions;

/**
 * The class or table named is not a managed storage object.
 */
public class CoreStorageUnknownClassException extends CoreStorageException {

    public CoreStorageUnknownClassException(String name) {
        super(name);
    }
}
