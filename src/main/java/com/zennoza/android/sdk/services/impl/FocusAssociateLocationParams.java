/*
 * Holds the api that sends a location key's event parameters to the server. Its fields, set
 * through a constructor or the chained setters, are copied into a request by onPrepare. The
 * request is then sent through the base execute with the response class, and the outcome is judged
 * only by whether a response object was stored.
 */
package com.zennoza.android.sdk.services.impl;

import android.content.Context;

import com.zennoza.android.sdk.base.api.associateLocationParams.v0.AssociateLocationParamsRequest;
import com.zennoza.android.sdk.base.api.associateLocationParams.v0.AssociateLocationParamsResponse;
import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;
import com.zennoza.android.sdk.services.utils.StatusCodeUtils;

import java.util.Date;
import java.util.Map;

/**
 * Implementation of the Api call that is responsible for passing the Client Application's event parameters for a
 * location key to the Focus platform.
 */
public class FocusAssociateLocationParams {

    static class AssociateLocationParamsApi extends FocusApi<AssociateLocationParamsRequest,AssociateLocationParamsResponse,Void> {

        private static final long serialVersionUID = 7895470457924899939L;

        /**
         * Default when no mode is given; the four-argument constructor overwrites it, even with
         * null.
         */
        private ScanMode scanMode = ScanMode.ON_DEMAND;
        private String locationKey;
        private Date scanTime;
        private Map<String, String> eventParams;

        /**Default constructor*/
        public AssociateLocationParamsApi() {
            super();
        }

        public AssociateLocationParamsApi(ScanMode scanMode, String locationKey, Date scanTime, Map<String, String> eventParams) {
            super();
            this.scanMode = scanMode;
            this.locationKey = locationKey;
            this.scanTime = scanTime;
            this.eventParams = eventParams;
        }

        public AssociateLocationParamsApi setScanMode(ScanMode scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public AssociateLocationParamsApi setLocationKey(String locationKey) {
            this.locationKey = locationKey;
            return this;
        }

        public AssociateLocationParamsApi setScanTime(Date scanTime) {
            this.scanTime = scanTime;
            return this;
        }

        public AssociateLocationParamsApi setEventParams(Map<String, String> eventParams) {
            this.eventParams = eventParams;
            return this;
        }

        @Override
        public void execute(Context context, AssociateLocationParamsRequest associateLocationParamsRequest) throws StatusCodeWrapperException {
            this.execute(context,associateLocationParamsRequest, AssociateLocationParamsResponse.class);
        }

        @Override
        protected AssociateLocationParamsRequest onPrepare(Context context) throws StatusCodeWrapperException {
            // Fields are read at prepare time, so setters called after prepare do not change a
            // request that is already built; the scan time is sent as the request's read time.
            return new AssociateLocationParamsRequest()
                    .setLocationKey(locationKey)
                    .setReadTime(scanTime)
                    .setScanMode(scanMode)
                    .setEventParams(eventParams);
        }

        /**
         * Replaces the base handling: a stored exception is not inspected, server status codes are
         * not mapped, the client configuration is never disabled and onPostExecute is not called.
         * A stored response gives success and a missing one gives the server-unreachable status.
         */
        @Override
        @SuppressWarnings("rawtypes")
        protected StatusCodeObjectWrapper getStatusOnPostExecute(Context context) {
            if (getApiResponseObject() != null) {
                return new StatusCodeObjectWrapper<AssociateLocationParamsResponse>(StatusCode.successfulStatusCode(), null);
            } else {
                return new StatusCodeObjectWrapper(StatusCodeUtils.serverUnreachableFailure(), null);
            }
        }
    }

    /**
     * Private, so the outer class only groups the nested api and is never instantiated.
     */
    private FocusAssociateLocationParams() {

    }

}
