package com.zennoza.android.sdk.scheduler.exceptions;

/**
 * A scheduler failed while running.
 */
public class FocusSchedulerExecutionException extends FocusSchedulerException {

    public FocusSchedulerExecutionException(Throwable cause) {
        super(cause);
    }
}
