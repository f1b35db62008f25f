package com.zennoza.android.sdk.androidbase.common.wifi;

import io.protostuff.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The access points seen in a Wi-Fi scan.
 */
public class WifiReading implements Serializable {

    private static final long serialVersionUID = -6611085023170271520L;

    @Tag(1)
    private List<AccessPoint> accessPointsList;

    public List<AccessPoint> getAccessPointsList() {
        return accessPointsList;
    }

    public WifiReading setAccessPointsList(List<AccessPoint> accessPointsList) {
        this.accessPointsList = accessPointsList;
        return this;
    }

    public WifiReading addAccessPoint(AccessPoint accessPoint) {
        if (accessPointsList == null) {
            accessPointsList = new ArrayList<>();
        }
        accessPointsList.add(accessPoint);
        return this;
    }
}
