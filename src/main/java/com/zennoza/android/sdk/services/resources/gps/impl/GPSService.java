/*
 * Produces one location reading per call by briefly subscribing to the device's location providers
 * and waiting for the first update. getReading registers this object as listener on the main
 * looper, then blocks on an exchanger until onLocationChanged hands over a reading or the timeout
 * passes, and finally posts the unregistration. When no usable live reading arrives, it falls back
 * to the most accurate recent cached fix across the providers plus GPS. Calls are synchronized, so
 * only one reading is gathered at a time, and the exchanger is shared between the waiting caller
 * and the callback.
 */
package com.zennoza.android.sdk.services.resources.gps.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zennoza.android.sdk.common.internal.utils.PackageUtils;
import com.zennoza.android.sdk.services.resources.gps.GPSReading;
import com.zennoza.android.sdk.services.resources.gps.IGPSService;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class GPSService implements LocationListener, IGPSService {

    /**
     * Set by getReading(long) and kept for later calls; zero or negative means the 6000 ms default
     * is used instead.
     */
    private long SCAN_TIMEOUT_IN_MILLIS;
    private final long GPS_DEFAULT_TIMEOUT = 6000;
    private final long LOCATION_FRESHNESS_TOLLERANCE = 5 * 60 * 1000;//5mins

    private final Exchanger<GPSReading> gpsExchanger = new Exchanger<>();

    private final LocationManager locationManager;
    /**
     * Enabled providers are captured once here, minus GPS; providers enabled after construction
     * are not picked up.
     */
    List<String> availableProviders;

    private final Context applicationContext;

    public GPSService(Context context) {
        this.applicationContext = context;
        locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
        availableProviders = locationManager.getProviders(true);
        availableProviders.remove(LocationManager.GPS_PROVIDER);// only checked for the cached location, as the last provider
    }

    @SuppressWarnings({"ResourceType", "UnusedDeclaration"})
    @Override
    public synchronized GPSReading getReading() {
        if (!PackageUtils.isLocationPermissionsAvailable(applicationContext)) {
            return null;
        }
        if (!isLocationEnabled()) {
            return null;
        }

        // Registration runs on the main thread, so onLocationChanged is delivered there and can
        // meet the caller blocked on the exchanger below.
        Handler handler = new Handler(Looper.getMainLooper());
        // A one-element array lets the anonymous Runnable record a failure that the outer method
        // can then read.
        final boolean requestFailure[] = {false};
        final CountDownLatch requestDone = new CountDownLatch(1);
        handler.post(new Runnable() {
            public void run() {
                try {
                    for (String provider : availableProviders) {
                        // Zero minimum time and zero minimum distance ask for every update the
                        // provider produces.
                        locationManager.requestLocationUpdates(provider, 0, 0, GPSService.this);
                    }
                    requestFailure[0] = false;
                } catch (RuntimeException ignored) {
                    requestFailure[0] = true;
                } finally {
                    requestDone.countDown();
                }
            }
        });
        try {
            // Bounded, so a busy main looper costs at most the default timeout before the wait
            // for a reading below.
            requestDone.await(GPS_DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // If the latch timed out before the Runnable ran, the flag is still false and the wait for
        // a reading goes ahead.
        if (requestFailure[0]) {
            return null;
        }

        GPSReading gpsReading = null;
        try {
            if (SCAN_TIMEOUT_IN_MILLIS > 0) {
                // Hands over null and receives the callback's reading; a timeout is swallowed
                // below and leaves gpsReading null.
                gpsReading = gpsExchanger.exchange(null, SCAN_TIMEOUT_IN_MILLIS, TimeUnit.MILLISECONDS);
            } else {
                gpsReading = gpsExchanger.exchange(null, GPS_DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Throwable e) {
        }

        //Unregister for other scans and clean up
        handler.post(new Runnable() {
            @Override
            public void run() {
                locationManager.removeUpdates(GPSService.this);
            }
        });

        // falling back to cached location
        if (gpsReading == null || gpsReading.getLatitude() == 0) {
            // Upper bound in metres: a cached fix must report an accuracy strictly below it, and
            // each accepted fix tightens the bound.
            float bestAccuracy = 8000;// 8km
            List<String> providers = new ArrayList<>(availableProviders);
            // finally we add the GPS provider as the provider to be checked for cached location
            providers.add(LocationManager.GPS_PROVIDER);
            ListIterator<String> cachedProviders = providers.listIterator();
            while(cachedProviders.hasNext()) {
                String provider = cachedProviders.next();
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    float accuracy = location.getAccuracy();
                    long lastFix = location.getTime();
                    //If we have a recent enough cached location and it suits us better than other previous falls-backs then send it.
                    if (System.currentTimeMillis() - lastFix < LOCATION_FRESHNESS_TOLLERANCE && accuracy < bestAccuracy) {
                        gpsReading = new GPSReading(location.getLatitude(), location.getLongitude(), location.getAccuracy());
                        bestAccuracy = accuracy;
                    }
                }
            }
        }
        return gpsReading;
    }

    @Override
    public GPSReading getReading(long scanTimeoutInMillis) {
        SCAN_TIMEOUT_IN_MILLIS = scanTimeoutInMillis;
        return getReading();
    }

    @Override
    public boolean areLocationServicesAvailable() {
        return getActiveGpsService() != null;
    }

    /**
     * Returns the first provider in the list that is enabled now, which may be the passive one,
     * unlike isLocationEnabled.
     */
    private String getActiveGpsService() {
        for (String provider : availableProviders) {
            if (locationManager.isProviderEnabled(provider)) {
                return provider;
            }
        }
        return null;
    }

    private boolean isLocationEnabled() {
        for (String provider : availableProviders) {
            if (locationManager.isProviderEnabled(provider) && !provider.equals(LocationManager.PASSIVE_PROVIDER)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double accuracy = location.getAccuracy();
            // A zero latitude or longitude is passed on as null, so the waiting caller goes
            // straight to the cached fallback.
            if (latitude != 0 && longitude != 0) {
                try {
                    // The 300 ms bound keeps the callback from blocking long when no caller is
                    // waiting; the resulting timeout is ignored.
                    gpsExchanger.exchange(new GPSReading(latitude, longitude, accuracy), 300, TimeUnit.MILLISECONDS);
                } catch (Throwable ignored) {
                }
            } else {
                try {
                    gpsExchanger.exchange(null, 300, TimeUnit.MILLISECONDS);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @SuppressWarnings("all")
    @Override
    public void onProviderDisabled(String s) {
    }

    @SuppressWarnings("all")
    @Override
    public void onProviderEnabled(String s) {
    }

    @SuppressWarnings("all")
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }
}
