package com.zennoza.android.sdk.base.model;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * A named attribute of a fence, with the type of its value.
 */
public class FAFenceAttribute implements Serializable {

    @Tag(1)
    private String name;
    @Tag(2)
    private String typeAsMappingObject;
    @Tag(3)
    private Object value;

    public String getName() {
        return name;
    }

    public String getTypeAsMappingObject() {
        return typeAsMappingObject;
    }

    public Object getValue() {
        return value;
    }
}
