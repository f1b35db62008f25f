package com.zennoza.android.sdk.base.model;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * A brand present at a place.
 */
public class FABrandObject implements Serializable {

    @Tag(1)
    private String name;

    public String getName() {
        return name;
    }
}
