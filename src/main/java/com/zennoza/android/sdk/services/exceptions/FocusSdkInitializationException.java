package com.zennoza.android.sdk.services.exceptions;

/**
 * The SDK could not be set up, or is used before it was.
 */
public class FocusSdkInitializationException extends Exception {

    public FocusSdkInitializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public FocusSdkInitializationException(Throwable cause) {
        super(cause);
    }
}
