/*
 * Turns a get-location-by-client server response into the client-facing FALocation, schedules the
 * next tracking wake-up, caches the server location and broadcasts the outcome to the client.
 * GetLocationByClientApi builds its request from locationKey and scanTime. After the call,
 * getStatusOnPostExecute first asks for the next wake-up. It then picks a branch from the
 * response, requestId and the stored LocationRequestInfo, and returns a status wrapper.
 * baseToCommonsLocation and its two helpers do the model conversion, and setNextScheduleWakeUp is
 * shared with the served-location API. Each broadcast here first checks
 * shouldPostProcessResultToClient, which drops results older than the client's post-process time
 * limit.
 */
package com.zennoza.android.sdk.services.impl;

import android.app.IntentService;
import android.content.Context;

import com.zennoza.android.sdk.androidbase.common.gps.GPSReading;
import com.zennoza.android.sdk.base.api.getLocationDataByClient.v0.GetLocationByClientRequest;
import com.zennoza.android.sdk.base.api.getLocationDataByClient.v0.GetLocationByClientResponse;
import com.zennoza.android.sdk.base.model.FABrandObject;
import com.zennoza.android.sdk.base.model.FAFence;
import com.zennoza.android.sdk.base.model.FAFenceAttribute;
import com.zennoza.android.sdk.base.model.FALocationObject;
import com.zennoza.android.sdk.base.model.FAProperty;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.common.internal.wrappers.FALocationObjectInternalWrapper;
import com.zennoza.android.sdk.common.location.FACategoryObject;
import com.zennoza.android.sdk.common.location.FAGPSData;
import com.zennoza.android.sdk.common.location.FALocation;
import com.zennoza.android.sdk.common.location.FALocationAttribute;
import com.zennoza.android.sdk.common.location.SectionType;
import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.data.utils.ServerDate;
import com.zennoza.android.sdk.scheduler.SchedulerManager;
import com.zennoza.android.sdk.services.configurations.ClientConfiguration;
import com.zennoza.android.sdk.services.configurations.UserConfiguration;
import com.zennoza.android.sdk.services.consensus.FALocationObjectCache;
import com.zennoza.android.sdk.services.consensus.FocusInternalBroadcast;
import com.zennoza.android.sdk.services.consensus.LocationKey;
import com.zennoza.android.sdk.services.consensus.LocationRequestInfo;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;
import com.zennoza.android.sdk.services.utils.StatusCodeUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

@SuppressWarnings({"ConstantConditions", "TryFinallyCanBeTryWithResources", "TryWithIdenticalCatches"})
public class FocusLocationDataManagementService {

    /**
     * A private constructor to avoid instantiation.
     */
    private FocusLocationDataManagementService() {
    }

    // Decides whether a result tied to the time from is still fresh enough to broadcast. It
    // returns true when the age of from, measured on ServerDate, is at most the client's
    // post-process limit in minutes, which defaults to 60. A null from always gives false.
    protected static boolean shouldPostProcessResultToClient(final Context context, final Date from) {
        if (from == null) {
            return false;
        }

        long lastRunFromServerToClientTimeDiff;
        ClientConfiguration clientConfiguration;
        // If the configuration cannot be read, a new ClientConfiguration is used instead, so a
        // read failure does not stop the check.
        try {
            clientConfiguration = ClientConfiguration.getConfiguration(context);
        } catch (CoreStorageReadException ignored) {
            clientConfiguration = new ClientConfiguration();
        }

        // The age in milliseconds is ServerDate now minus from, so a from later than now gives a
        // negative age, which passes.
        lastRunFromServerToClientTimeDiff = ServerDate.getInstance(context).getTime()
                - from.getTime();

        // For example, a configured 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms, so a scan 45
        // minutes old (2,700,000 ms) is rejected. With no configured value the limit is 3,600,000
        // ms. An age exactly equal to the limit still returns true.
        if (lastRunFromServerToClientTimeDiff > ((clientConfiguration.getPostProcessTimeLimitInMins() == null)
                ? 60L * 60L * 1000L : (clientConfiguration.getPostProcessTimeLimitInMins().longValue() * 60L * 1000L))) {
            return false;
        }

        return true;
    }


    // Fetches the location for a location key and scan time. requestId ties the response to a
    // stored LocationRequestInfo and to the client broadcast. predictLocationNextTrackTime is the
    // fallback delay in milliseconds, used when the server sends no next track time.
    static class GetLocationByClientApi extends FocusApi<GetLocationByClientRequest, GetLocationByClientResponse, FALocationObjectInternalWrapper> {

