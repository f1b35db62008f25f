package com.zennoza.android.sdk.services.impl;

import android.content.Context;

import com.zennoza.android.sdk.base.api.servedLocationDetailsByCache.v0.ServedLocationDetailsByCacheRequest;
import com.zennoza.android.sdk.base.api.servedLocationDetailsByCache.v0.ServedLocationDetailsByCacheResponse;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;

import java.util.Date;

/**
 * Holder for ServedLocationDetailsApi; it is not meant to be instantiated.
 */
@SuppressWarnings("TryWithIdenticalCatches")
public class FocusServedLocationDetails {

    /**
     * A private constructor to avoid instantiation.
     */
    private FocusServedLocationDetails() {
    }

    /**
     * Set and send served location details request.
     */
    public static class ServedLocationDetailsApi extends FocusApi<ServedLocationDetailsByCacheRequest, ServedLocationDetailsByCacheResponse, Object> {

        /**
         * The serial version id of the Serializable.
         */
        private static final long serialVersionUID = 2477411657691738407L;

        /**
         * The read time field.
         */
        private Date readTime;

        /**
         * The location key field.
         */
        private String locationKey;

        /**
         * Predict the next scan time if we do not receive one from the server.
         */
        private long predictLocationNextTrackDuration;

        /**
         * Get the location key.
         *
         * @return The location key.
         */
        public String getLocationKey() {
            return locationKey;
        }

        /**
         * Set the location key.
         *
         * @param locationKey The location key.
         * @return This API object.
         */
        public ServedLocationDetailsApi setLocationKey(final String locationKey) {
            this.locationKey = locationKey;
            return this;
        }

        /**
         * Predict the next scan time if we do not receive one from the server.
         *
         * @param predictLocationNextTrackDuration The duration that we should wait for before requesting future readings.
         * @return This API object.
         */
        public ServedLocationDetailsApi setPredictLocationNextTrackDuration(final long predictLocationNextTrackDuration) {
            this.predictLocationNextTrackDuration = predictLocationNextTrackDuration;
            return this;
        }

        /**
         * Get the reading time.
         *
         * @return The reading time.
         */
        public Date getReadTime() {
            return readTime;
        }

        /**
         * Set the readTime.
         *
         * @param readTime The readTime.
         * @return This API object.
         */
        public ServedLocationDetailsApi setReadTime(final Date readTime) {
            this.readTime = readTime;
            return this;
        }

        @Override
        public void execute(Context context, ServedLocationDetailsByCacheRequest request) throws StatusCodeWrapperException {
            execute(context, request, ServedLocationDetailsByCacheResponse.class);
        }

        @Override
        protected ServedLocationDetailsByCacheRequest onPrepare(Context context) throws StatusCodeWrapperException {
            // Only the key and the read time are sent. Both are whatever the setters last stored
            // and may be null.
            return new ServedLocationDetailsByCacheRequest().setLocationKey(locationKey)
                    .setReadTime(readTime);
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }

        @Override
        protected StatusCodeObjectWrapper<Object> getStatusOnPostExecute(final Context context) {
            // The server hint is in seconds and becomes milliseconds, so 120 gives 120,000. With
            // no response or no hint, the predicted duration is used instead. Scheduling goes
            // through GetLocationByClientApi, so both calls share the same defaults and storage
            // fallbacks.
            if (getApiResponseObject() == null || getApiResponseObject().getNextTrackTimeInSeconds() == null) {
                FocusLocationDataManagementService.GetLocationByClientApi.setNextScheduleWakeUp(context, predictLocationNextTrackDuration, getCentralService());
            } else {
                FocusLocationDataManagementService.GetLocationByClientApi.setNextScheduleWakeUp(context, getApiResponseObject().getNextTrackTimeInSeconds() * 1000L, getCentralService());
            }
            // Scheduling happens before the base status is built, so the next wake-up is set
            // whatever the result.
            return super.getStatusOnPostExecute(context);
        }

    }

}
