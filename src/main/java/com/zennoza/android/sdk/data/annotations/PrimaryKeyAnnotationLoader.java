package com.zennoza.android.sdk.data.annotations;

import java.lang.reflect.Field;

/**
 * Finds the key field of a stored object.
 */
public class PrimaryKeyAnnotationLoader {

    private PrimaryKeyAnnotationLoader() {
    }

    /**
     * @return the name of the first field marked {@link PrimaryKey}, else "id" (the object's own id)
     */
    public static String getPrimaryKey(Field[] fields) {
        for (Field field : fields) {
            if (field.getAnnotation(PrimaryKey.class) != null) {
                return field.getName();
            }
        }
        return "id";
    }
}
