package com.zennoza.android.sdk.common.internal.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CipherUtils {

    private CipherUtils() {
    }

    /**
     * @return the SHA-256 digest of the bytes in lower-case hex (64 characters)
     */
    public static String hexStringDigest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
