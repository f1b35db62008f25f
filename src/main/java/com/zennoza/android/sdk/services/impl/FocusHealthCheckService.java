package com.zennoza.android.sdk.services.impl;

import android.content.Context;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.common.internal.utils.PackageUtils;
import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;
import com.zennoza.android.sdk.services.resources.gps.GPSServices;

/**
 * Checks that the device can be located: the app holds a location permission and a location provider is on.
 */
public class FocusHealthCheckService {

    private FocusHealthCheckService() {
    }

    /**
     * Fails in its prepare stage with what is missing; nothing is sent to the server.
     */
    public static class HealthCheckApi extends FocusApi<BaseRequest, BaseResponse, Void> {

        private static final long serialVersionUID = 3313843652893170217L;

        @Override
        protected BaseRequest onPrepare(Context context) throws StatusCodeWrapperException {
            if (!PackageUtils.isLocationPermissionsAvailable(context)) {
                throw new StatusCodeWrapperException(StatusCode.newStatusCode("1.HC.LP", "Location permission not granted"));
            }
            if (!GPSServices.getGpsService(context).areLocationServicesAvailable()) {
                throw new StatusCodeWrapperException(StatusCode.newStatusCode("1.HC.LS", "Location services are off"));
            }
            return null;
        }

        @Override
        public void execute(Context context, BaseRequest request) {
        }
    }
}
