package com.zennoza.android.sdk.scheduler.exceptions;

/**
 * Exception thrown when anything interrupts the Schedulers from starting up normally
 */
public class FocusSchedulerException extends Exception {
    private final static long serialVersionUID = 8984348296125962472L;
    /**
     * Holds the same throwable passed to the superclass as the cause, so it matches getCause(). It
     * is null when null is passed.
     */
    public final Throwable containedThrowable;

    public FocusSchedulerException(Throwable e) {
        super(e);
        this.containedThrowable = e;
    }

    public FocusSchedulerException(String detailMessage, Throwable e) {
        super(detailMessage, e);
        this.containedThrowable = e;
    }
}
