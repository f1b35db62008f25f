/* Stand-in for an exception of the CleverTap SDK (analytics, not served here). */
package com.clevertap.android.sdk.exceptions;

public class InvalidEventNameException extends Exception {
    public InvalidEventNameException(String message) {
        super(message);
    }
}
