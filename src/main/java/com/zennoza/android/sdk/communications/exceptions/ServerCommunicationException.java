package com.zennoza.android.sdk.communications.exceptions;

/**
 * The exchange with the server failed or its answer could not be read.
 */
public class ServerCommunicationException extends Exception {

    public ServerCommunicationException(Exception cause) {
        super(cause);
    }
}
