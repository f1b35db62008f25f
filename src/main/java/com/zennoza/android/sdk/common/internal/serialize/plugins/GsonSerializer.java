package com.zennoza.android.sdk.common.internal.serialize.plugins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennoza.android.sdk.common.internal.serialize.ICoreDataSerializer;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;

import java.io.UnsupportedEncodingException;

/**
 * JSON in UTF-8; dates keep their milliseconds.
 */
public class GsonSerializer implements ICoreDataSerializer {

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    @Override
    public byte[] serialize(Object object) throws SerializationException {
        try {
            return gson.toJson(object).getBytes("UTF-8");
        } catch (RuntimeException | UnsupportedEncodingException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public Object inflate(Class<?> clazz, byte[] data) throws SerializationException {
        try {
            return gson.fromJson(new String(data, "UTF-8"), clazz);
        } catch (RuntimeException | UnsupportedEncodingException e) {
            throw new SerializationException(e);
        }
    }
}
