package com.zennoza.android.sdk.common.internal.serialize.exceptions;

/**
 * A serializer plugin class could not be instantiated.
 */
public class MalformedSerializerException extends Exception {

    public MalformedSerializerException(Exception cause, String serializerClassName) {
        super("Malformed serializer " + serializerClassName, cause);
    }
}
