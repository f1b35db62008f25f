package com.zennoza.android.sdk.services.resources.wifi;

/**
 * A Wi-Fi access point seen in a scan; signal strength in dBm, frequency in MHz.
 */
public class AccessPoint {

    private final String bssid;
    private final String ssid;
    private final int signalStrength;
    private final int signalFrequency;

    public AccessPoint(String bssid, String ssid, int signalStrength, int signalFrequency) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.signalStrength = signalStrength;
        this.signalFrequency = signalFrequency;
    }

    public String getBssid() {
        return bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public int getSignalFrequency() {
        return signalFrequency;
    }
}
