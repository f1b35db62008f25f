package com.zennoza.android.sdk.common.internal.serialize;

import com.zennoza.android.sdk.common.internal.serialize.exceptions.MalformedSerializerException;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;

/**
 * Serializes stored objects with the plugin their table asks for.
 */
public class SerializationManager {

    private static final SerializationManager instance = new SerializationManager();

    private volatile ISerializationMetaDataProvider metaDataProvider;

    private SerializationManager() {
    }

    public static SerializationManager getInstance() {
        return instance;
    }

    public void setMetaDataProvider(ISerializationMetaDataProvider metaDataProvider) {
        this.metaDataProvider = metaDataProvider;
    }

    public byte[] serialize(Object object, String tableName) throws SerializationException, MalformedSerializerException {
        return getSerializer(tableName).serialize(object);
    }

    public Object inflate(String tableName, byte[] data) throws SerializationException, MalformedSerializerException {
        return getSerializer(tableName).inflate(metaDataProvider.getClassForTableName(tableName), data);
    }

    private ICoreDataSerializer getSerializer(String tableName) throws SerializationException, MalformedSerializerException {
        CoreSerializationType type = metaDataProvider == null ? null : metaDataProvider.getSerializationType(tableName);
        if (type == null) {
            throw new SerializationException(new IllegalArgumentException("No serialization known for " + tableName));
        }
        try {
            return type.getSerializer().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new MalformedSerializerException(e, type.getSerializer().getName());
        }
    }
}
