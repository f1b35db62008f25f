/*
 * Keeps the stored location scan state. storeLocationScanKey and saveNextScheduleDuration each
 * write a single record (a LocationKey or a NextScheduleDuration) to DataHelper storage.
 * getLocationObject turns the LocationRequestInfo stored under a request key into an
 * FAInfoWrapper, using the FALocationObjectCache entry for that request's location key when one
 * exists. performCacheCleanUp deletes cache entries older than the configured duration. Storage
 * errors are swallowed throughout, so callers see a skipped write or a null result rather than an
 * exception, and the three synchronized methods share the class lock.
 */
package com.zennoza.android.sdk.services.impl;

import android.content.Context;

import com.zennoza.android.sdk.androidbase.common.gps.GPSReading;
import com.zennoza.android.sdk.common.FAInfoWrapper;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.common.internal.utils.MathUtils;
import com.zennoza.android.sdk.common.location.FAGPSData;
import com.zennoza.android.sdk.common.location.FALocation;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageKeyReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectDeleteException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageWriteException;
import com.zennoza.android.sdk.data.utils.ServerDate;
import com.zennoza.android.sdk.services.configurations.ClientConfiguration;
import com.zennoza.android.sdk.services.consensus.FALocationObjectCache;
import com.zennoza.android.sdk.services.consensus.LocationKey;
import com.zennoza.android.sdk.services.consensus.LocationRequestInfo;
import com.zennoza.android.sdk.services.consensus.NextScheduleDuration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationUtils {

    /**
     * Writes the new scan only when it is not older than the stored one. It saves when nothing is
     * stored, when the first entry is null, or when the stored scan time is less than or equal to
     * the new one: for example, stored 900 ms and new 1000 ms saves, while stored 1000 and new 900
     * skips. A null scanTime is first replaced by the current server date.
     */
    static void storeLocationScanKey(final Context context,
            final String locationKey,
            final boolean isLocationNullAndFaled,
            Date scanTime,
            final GPSReading gpsReading,
            final boolean isServerReachable) {

        if (scanTime == null) {
            scanTime = ServerDate.getInstance(context).getDate();
        }

        List<LocationKey> list = null;
        try {
            // Only the first element of the result is examined; a failed read leaves list null,
            // which counts as empty, so the scan is saved.
            list = DataHelper.getInstance().getAll(LocationKey.class, 0, 1);
        } catch (CoreStorageReadException | CoreStorageInitializationException | CoreStorageUnknownClassException ignored) {

        }
        boolean isSaveData = true;
        if (CollectionUtils.isEmpty(list)) {
            isSaveData = true;
        } else if (list.get(0) == null) {
            isSaveData = true;
        } else {
            if (list.get(0).getScanTime().compareTo(scanTime) <= 0) {
                isSaveData = true;
            } else {
                isSaveData = false;
            }
        }
        if (isSaveData) {
            final LocationKey locationKeyObject = new LocationKey().setLocationKey(locationKey)
                    .setScanTime(scanTime)
                    .setAvailability(isLocationNullAndFaled)
                    .setCreatedAt(ServerDate.getInstance(context).getDate())
                    .setIsServerRechable(isServerReachable)
                    .setScannedApp(context.getPackageName());
            // The GPS reading is attached only when one was given.
            if (gpsReading != null) {
                locationKeyObject.setGpsReading(gpsReading);
            }

            try {
                // Write errors are ignored, so the caller cannot tell whether the key was stored.
                DataHelper.getInstance().removeAndSave(LocationKey.class, locationKeyObject);
            } catch (SerializationException
                     | CoreStorageUnknownClassException
                     | CoreStorageKeyReadException
                     | CoreStorageWriteException
                     | CoreStorageInitializationException ignored) {

            }
        }
    }

    /**
     * Replaces any stored NextScheduleDuration with one built from the given key and scan time;
     * nextScanDuration is in seconds, so 30 becomes 30000 ms. Returns the saved object, or null on
     * failure, in which case an earlier record may already have been removed.
     */
    static NextScheduleDuration saveNextScheduleDuration(final Context context,
            final String scanL,
            final long nextScanDuration,
            final Date scanTime) {
        try {
            DataHelper.getInstance().removeAll(NextScheduleDuration.class);
            final NextScheduleDuration durationObject = new NextScheduleDuration().setNextTrackDurationInMillis(
                    nextScanDuration * 1000).setLocationKey(scanL).setScanTime(scanTime).setCreatedAt(
                    ServerDate.getInstance(context).getDate());
            durationObject.save();
            return durationObject;
        } catch (CoreStorageUnknownClassException
                 | CoreStorageObjectSaveException
                 | CoreStorageInitializationException ex) {
            return null;
        }
    }

    /**
     * Returns null when key is null, when no location key or request is stored for it, or when
     * storage fails. Otherwise it returns the cached location if the key is not "0" and a usable
     * cache entry exists, or else a fallback FALocation with id "0.FALNF"; both are stamped with
     * the request's scan time.
     */
    public static synchronized FAInfoWrapper getLocationObject(Context context, String key) {
        FAInfoWrapper returnValue = null;

        if (key != null) {
            String locationKey = getLocationkey(context, key);

            if (locationKey != null) {
                try {
                    LocationRequestInfo request =
                            DataHelper.getInstance().get(LocationRequestInfo.class, key);

                    if (request != null) {

                        if (!locationKey.equals("0")) {
                            FALocationObjectCache objectCache =
                                    DataHelper.getInstance().get(FALocationObjectCache.class, locationKey);

                            // A cache entry without an FALocation falls through to the fallback
                            // below.
                            if (objectCache != null && objectCache.getFaLocation() != null) {
                                FALocation faLocation =
                                        FocusLocationDataManagementService.GetLocationByClientApi.baseToCommonsLocation(
                                                objectCache.getFaLocation(), "0", null);

                                // When the conversion gives null, a bare location with id "0" is
                                // built and given the request's GPS reading if there is one.
                                if (faLocation == null) {
                                    faLocation = new FALocation("0", "");
                                    if (request.getGpsReading() != null) {
                                        faLocation.setGpsData(new FAGPSData(request.getGpsReading()
                                                .getLatitude()
                                                .doubleValue(), request.getGpsReading()
                                                .getLongitude()
                                                .doubleValue(), request.getGpsReading()
                                                .getLocationRadius()
                                                .doubleValue()));
                                    }
                                }
                                // The location key from the request replaces whatever key the
                                // converted object had.
                                faLocation.setLocationKey(locationKey);

                                //Validating the location data from cache, on
                                //the basis of current gps reading.
                                ValidateAndCorrectLocationGPS(faLocation, request.getGpsReading());

                                FAInfoWrapper faInfoWrapper = FAInfoWrapper.newBuilder()
                                        .setLocationObject(faLocation)
                                        .setReadTime(request.getScanTime())
                                        .build();

                                returnValue = faInfoWrapper;
                                return returnValue;
                            }
                        }

                        // location object is null.
                        ClientConfiguration clientConfiguration =
                                ClientConfiguration.getConfiguration(context);
                        // Reached when the location key is "0" or no usable cache entry exists;
                        // GPS data is attached only if the client configuration asks for it and a
                        // reading exists.
                        FALocation faLocation = new FALocation("0.FALNF", null);
                        if (clientConfiguration != null
                                && clientConfiguration.getRequestGpsData()
                                && request.getGpsReading() != null) {
                            GPSReading gpsReading = request.getGpsReading();
                            faLocation.setGpsData(new FAGPSData(gpsReading.getLatitude().doubleValue(),
                                    gpsReading.getLongitude().doubleValue(),
                                    gpsReading.getLocationRadius().doubleValue()));
                            returnValue = FAInfoWrapper.newBuilder()
                                    .setReadTime(request.getScanTime())
                                    .setLocationObject(faLocation)
                                    .build();
                        } else {
                            returnValue = FAInfoWrapper.newBuilder()
                                    .setLocationObject(faLocation)
                                    .setReadTime(request.getScanTime())
                                    .build();
                        }
                    }
                } catch (CoreStorageUnknownClassException
                         | CoreStorageReadException
                         | SerializationException
                         | CoreStorageInitializationException ignored) {

                }
            }
        }

        return returnValue;
    }

    /**
     * Replaces the cached GPS data with the current reading when the two are too far apart. The
     * distance is divided by 1000 and compared with the reading's radius, which is raised to at
     * least 1: for example, a distance of 2500 becomes 2.5, a radius of 0.4 is raised to 1, and
     * since 2.5 > 1 the reading wins, whereas with radius 3 the cached data stays. Does nothing if
     * any input is null.
     */
    private static void ValidateAndCorrectLocationGPS(FALocation location, GPSReading gps) {
        if (location != null && location.getGpsData() != null && gps != null) {
            FAGPSData gpsData = location.getGpsData();
            double distance =
                    MathUtils.calculateHaversineDistance(gps.getLatitude(), gps.getLongitude(),
                            gpsData.getLatitude(), gpsData.getLongitude());
            distance = distance / 1000; //In Km
            double locationRadius = 1;
            if (gps.getLocationRadius().doubleValue() > 1) {
                locationRadius = gps.getLocationRadius().doubleValue();
            }
            if (distance > locationRadius) {
                location.setGpsData(new FAGPSData(gps.getLatitude().doubleValue(),
                        gps.getLongitude().doubleValue(), gps.getLocationRadius().doubleValue()));
            }
        }
    }

    /**
     * Deletes entries whose age, measured by server time, exceeds the configured cache duration
     * and removes them from the given list, which is changed in place and returned.
     */
    static synchronized List<FALocationObjectCache> performCacheCleanUp(Context context,
            List<FALocationObjectCache> locationCache) {
        // remove the location from cache if it is older than the cache duration.
        List<FALocationObjectCache> invalidCache = new ArrayList<>();
        // Expired entries are collected in a separate list and removed after the loop, because
        // removing from locationCache while iterating it would throw
        // ConcurrentModificationException.
        for (FALocationObjectCache cache : locationCache) {
            ClientConfiguration clientConfiguration;
            try {
                // The configuration is read on every iteration; a read failure falls back to a new
                // default ClientConfiguration and its cache duration.
                clientConfiguration = ClientConfiguration.getConfiguration(context);
            } catch (CoreStorageReadException e) {
                clientConfiguration = new ClientConfiguration();
            }
            if (ServerDate.getInstance(context).getTime() - cache.getLastUpdatedAt().getTime() > clientConfiguration.getLocationDataCacheDuration()) {
                try {
                    // If deletion fails, the entry is not added to invalidCache and so stays in
                    // the returned list.
                    cache.delete();
                    invalidCache.add(cache);
                } catch (CoreStorageObjectDeleteException ignored) {

                }
            }
        }
        locationCache.removeAll(invalidCache);
        return locationCache;
    }

    /**
     * Initializes storage on first use, then returns the location key of the request stored under
     * key, or null when none exists or storage fails.
     */
    static synchronized String getLocationkey(Context context, String key) {
        try {
            if (!DataHelper.isInitialized()) {
                DataHelper.initialize(context);
            }
            LocationRequestInfo request =
                    DataHelper.getInstance().get(LocationRequestInfo.class, key);
            if (request != null) {
                return request.getLocationKey();
            }
        } catch (SerializationException
                 | CoreStorageUnknownClassException
                 | CoreStorageReadException
                 | CoreStorageInitializationException ignored) {

        }
        return null;
    }
}
