package com.zennoza.android.sdk.scheduler.exceptions;

/**
 * The schedulers could not be set up.
 */
public class FocusSchedulerInitializationException extends FocusSchedulerException {

    public FocusSchedulerInitializationException(Throwable cause) {
        super(cause);
    }
}