        /**
         * The serial version id of the Serializable.
         */
        private static final long serialVersionUID = -1924241969735690014L;

        /**
         * The location key field.
         */
        private String locationKey;

        /**
         * The scan time field.
         */
        private Date scanTime;

        /**
         * The request id field. This field is not sent to the server;
         * without it the result is not delivered to the client.
         */
        private String requestId;

        /**
         * Predict the next scan time if we do not receive one from the server.
         */
        private long predictLocationNextTrackTime;

        /**
         * Default constructor.
         */
        public GetLocationByClientApi() {
            super();
        }

        /**
         * @param locationKey The location key.
         */
        public GetLocationByClientApi(final String locationKey) {
            // Leaves requestId null, so the response only drives scheduling and is neither cached
            // nor broadcast.
            super();
            this.locationKey = locationKey;
        }

        /**
         * @param locationKey The location key.
         * @param requestId   The request id.
         */
        public GetLocationByClientApi(final String locationKey, final String requestId) {
            super();
            this.locationKey = locationKey;
            this.requestId = requestId;
        }

        /**
         * Copies only the name of the given base category into a new common category. Each stack
         * starts with one element and nothing more is pushed, so the loop body runs exactly once.
         */
        private static FACategoryObject baseToCommon(final com.zennoza.android.sdk.base.model.FACategoryObject baseCategoryObject) {
            final Stack<FACategoryObject> commonStack = new Stack<>();
            final FACategoryObject retObj = new FACategoryObject();
            commonStack.push(retObj);

            final Stack<com.zennoza.android.sdk.base.model.FACategoryObject> baseStack = new Stack<>();
            baseStack.push(baseCategoryObject);

            while (!baseStack.isEmpty()) {
                final com.zennoza.android.sdk.base.model.FACategoryObject tempBaseCategoryObject = baseStack.pop();
                final FACategoryObject tempCommonCategoryObject = commonStack.pop();
                tempCommonCategoryObject.setName(tempBaseCategoryObject.getName());
            }

            return retObj;
        }

        /**
         * Maps the six base section types to the common constants of the same name. Null, and any
         * base constant not listed here, both give null.
         */
        private static SectionType convertBaseSectionTypeToCommonSectionType(final com.zennoza.android.sdk.base.model.SectionType baseSectionType) {
            if (baseSectionType == null) {
                return null;
            }

            switch (baseSectionType) {
                case ENTRY:
                    return SectionType.ENTRY;

                case ENTRY_EXIT:
                    return SectionType.ENTRY_EXIT;

                case EXIT:
                    return SectionType.EXIT;

                case INSIDE:
                    return SectionType.INSIDE;

                case OUTSIDE:
                    return SectionType.OUTSIDE;

                case OPEN_STORE:
                    return SectionType.OPEN_STORE;

                default:
                    return null;
            }
        }

