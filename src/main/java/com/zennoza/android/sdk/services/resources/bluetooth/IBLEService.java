package com.zennoza.android.sdk.services.resources.bluetooth;

import android.app.IntentService;

import com.zennoza.android.sdk.common.location.ScanMode;

/**
 * Reads the Bluetooth LE beacons around the device.
 */
public interface IBLEService {

    /**
     * With Bluetooth off and a beacon scan asked for by the server, asks the user to switch Bluetooth on, showing
     * the message: at most once per minHours for an on-demand scan, once per maxHours otherwise.
     */
    void setBleScanParameters(ScanMode scanMode, String message, boolean bleScanRequired, int minHours, int maxHours,
                              Class<? extends IntentService> centralService);

    /**
     * @return the beacons seen while scanning for the given time, null when Bluetooth is off
     */
    BLEReading getBleReading(long scanTimeoutInMillis);
}
