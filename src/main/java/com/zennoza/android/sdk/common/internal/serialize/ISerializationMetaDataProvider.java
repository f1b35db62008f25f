package com.zennoza.android.sdk.common.internal.serialize;

/**
 * Tells the {@link SerializationManager} how the objects of each table are serialized.
 */
public interface ISerializationMetaDataProvider {

    CoreSerializationType getSerializationType(String tableName);

    Class getClassForTableName(String tableName);
}
