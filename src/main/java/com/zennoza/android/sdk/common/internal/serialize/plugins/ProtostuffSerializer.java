package com.zennoza.android.sdk.common.internal.serialize.plugins;

import com.zennoza.android.sdk.common.internal.serialize.ICoreDataSerializer;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

/**
 * Protostuff binary with the runtime schema of the object's class (its {@code @Tag} numbers).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ProtostuffSerializer implements ICoreDataSerializer {

    @Override
    public byte[] serialize(Object object) throws SerializationException {
        try {
            Schema schema = RuntimeSchema.getSchema(object.getClass());
            return ProtostuffIOUtil.toByteArray(object, schema, LinkedBuffer.allocate());
        } catch (RuntimeException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public Object inflate(Class<?> clazz, byte[] data) throws SerializationException {
        try {
            Schema schema = RuntimeSchema.getSchema(clazz);
            Object message = schema.newMessage();
            ProtostuffIOUtil.mergeFrom(data, message, schema);
            return message;
        } catch (RuntimeException e) {
            throw new SerializationException(e);
        }
    }
}
