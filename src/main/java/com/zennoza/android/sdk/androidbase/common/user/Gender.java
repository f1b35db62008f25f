package com.zennoza.android.sdk.androidbase.common.user;

/**
 * The gender of a user on the wire.
 */
public enum Gender {
    MALE,
    FEMALE
}
