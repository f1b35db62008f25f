package com.zennoza.android.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zennoza.android.sdk.common.internal.operations.AbstractServiceOperationModeFactory;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.scheduler.SchedulerManager;
import com.zennoza.android.sdk.services.communications.transport.callback.IRequestCallbacks;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;
import com.zennoza.android.sdk.services.impl.FocusApi;
import com.zennoza.android.sdk.services.impl.FocusServices;

/**
 * The SDK's central service: runs, one at a time off the main thread, the API calls that FocusServices hands it
 * and the scheduler cycles that its alarms start.
 */
public class FocusSdkService extends IntentService {

    public FocusSdkService() {
        super("FocusSdkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AbstractServiceOperationModeFactory.OperationMode operationMode =
                intent == null ? null : AbstractServiceOperationModeFactory.getOperationalMode(intent);
        if (operationMode == null) {
            return;
        }
        Context context = getApplicationContext();
        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(context);
            }
        } catch (CoreStorageInitializationException e) {
            return;
        }
        switch (operationMode) {
            case API_EXECUTION:
                FocusApi<?, ?, ?> api = (FocusApi<?, ?, ?>) intent.getSerializableExtra("api");
                StatusCodeObjectWrapper<?> result;
                try {
                    api.execute(context);
                    result = api.postExecute(context, FocusSdkService.class);
                } catch (StatusCodeWrapperException e) {
                    result = new StatusCodeObjectWrapper<>(e.getStatusCode(), null);
                }
                // The listener of the call that this Intent carries, if that call had one
                IRequestCallbacks listener = FocusServices.getInstance().takeResponseCallbackListener(intent);
                if (listener != null) {
                    listener.onResponseCallback(result);
                }
                break;
            case SCHEDULERS:
                String[] schedulers = intent.getStringArrayExtra("schedulersList");
                if (schedulers != null) {
                    SchedulerManager.getInstance().runScheduleCycle(context, FocusSdkService.class, schedulers);
                }
                break;
        }
    }
}
