package com.zennoza.android.sdk.services.resources.bluetooth;

import com.zennoza.android.sdk.services.resources.bluetooth.impl.BLEService;

import java.util.Collection;

/**
 * The beacons of one Bluetooth LE scan.
 */
public class BLEReading {

    private final Collection<BLEService.BleDevice> scannedDevices;

    public BLEReading(Collection<BLEService.BleDevice> scannedDevices) {
        this.scannedDevices = scannedDevices;
    }

    public Iterable<BLEService.BleDevice> getScannedDevices() {
        return scannedDevices;
    }
}
