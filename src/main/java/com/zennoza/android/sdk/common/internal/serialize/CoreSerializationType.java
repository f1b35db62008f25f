package com.zennoza.android.sdk.common.internal.serialize;

import com.zennoza.android.sdk.common.internal.serialize.plugins.GsonSerializer;
import com.zennoza.android.sdk.common.internal.serialize.plugins.JavaObjectSerializer;
import com.zennoza.android.sdk.common.internal.serialize.plugins.ProtostuffSerializer;

/**
 * The ways an object is turned into bytes, each with its serializer plugin.
 */
public enum CoreSerializationType {
    GsonSerialize(GsonSerializer.class),
    ProtostuffSerialize(ProtostuffSerializer.class),
    JavaObjectSerialize(JavaObjectSerializer.class);

    private final Class<? extends ICoreDataSerializer> serializer;

    CoreSerializationType(Class<? extends ICoreDataSerializer> serializer) {
        this.serializer = serializer;
    }

    public Class<? extends ICoreDataSerializer> getSerializer() {
        return serializer;
    }
}
