package com.zennoza.android.sdk.common.internal.exceptions;

/**
 * A value given to a user form is not valid.
 */
public class FocusValidationException extends Exception {

    public FocusValidationException(String message) {
        super(message);
    }
}
