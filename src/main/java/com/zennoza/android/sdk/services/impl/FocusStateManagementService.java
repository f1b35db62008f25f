/*
 * Holds the client registration call that FocusServices runs to verify the SDK setup. onPrepare
 * fills the request with device details, execute sends it with the response type, and
 * onPostExecute applies the server time, user and client configurations and the wifi toggle flag
 * from the response. When the call ran as a synchronous executor with a central service set, it
 * then asks FocusServices to finish setup, which re-enters initialize. The private constructor
 * keeps the outer class from being instantiated.
 */
package com.zennoza.android.sdk.services.impl;

import android.content.Context;
import android.util.Log;

import com.zennoza.android.sdk.base.api.registerService.v0.RegisterServiceRequest;
import com.zennoza.android.sdk.base.api.registerService.v0.RegisterServiceResponse;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.services.exceptions.FocusInvalidConfigurationException;
import com.zennoza.android.sdk.services.exceptions.FocusSdkInitializationException;

class FocusStateManagementService {


    private FocusStateManagementService() {

    }

    static class RegisterServiceApi extends FocusApi<RegisterServiceRequest, RegisterServiceResponse, Void> {

        private static final long serialVersionUID = -1221094372884181611L;

        @Override
        protected RegisterServiceRequest onPrepare(Context context) {
            final RegisterServiceRequest request = new RegisterServiceRequest();
            // The OS version and the Android SDK version are joined with a colon into one field.
            request.setOsVersion(BaseContextUtils.getOsVersion() + ":" + BaseContextUtils.getAndroidSdkVersion())
                    .setModelInfo(BaseContextUtils.getModelInfo())
                    .setKernelVersion(BaseContextUtils.getKernelVersion())
                    .setDeviceIdentifier(BaseContextUtils.getDeviceUniqueIdentifier(context));
            return request;
        }

        @Override
        public void execute(Context context, RegisterServiceRequest request) {
            execute(context, request, RegisterServiceResponse.class);
        }

        @Override
        public void onPostExecute(Context context) {
            // The server time from the response is applied before the configurations are stored.
            FocusCommonsService.syncServerTime(context, getApiResponseObject().getServerTime());
            FocusCommonsService.updateServerTime(getApiResponseObject().getServerTime(), context);
            FocusCommonsService.updateDatabases(context, false, getApiResponseObject().getUserConfiguration(), getApiResponseObject().getClientConfiguration(), getCentralService());
            FocusCommonsService.updateShouldToggleWifi(context, getApiResponseObject().getShouldToggleWifi());
            // Only a synchronous run with a central service set moves on to scheduler setup here.
            // Setup failures are logged and not rethrown, so the registration itself still
            // completes.
            if (isSyncExecutor() && getCentralService() != null) {
                try {
                    FocusServices.getInstance().processSdkVerified(context, getCentralService());
                } catch (FocusSdkInitializationException exSdkInit) {
                    Log.e(RegisterServiceApi.class.getSimpleName(), "SDK setup after verification failed", exSdkInit);
                } catch (FocusInvalidConfigurationException exInvalidConfiguration) {
                    Log.e(RegisterServiceApi.class.getSimpleName(), "SDK configuration after verification is invalid", exInvalidConfiguration);
                }
            }
        }

        @Override
        protected boolean shouldRequestBePermanentlyPersisted() {
            return true;
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }
    }


}
