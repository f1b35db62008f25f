package com.zennoza.android.sdk.services.resources.wifi;

import java.util.List;

/**
 * The access points of one Wi-Fi scan.
 */
public class WifiReading {

    private final List<AccessPoint> accessPointsList;

    public WifiReading(List<AccessPoint> accessPointsList) {
        this.accessPointsList = accessPointsList;
    }

    public List<AccessPoint> getAccessPointsList() {
        return accessPointsList;
    }
}
