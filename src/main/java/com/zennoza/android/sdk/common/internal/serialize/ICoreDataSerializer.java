package com.zennoza.android.sdk.common.internal.serialize;

import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;

/**
 * A serializer plugin; it has a public no-argument constructor.
 */
public interface ICoreDataSerializer {

    byte[] serialize(Object object) throws SerializationException;

    /**
     * @return an object of the given class read from the bytes
     */
    Object inflate(Class<?> clazz, byte[] data) throws SerializationException;
}
