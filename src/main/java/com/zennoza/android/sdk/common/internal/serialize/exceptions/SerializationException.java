package com.zennoza.android.sdk.common.internal.serialize.exceptions;

/**
 * An object could not be turned into bytes or read back from them.
 */
public class SerializationException extends Exception {

    public SerializationException(Throwable cause) {
        super(cause);
    }
}
