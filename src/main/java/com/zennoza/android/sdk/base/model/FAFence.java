package com.zennoza.android.sdk.base.model;

import io.protostuff.Tag;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * The fenced place itself: a shop, a section of a building.
 */
public class FAFence implements Serializable {

    @Tag(1)
    private String name;
    @Tag(2)
    private String address;
    @Tag(3)
    private String sectionInfo;
    @Tag(4)
    private SectionType sectionType;
    @Tag(5)
    private FABrandObject primaryBrand;
    @Tag(6)
    private Set<FABrandObject> secondaryBrands;
    @Tag(7)
    private String floorName;
    @Tag(8)
    private List<FACategoryObject> categoryList;
    @Tag(9)
    private List<FAFenceAttribute> fenceAttributes;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSectionInfo() {
        return sectionInfo;
    }

    public SectionType getSectionType() {
        return sectionType;
    }

    public FABrandObject getPrimaryBrand() {
        return primaryBrand;
    }

    public Set<FABrandObject> getSecondaryBrands() {
        return secondaryBrands;
    }

    public String getFloorName() {
        return floorName;
    }

    public List<FACategoryObject> getCategoryList() {
        return categoryList;
    }

    public List<FAFenceAttribute> getFenceAttributes() {
        return fenceAttributes;
    }
}
