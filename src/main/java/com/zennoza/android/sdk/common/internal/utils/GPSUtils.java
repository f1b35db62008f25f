package com.zennoza.android.sdk.common.internal.utils;

import android.content.Context;
import android.location.LocationManager;

public class GPSUtils {

    private GPSUtils() {
    }

    public static boolean isGPSEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
