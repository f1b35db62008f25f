package com.zennoza.android.sdk.base.model;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * The locality of a place.
 */
public class FALocality implements Serializable {

    @Tag(1)
    private String fullName;

    public String getFullName() {
        return fullName;
    }
}
