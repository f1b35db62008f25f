package com.zennoza.android.sdk.services.resources.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.zennoza.android.sdk.common.internal.utils.CipherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reads the access points around the device: the last scan's, or a new scan's when there is none. Wi-Fi that
 * is off is switched on for the scan, and off again, only if the server allows it (shouldToggleWifi).
 */
public class WifiServices {

    private final Context context;

    private WifiServices(Context context) {
        this.context = context;
    }

    public static WifiServices getWifiService(Context context) {
        return new WifiServices(context.getApplicationContext());
    }

    /**
     * @return the access points, null when Wi-Fi is off and may not be switched on
     * @throws IllegalArgumentException for a negative timeout
     */
    @SuppressWarnings("deprecation")
    public WifiReading getReading(long scanTimeoutInMillis) {
        if (scanTimeoutInMillis < 0) {
            throw new IllegalArgumentException("negative scan timeout");
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        boolean switchedOn = false;
        try {
            if (!wifiManager.isWifiEnabled()) {
                if (!shouldToggleWifi() || !wifiManager.setWifiEnabled(true)) {
                    return null;
                }
                switchedOn = true;
            }
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults == null || scanResults.isEmpty()) {
                scanResults = scan(wifiManager, scanTimeoutInMillis);
            }
            List<AccessPoint> accessPoints = new ArrayList<>();
            for (ScanResult scanResult : scanResults == null ? new ArrayList<ScanResult>() : scanResults) {
                accessPoints.add(new AccessPoint(scanResult.BSSID, scanResult.SSID, scanResult.level, scanResult.frequency));
            }
            return new WifiReading(accessPoints);
        } catch (SecurityException e) {
            return null;
        } finally {
            if (switchedOn) {
                wifiManager.setWifiEnabled(false);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private List<ScanResult> scan(WifiManager wifiManager, long scanTimeoutInMillis) {
        final CountDownLatch scanned = new CountDownLatch(1);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanned.countDown();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        try {
            if (wifiManager.startScan()) {
                scanned.await(scanTimeoutInMillis, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException ignored) {
        } finally {
            context.unregisterReceiver(receiver);
        }
        return wifiManager.getScanResults();
    }

    /**
     * The server's shouldToggleWifi, as FocusCommonsService stores it; true when none is stored.
     */
    private boolean shouldToggleWifi() {
        return context.getSharedPreferences(CipherUtils.hexStringDigest(context.getPackageName().getBytes()).substring(0, 10),
                Context.MODE_PRIVATE).getBoolean("shouldToggleWifi", true);
    }
}
