package com.zennoza.android.sdk.common.location;

import java.io.Serializable;

/**
 * A category of a place, equal to another of the same name.
 */
public class FACategoryObject implements Serializable {

    private static final long serialVersionUID = 6022386171573541740L;

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FACategoryObject
                && (name == null ? ((FACategoryObject) o).name == null : name.equals(((FACategoryObject) o).name));
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
