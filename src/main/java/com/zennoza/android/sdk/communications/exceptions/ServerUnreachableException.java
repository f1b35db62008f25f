package com.zennoza.android.sdk.communications.exceptions;

/**
 * The server could not be reached.
 */
public class ServerUnreachableException extends Exception {

    public ServerUnreachableException(Throwable cause) {
        super(cause);
    }
}
