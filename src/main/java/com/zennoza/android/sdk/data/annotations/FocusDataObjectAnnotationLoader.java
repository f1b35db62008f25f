package com.zennoza.android.sdk.data.annotations;

import com.zennoza.android.sdk.common.internal.serialize.CoreSerializationType;

/**
 * Reads the storage details of a {@link FocusDataObject}.
 */
public class FocusDataObjectAnnotationLoader {

    private FocusDataObjectAnnotationLoader() {
    }

    /**
     * @return the table name given by the annotation, else the simple name of the class
     */
    public static String getClassName(Class<?> clazz, FocusDataObject focusDataObject) {
        String tableName = focusDataObject.tableName();
        return tableName.length() == 0 ? clazz.getSimpleName() : tableName;
    }

    public static CoreSerializationType getSerializationType(FocusDataObject focusDataObject) {
        return focusDataObject.serializationType();
    }
}
