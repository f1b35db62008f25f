package com.zennoza.android.sdk.services.exceptions;

/**
 * The app's manifest lacks or misstates the SDK's settings.
 */
public class FocusInvalidConfigurationException extends Exception {

    public FocusInvalidConfigurationException(String message) {
        super(message);
    }
}
