package com.zennoza.android.sdk.common.internal.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiUtils {

    private WifiUtils() {
    }

    /**
     * @return whether the device shares its connection as a Wi-Fi hotspot (then it cannot scan)
     */
    public static boolean isWifiInHotspotMode(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            return wifiManager != null && (Boolean) wifiManager.getClass().getMethod("isWifiApEnabled").invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }
}
