package com.zennoza.android.sdk.common.internal.utils;

import java.util.UUID;

public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * @return a random id of the given length (at most 32) from hex digits
     */
    public static String getUuid(int length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, length);
    }
}
