package com.zennoza.android.sdk.scheduler.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a scheduler that the SchedulerManager stores and runs, with its period until it reports another.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FocusScheduler {

    long initialScheduleDurationInMinutes();
}
