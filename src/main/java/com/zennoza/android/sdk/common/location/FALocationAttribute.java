package com.zennoza.android.sdk.common.location;

import java.io.Serializable;

/**
 * A named attribute of a place, with the type of its value.
 */
public class FALocationAttribute implements Serializable {

    private static final long serialVersionUID = 1410823765102358818L;

    private final String name;
    private final String type;
    private final Serializable value;

    public FALocationAttribute(String name, String type, Serializable value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