        /**
         * Builds the public FALocation from the server model and carries the server's response
         * code and message. Null input gives null. Country, state, city, locality and property
         * data are copied when present. Fence name, address, section data, GPS data, location
         * categories, attributes and near are copied only when the location has a fence.
         */
        public static FALocation baseToCommonsLocation(final FALocationObject baseLocationObject,
                                                       final String serverSideLocationResponseCode,
                                                       final String serverMessage) {
            if (baseLocationObject == null) {
                return null;
            }

            // Base Location Response.
            final FALocation publicFALocation = new FALocation(serverSideLocationResponseCode, serverMessage);

            // Set the location country, state and city.
            publicFALocation.setCountry(baseLocationObject.getCountry())
                    .setState(baseLocationObject.getState())
                    .setCity(baseLocationObject.getCity());

            // Locality is optional, and only its full name is exposed.
            if (baseLocationObject.getLocality() != null) {
                publicFALocation.setCityLocality(baseLocationObject.getLocality().getFullName());
            }

            // Set the properties.
            final FAProperty baseProperty = baseLocationObject.getProperty();
            if (baseProperty != null) {
                publicFALocation.setBuildingName(baseProperty.getName());
                // Building characteristics are set even when the server sends no categories; in
                // that case the set is empty.
                final Set<FACategoryObject> tempPublicCategorySet = new HashSet<>();
                final List<com.zennoza.android.sdk.base.model.FACategoryObject> tempBasePublicCategorySet = baseProperty.getCategoryList();

                if (!CollectionUtils.isEmpty(tempBasePublicCategorySet)) {
                    for (com.zennoza.android.sdk.base.model.FACategoryObject baseCategoryObject : tempBasePublicCategorySet) {
                        tempPublicCategorySet.add(baseToCommon(baseCategoryObject));
                    }
                }
                publicFALocation.setBuildingCharacteristics(tempPublicCategorySet);

                if (baseProperty.getPrimaryBrand() != null) {
                    publicFALocation.setPropertyPrimaryBrand(baseProperty.getPrimaryBrand().getName());
                }

                // Secondary brand names go into a HashSet, so two brands with the same name become
                // one entry and their order is not kept.
                final Set<String> secondaryBuildingBrands = new HashSet<>();
                final List<FABrandObject> basePropertySecondaryBrands = baseProperty.getSecondaryBrands();
                if (!CollectionUtils.isEmpty(basePropertySecondaryBrands)) {
                    for (FABrandObject brand : basePropertySecondaryBrands) {
                        secondaryBuildingBrands.add(brand.getName());
                    }
                }
                publicFALocation.setPropertySecondaryBrands(secondaryBuildingBrands);
            }

            final FAFence baseFALocationFence = baseLocationObject.getFence();
            if (baseFALocationFence != null) {
                // The client location identifier comes from the location object, not the fence,
                // but it is only set inside this fence branch.
                publicFALocation.setLocationName(baseFALocationFence.getName())
                        .setFullAddress(baseFALocationFence.getAddress())
                        .setSectionInfo(baseFALocationFence.getSectionInfo())
                        .setClientLocationIdentifier(baseLocationObject.getClientLocationIdentifier())
                        .setSectionType(convertBaseSectionTypeToCommonSectionType(baseFALocationFence.getSectionType()));

                if (baseFALocationFence.getPrimaryBrand() != null) {
                    publicFALocation.setPrimaryBrand(baseFALocationFence.getPrimaryBrand().getName());
                }

                final Set<String> secondaryBrands = new HashSet<>();
                final Set<FABrandObject> baseSecondaryBrands = baseFALocationFence.getSecondaryBrands();
                if (!CollectionUtils.isEmpty(baseSecondaryBrands)) {
                    for (FABrandObject brand : baseSecondaryBrands) {
                        secondaryBrands.add(brand.getName());
                    }
                }
                publicFALocation.setSecondaryBrands(secondaryBrands);

                if (baseFALocationFence.getFloorName() != null) {
                    publicFALocation.setFloorName(baseFALocationFence.getFloorName());
                }

                // GPS data is read from the location object yet copied only when a fence exists.
                // Accuracy is left unset when the reading has no radius.
                final GPSReading baseFALocationGPSData = baseLocationObject.getGpsReading();
                if (baseFALocationGPSData != null) {
                    final FAGPSData publicGPSData = new FAGPSData();
                    publicGPSData.setLatitude(baseFALocationGPSData.getLatitude());
                    publicGPSData.setLongitude(baseFALocationGPSData.getLongitude());
                    if (baseFALocationGPSData.getLocationRadius() != null) {
                        publicGPSData.setAccuracy(baseFALocationGPSData.getLocationRadius());
                    }
                    publicFALocation.setGpsData(publicGPSData);
                }

                final Set<FACategoryObject> tempPublicCategorySet = new HashSet<>();
                final List<com.zennoza.android.sdk.base.model.FACategoryObject> tempBasePublicCategorySet = baseFALocationFence.getCategoryList();
                if (!CollectionUtils.isEmpty(tempBasePublicCategorySet)) {
                    for (com.zennoza.android.sdk.base.model.FACategoryObject baseCategoryObject : tempBasePublicCategorySet) {
                        tempPublicCategorySet.add(baseToCommon(baseCategoryObject));
                    }
                }
                publicFALocation.setLocationCategories(tempPublicCategorySet);

                // Attributes are keyed by name, so if two fence attributes share a name the later
                // one replaces the earlier. Each value is cast to Serializable, so a value that is
                // not serializable throws ClassCastException out of this method.
                final Map<String, FALocationAttribute> tempPublicLocationAttributeMap = new HashMap<>();
                if (!CollectionUtils.isEmpty(baseFALocationFence.getFenceAttributes())) {
                    for (FAFenceAttribute baseFALocationAttribute : baseFALocationFence.getFenceAttributes()) {
                        tempPublicLocationAttributeMap.put(baseFALocationAttribute.getName(),
                                new FALocationAttribute(baseFALocationAttribute.getName(),
                                        baseFALocationAttribute.getTypeAsMappingObject(),
                                        (Serializable) baseFALocationAttribute.getValue()));
                    }
                }

                // An IllegalArgumentException from the setter is ignored, so near is still copied
                // and the location is still returned.
                try {
                    publicFALocation.setLocationAttributes(tempPublicLocationAttributeMap);
                } catch (IllegalArgumentException ignored) {
                }
                publicFALocation.setNear(baseLocationObject.getNear());
            }

            return publicFALocation;
        }

