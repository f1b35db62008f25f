package com.zennoza.android.sdk.scheduler.annotations;

public class FocusSchedulerAnnotationLoader {

    private FocusSchedulerAnnotationLoader() {
    }

    /**
     * @return the scheduler's initial period in milliseconds
     */
    public static long getInitialScheduleDuration(FocusScheduler focusScheduler) {
        return focusScheduler.initialScheduleDurationInMinutes() * 60L * 1000L;
    }
}
