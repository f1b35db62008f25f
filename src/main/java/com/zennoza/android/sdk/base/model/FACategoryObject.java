package com.zennoza.android.sdk.base.model;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * A category of a place.
 */
public class FACategoryObject implements Serializable {

    @Tag(1)
    private String name;

    public String getName() {
        return name;
    }
}
