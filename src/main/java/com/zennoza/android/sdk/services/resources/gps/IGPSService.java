package com.zennoza.android.sdk.services.resources.gps;

/**
 * Reads the device's position.
 */
public interface IGPSService {

    GPSReading getReading();

    /**
     * @return a fix, waiting for a live one at most the given time; null when there is none
     */
    GPSReading getReading(long scanTimeoutInMillis);

    boolean areLocationServicesAvailable();
}