        /**
         * Reads the user and client default tracking durations, each 0 when unset or unreadable.
         * It passes them, with predictLocationNextTrackTime in milliseconds, through
         * nextScheduleWakeUp and getNextSchedulingInfo into setNextSchedule for centralService.
         */
        static void setNextScheduleWakeUp(final Context context, final long predictLocationNextTrackTime, final Class<? extends IntentService> centralService) {
            try {
                long defaultUserConfigurationTrackingDuration = 0;
                long defaultClientConfigurationTrackingDuration = 0;

                // Initializes storage on demand. If this or any later step throws
                // CoreStorageInitializationException, no wake-up is scheduled at all.
                if (!DataHelper.isInitialized()) {
                    DataHelper.initialize(context);
                }

                try {
                    final UserConfiguration userConfiguration = UserConfiguration.getConfiguration(context);
                    defaultUserConfigurationTrackingDuration = (userConfiguration.getUserDefaultTrackingDuration() != null)
                            ? userConfiguration.getUserDefaultTrackingDuration() : 0;
                } catch (CoreStorageReadException ignore) {
                }

                try {
                    final ClientConfiguration clientConfiguration = ClientConfiguration.getConfiguration(context);
                    // The fallback here is the variable's initial value, which is also 0.
                    defaultClientConfigurationTrackingDuration = (clientConfiguration.getClientDefaultTrackingDuration() != null)
                            ? clientConfiguration.getClientDefaultTrackingDuration() : defaultClientConfigurationTrackingDuration;
                } catch (CoreStorageReadException ignore) {
                }

                SchedulerManager.setNextSchedule(context,
                        SchedulerManager.getNextSchedulingInfo(SchedulerManager.nextScheduleWakeUp(context, predictLocationNextTrackTime, defaultUserConfigurationTrackingDuration, defaultClientConfigurationTrackingDuration)),
                        centralService);
            } catch (CoreStorageInitializationException ignore) {
            }
        }

        /**
         * The value is in milliseconds, the same unit the server's next track time is converted to
         * in getStatusOnPostExecute.
         */
        public GetLocationByClientApi setPredictLocationNextTrackTime(final long predictLocationTime) {
            predictLocationNextTrackTime = predictLocationTime;
            return this;
        }

        /**
         * Set the location key.
         *
         * @param locationKey The location key.
         * @return This API object.
         */
        public GetLocationByClientApi setLocationKey(final String locationKey) {
            this.locationKey = locationKey;
            return this;
        }

        /**
         * Set the scan time.
         *
         * @param scanTime The scan time.
         * @return This API object.
         */
        public GetLocationByClientApi setScanTime(final Date scanTime) {
            this.scanTime = scanTime;
            return this;
        }

        /**
         * Set the request id.
         *
         * @param requestId The request id.
         * @return This API object.
         */
        public GetLocationByClientApi setRequestId(final String requestId) {
            this.requestId = requestId;
            return this;
        }

        @Override
        protected GetLocationByClientRequest onPrepare(Context context) throws StatusCodeWrapperException {
            // predictLocationNextTrackTime also stays local and is only used once the response is
            // handled.
            return new GetLocationByClientRequest().setLocationKey(locationKey)
                    .setReadTime(scanTime);
        }

        @Override
        public void execute(Context context, GetLocationByClientRequest request) throws StatusCodeWrapperException {
            // Delegates to the inherited three-argument execute, with GetLocationByClientResponse
            // as the expected response type.
            execute(context, request, GetLocationByClientResponse.class);
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }

