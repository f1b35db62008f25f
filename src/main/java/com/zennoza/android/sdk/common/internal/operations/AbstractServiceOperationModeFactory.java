package com.zennoza.android.sdk.common.internal.operations;

import android.content.Intent;

/**
 * Marks the work an Intent hands to the SDK's central service, which runs it by its mode.
 */
public abstract class AbstractServiceOperationModeFactory {

    private static final String OPERATION_MODE = "com.zennoza.intent.extra.OPERATION_MODE";

    public enum OperationMode {
        /** extra "api": a prepared FocusApi to execute and post-process */
        API_EXECUTION,
        /** extra "schedulersList": the class names of the schedulers to run */
        SCHEDULERS
    }

    public static void putOperationalExtra(Intent intent, OperationMode operationMode) {
        intent.putExtra(OPERATION_MODE, operationMode.name());
    }

    /**
     * @return the mode the Intent was marked with, null when none
     */
    public static OperationMode getOperationalMode(Intent intent) {
        String operationMode = intent.getStringExtra(OPERATION_MODE);
        return operationMode == null ? null : OperationMode.valueOf(operationMode);
    }
}
