package com.zennoza.android.sdk.base.model;

import io.protostuff.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * The building or property a place lies in.
 */
public class FAProperty implements Serializable {

    @Tag(1)
    private String name;
    @Tag(2)
    private List<FACategoryObject> categoryList;
    @Tag(3)
    private FABrandObject primaryBrand;
    @Tag(4)
    private List<FABrandObject> secondaryBrands;

    public String getName() {
        return name;
    }

    public List<FACategoryObject> getCategoryList() {
        return categoryList;
    }

    public FABrandObject getPrimaryBrand() {
        return primaryBrand;
    }

    public List<FABrandObject> getSecondaryBrands() {
        return secondaryBrands;
    }
}
