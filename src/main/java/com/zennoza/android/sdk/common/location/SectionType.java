package com.zennoza.android.sdk.common.location;

/**
 * Where in a fenced place a location lies.
 */
public enum SectionType {
    ENTRY,
    ENTRY_EXIT,
    EXIT,
    INSIDE,
    OUTSIDE,
    OPEN_STORE
}
