package com.zennoza.android.sdk.androidbase.common.bluetooth;

import io.protostuff.Tag;

import java.io.Serializable;
import java.util.LinkedHashSet;

/**
 * The beacons seen in a Bluetooth LE scan.
 */
public class BLEReading implements Serializable {

    private static final long serialVersionUID = -906152386312206331L;

    @Tag(1)
    private LinkedHashSet<BLEDevice> bleDevices;

    public LinkedHashSet<BLEDevice> getBLEDevices() {
        return bleDevices;
    }

    public BLEReading setBLEDevices(LinkedHashSet<BLEDevice> bleDevices) {
        this.bleDevices = bleDevices;
        return this;
    }
}
