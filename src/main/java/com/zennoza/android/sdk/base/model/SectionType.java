package com.zennoza.android.sdk.base.model;

/**
 * Where in a fenced place a location lies, as the server tells it.
 */
public enum SectionType {
    ENTRY,
    ENTRY_EXIT,
    EXIT,
    INSIDE,
    OUTSIDE,
    OPEN_STORE
}
