package com.zennoza.android.sdk.services.schedulers;

import android.content.Context;

import com.zennoza.android.sdk.FocusSdkService;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.scheduler.AbstractFocusScheduler;
import com.zennoza.android.sdk.scheduler.annotations.FocusScheduler;
import com.zennoza.android.sdk.services.buffer.BaseRequestBufferObject;
import com.zennoza.android.sdk.services.impl.FocusServices;

import java.util.List;

/**
 * Each period: sends the requests that were buffered while the server could not be reached, then the device's
 * details, which bring back the server's time and the current configurations.
 */
@FocusScheduler(initialScheduleDurationInMinutes = 60)
public class UpdateDeviceInfoScheduler extends AbstractFocusScheduler {

    @Override
    protected long run(Context context) {
        try {
            List<BaseRequestBufferObject> bufferedRequests = DataHelper.getInstance().getAll(BaseRequestBufferObject.class, 0, 100);
            if (!CollectionUtils.isEmpty(bufferedRequests)) {
                FocusServices.getInstance().syncAllRequests(context, bufferedRequests, FocusSdkService.class);
            }
        } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException ignored) {
        }
        FocusServices.getInstance().updateDeviceConfiguration(context, null);
        return 0;
    }
}
