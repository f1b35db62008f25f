package com.zennoza.android.sdk.common.internal.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zennoza.android.sdk.common.internal.operations.AbstractServiceOperationModeFactory;

public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Starts the central service with the Intent, marked with the mode the service runs it in.
     */
    public static void startServiceInOperationMode(Context context, Class<? extends IntentService> centralService,
                                                   AbstractServiceOperationModeFactory.OperationMode operationMode, Intent intent) {
        intent.setClass(context, centralService);
        AbstractServiceOperationModeFactory.putOperationalExtra(intent, operationMode);
        context.startService(intent);
    }
}
