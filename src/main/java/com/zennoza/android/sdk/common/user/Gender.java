package com.zennoza.android.sdk.common.user;

/**
 * The gender on a user form.
 */
public enum Gender {
    MALE,
    FEMALE
}
