package com.zennoza.android.sdk.data.annotations;

import com.zennoza.android.sdk.common.internal.serialize.CoreSerializationType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a {@link com.zennoza.android.sdk.data.core.CoreStorageObject} that DataHelper stores: in which
 * database, under which table name (the simple class name when empty) and serialized how.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FocusDataObject {

    String database() default "private";

    String tableName() default "";

    CoreSerializationType serializationType() default CoreSerializationType.ProtostuffSerialize;
}
