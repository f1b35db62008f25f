/*
 * Stand-in for the Facebook SDK's result callback (Facebook login is a sign-in service, not served
 * here): one of the three methods answers each sign-in.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
