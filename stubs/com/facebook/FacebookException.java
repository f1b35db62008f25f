/*
 * Stand-in for the Facebook SDK's error type (Facebook login is a sign-in service, not served
 * here): what a failed sign-in reports to FacebookCallback.onError.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
