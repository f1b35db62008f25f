package com.zennoza.android.sdk.services.schedulers;

import android.content.Context;

import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.consensus.LocationProviderManager;
import com.zennoza.android.sdk.scheduler.AbstractFocusScheduler;
import com.zennoza.android.sdk.scheduler.annotations.FocusScheduler;

/**
 * Background tracking: asks for the device's location each period. The server's next track time sets the
 * period through the SchedulerManager once the result is in.
 */
@FocusScheduler(initialScheduleDurationInMinutes = 15)
public class PredictLocationScheduler extends AbstractFocusScheduler {

    @Override
    protected long run(Context context) {
        LocationProviderManager.processPredictLocationRequest(context, ScanMode.TRACKING, null);
        return 0;
    }
}