        /**
         * Runs after the call in this order: ask for the next wake-up, choose a result from the
         * response, requestId, location and stored request, then update the location cache and
         * broadcast. Every path that got a converted location returns the same successful wrapper.
         */
        @Override
        protected StatusCodeObjectWrapper<FALocationObjectInternalWrapper> getStatusOnPostExecute(final Context context) {
            // If the API response object is null then this means we didn't receive a valid response from the server.
            // In this case we should reset the scheduler to our last predicted location next track time.

            if (getApiResponseObject() == null) {
                setNextScheduleWakeUp(context, predictLocationNextTrackTime, getCentralService());

                // Freshness is judged on scanTime alone here, so a null scanTime suppresses the
                // failure broadcast. That broadcast carries no request id.
                boolean result = shouldPostProcessResultToClient(context, scanTime);
                if (result) {
                    new FocusInternalBroadcast(context)
                            .setFailureCause("Server Unreachable, We have saved your request")
                            .sendLocationBroadcast();
                }

                // Returns the server-unreachable status with no location object.
                return new StatusCodeObjectWrapper<>(StatusCodeUtils.serverUnreachableFailure(), null);
            }

            // Schedule the next wake-up, preferring the track time suggested by the server.
            final FALocationObject baseFALocation = getApiResponseObject().getLocationObject();
            // The server value is in seconds, so 300 becomes 300 * 1000 = 300,000 ms. When the
            // server sends none, the predicted time is used.
            setNextScheduleWakeUp(context,
                    (getApiResponseObject().getNextTrackTimeInSeconds() == null) ? predictLocationNextTrackTime : getApiResponseObject().getNextTrackTimeInSeconds().longValue() * 1000L
                    , getCentralService());

            // If there is not associated request id with this request we should not send it to the client.
            if (requestId == null) {
                // In this case only the scheduling above has happened. Status 0.FALNF is returned
                // with no location, nothing is cached and nothing is broadcast.
                return new StatusCodeObjectWrapper<>(StatusCode.newStatusCode("0.FALNF", null), null);
            }

            // If the location object is null or just FALNF Response Code, we should not save it in the Database.
            if (baseFALocation == null || getApiResponseObject().getCode().equals("0.FALNF")) {
                // Freshness falls back to the server's read time when scanTime is null. The
                // broadcast carries only the request id and no location.
                final boolean result = shouldPostProcessResultToClient(context,
                        scanTime == null ? getApiResponseObject().getReadTime() : scanTime);
                if (result) {
                    new FocusInternalBroadcast(context)
                            .setRequestId(requestId)
                            .sendLocationBroadcast();
                }

                // Returns the same status as the no-response case, with no location object.
                return new StatusCodeObjectWrapper<>(StatusCodeUtils.serverUnreachableFailure(), null);
            }

            // Convert the base location response to common location response.
            final FALocation publicFALocation = baseToCommonsLocation(baseFALocation, getApiResponseObject().getCode(), getApiResponseObject().getMessage());

            // Generate a status code object wrapper.
            final StatusCodeObjectWrapper<FALocationObjectInternalWrapper> statusCodeObjectWrapper = new StatusCodeObjectWrapper<>(StatusCode.successfulStatusCode(), new FALocationObjectInternalWrapper().setLocationObject(publicFALocation));

            // Everything below only updates stored state and sends broadcasts. The result in
            // statusCodeObjectWrapper is already final and is what every path below returns.
            try {
                if (!DataHelper.isInitialized()) {
                    DataHelper.initialize(context);
                }

                // If either field is null, both are replaced from the first stored LocationKey, so
                // a known locationKey with a missing scanTime is overwritten too. If no key is
                // stored, both stay as they were. This changes the fields of this object.
                if (locationKey == null || scanTime == null) {
                    // Fall back to the most recently saved location key.
                    final List<LocationKey> tempPreviouslySavedLocationKeys = DataHelper.getInstance().getAll(LocationKey.class, 0, 1);

                    if (!CollectionUtils.isEmpty(tempPreviouslySavedLocationKeys) && tempPreviouslySavedLocationKeys.get(0) != null) {
                        locationKey = tempPreviouslySavedLocationKeys.get(0).getLocationKey();
                        scanTime = tempPreviouslySavedLocationKeys.get(0).getScanTime();
                    }
                }

                // This list decides the branch: an empty result takes the plain-save path,
                // otherwise the list is passed to the cache clean-up.
                final List<FALocationObjectCache> allExistingLocationObjectCache = DataHelper.getInstance().getAll(FALocationObjectCache.class, 0, 1000);

                final LocationRequestInfo locationRequestInfo = DataHelper.getInstance().get(LocationRequestInfo.class, requestId);
                // For an unknown request id, the success result is returned without caching or
                // broadcasting.
                if (locationRequestInfo == null) {
                    return statusCodeObjectWrapper;
                }

                final FALocationObject updatedBaseFALocation = getApiResponseObject().getLocationObject();

                // Fills in GPS from the stored request when the server sent none. This runs after
                // publicFALocation was built, so it reaches the saved cache entry but not the
                // returned location.
                if (updatedBaseFALocation.getGpsReading() == null) {
                    if (locationRequestInfo.getGpsReading() != null) {
                        updatedBaseFALocation.setGpsReading(locationRequestInfo.getGpsReading());
                    }
                }

                // The empty-cache branch stores scanTime as given, which stays null when no
                // LocationKey was found above. The other two branches store the server's read time
                // instead.
                if (CollectionUtils.isEmpty(allExistingLocationObjectCache)) {
                    // The Cache is Empty so we simply have to save whatever the server has told us.
                    FALocationObjectCache cache = new FALocationObjectCache()
                            .setFaLocation(updatedBaseFALocation)
                            .setLocationKey(locationKey)
                            .setScanTime(scanTime)
                            .setLastUpdatedAt(ServerDate.getInstance(context).getDate());

                    cache.save();
                    locationRequestInfo.setIsServed(true).save();

                    // Post Process result and send broadcast to client, if request is valid.
                    final boolean result = shouldPostProcessResultToClient(context,
                            scanTime == null ? getApiResponseObject().getReadTime() : scanTime);
                    // The broadcast carries the request id of the stored LocationRequestInfo,
                    // which was looked up by requestId.
                    if (result) {
                        new FocusInternalBroadcast(context)
                                .setRequestId(locationRequestInfo.getRequestId())
                                .sendLocationBroadcast();
                    }

                    return statusCodeObjectWrapper;
                } else {
                    // First clean up the cache.
                    LocationUtils.performCacheCleanUp(context, allExistingLocationObjectCache);
                    // The lookup comes after the clean-up, so an entry the clean-up removed is
                    // treated as absent and created again.
                    final FALocationObjectCache existingLocationObjectCache = DataHelper.getInstance().get(FALocationObjectCache.class, locationKey);

                    if (existingLocationObjectCache == null) {
                        // Creates a new entry for this key, with the server's read time as its
                        // scan time.
                        final FALocationObjectCache newCache = new FALocationObjectCache()
                                .setLocationKey(locationKey)
                                .setLastUpdatedAt(ServerDate.getInstance(context).getDate())
                                .setFaLocation(updatedBaseFALocation)
                                .setScanTime(getApiResponseObject().getReadTime());

                        // In this branch and the next, the request is marked served before the
                        // cache entry is written. The empty-cache branch writes the cache first.
                        locationRequestInfo.setIsServed(true).save();
                        newCache.save();

                        // Post Process result and send broadcast to client, if request is valid.
                        final boolean result = shouldPostProcessResultToClient(context,
                                scanTime == null ? getApiResponseObject().getReadTime() : scanTime);
                        if (result) {
                            new FocusInternalBroadcast(context)
                                    .setRequestId(locationRequestInfo.getRequestId())
                                    .sendLocationBroadcast();
                        }

                        return statusCodeObjectWrapper;
                    } else {
                        // Update the cache with the updated Location Info.
                        existingLocationObjectCache.setLastUpdatedAt(ServerDate.getInstance(context).getDate())
                                .setFaLocation(updatedBaseFALocation)
                                .setScanTime(getApiResponseObject().getReadTime());
                        // Overwrites the entry in place and keeps its key.
                        existingLocationObjectCache.save();

                        locationRequestInfo.setIsServed(true).save();

                        // Post Process result and send broadcast to client, if request is valid.
                        final boolean result = shouldPostProcessResultToClient(context,
                                scanTime == null ? getApiResponseObject().getReadTime() : scanTime);
                        if (result) {
                            new FocusInternalBroadcast(context)
                                    .setRequestId(locationRequestInfo.getRequestId())
                                    .sendLocationBroadcast();
                        }

                        return statusCodeObjectWrapper;
                    }

                }
            } catch (CoreStorageInitializationException | CoreStorageUnknownClassException |
                    CoreStorageObjectSaveException | CoreStorageReadException |
                    SerializationException ignored) {
                // Storage failures must not affect the server response,
                // hence we catch and ignore any exception which occurs.
            }

            // Reached only after a storage exception was ignored, so the client still gets the
            // successful result.
            return statusCodeObjectWrapper;
        }

    }
}
