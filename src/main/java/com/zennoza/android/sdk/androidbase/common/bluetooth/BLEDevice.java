package com.zennoza.android.sdk.androidbase.common.bluetooth;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * A Bluetooth LE beacon seen in a scan.
 */
public class BLEDevice implements Serializable {

    private static final long serialVersionUID = 7843201957330485520L;

    @Tag(1)
    private String uuid;
    @Tag(2)
    private int major;
    @Tag(3)
    private int minor;
    @Tag(4)
    private int rssi;
    @Tag(5)
    private int tx;
    @Tag(6)
    private int type;
    @Tag(7)
    private String deviceAddr;

    public BLEDevice setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public BLEDevice setMajor(int major) {
        this.major = major;
        return this;
    }

    public BLEDevice setMinor(int minor) {
        this.minor = minor;
        return this;
    }

    public BLEDevice setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public BLEDevice setTx(int tx) {
        this.tx = tx;
        return this;
    }

    public BLEDevice setType(int type) {
        this.type = type;
        return this;
    }

    public BLEDevice setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
        return this;
    }
}
