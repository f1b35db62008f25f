package com.zennoza.android.sdk.communications.exceptions;

/**
 * The server answered with a status code that is not a success ("0..."); code and message are the server's.
 */
public class ServerStatusCodeException extends Exception {

    private final String code;

    public ServerStatusCodeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
