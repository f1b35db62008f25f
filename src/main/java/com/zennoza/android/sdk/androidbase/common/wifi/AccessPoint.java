package com.zennoza.android.sdk.androidbase.common.wifi;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * A Wi-Fi access point seen in a scan.
 */
public class AccessPoint implements Serializable {

    private static final long serialVersionUID = 2238791046572218850L;

    @Tag(1)
    private String bssid;
    @Tag(2)
    private String ssid;
    @Tag(3)
    private int signalStrength;
    @Tag(4)
    private int signalFrequency;

    public AccessPoint setBssid(String bssid) {
        this.bssid = bssid;
        return this;
    }

    public AccessPoint setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public AccessPoint setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
        return this;
    }

    public AccessPoint setSignalFrequency(int signalFrequency) {
        this.signalFrequency = signalFrequency;
        return this;
    }
}
