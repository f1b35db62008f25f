package com.zennoza.android.sdk.services.resources.bluetooth.impl;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zennoza.android.sdk.common.location.ScanMode;
import com.zennoza.android.sdk.services.resources.bluetooth.BLEReading;
import com.zennoza.android.sdk.services.resources.bluetooth.IBLEService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Scans for iBeacon advertisements (Apple manufacturer data 0x004C, type 0x02, length 0x15: UUID, major, minor,
 * measured power).
 */
@SuppressWarnings("deprecation")
public class BLEService implements IBLEService {

    private static final String PREFERENCES = "focusBluetoothRequest";

    private final Context context;

    public BLEService(Context context) {
        this.context = context;
    }

    @Override
    public void setBleScanParameters(ScanMode scanMode, final String message, boolean bleScanRequired, int minHours,
                                     int maxHours, Class<? extends IntentService> centralService) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!bleScanRequired || adapter == null || adapter.isEnabled()) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        long hours = ScanMode.ON_DEMAND == scanMode ? minHours : maxHours;
        if (System.currentTimeMillis() - preferences.getLong("askedAt", 0) < hours * 3600000L) {
            return;
        }
        preferences.edit().putLong("askedAt", System.currentTimeMillis()).apply();
        context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public BLEReading getBleReading(long scanTimeoutInMillis) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        final Map<String, BleDevice> devices = new LinkedHashMap<>();
        BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                BleDevice beacon = BleDevice.fromScanRecord(device, rssi, scanRecord);
                if (beacon != null) {
                    synchronized (devices) {
                        devices.put(beacon.deviceAddr, beacon);
                    }
                }
            }
        };
        try {
            if (!adapter.startLeScan(callback)) {
                return null;
            }
            Thread.sleep(scanTimeoutInMillis);
        } catch (InterruptedException | SecurityException ignored) {
        } finally {
            try {
                adapter.stopLeScan(callback);
            } catch (SecurityException ignored) {
            }
        }
        synchronized (devices) {
            return new BLEReading(new ArrayList<>(devices.values()));
        }
    }

    public static class BleDevice {

        private final String uuid;
        private final int major;
        private final int minor;
        private final int rssi;
        private final int tx;
        private final int type;
        private final String deviceAddr;

        BleDevice(String uuid, int major, int minor, int rssi, int tx, int type, String deviceAddr) {
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
            this.rssi = rssi;
            this.tx = tx;
            this.type = type;
            this.deviceAddr = deviceAddr;
        }

        /**
         * @return the beacon the advertisement carries, null when it is no iBeacon
         */
        static BleDevice fromScanRecord(BluetoothDevice device, int rssi, byte[] record) {
            for (int i = 0; record != null && i + 1 < record.length && record[i] != 0; i += (record[i] & 0xff) + 1) {
                int length = record[i] & 0xff;
                int at = i + 2;
                if ((record[i + 1] & 0xff) == 0xff && length >= 26 && at + 25 <= record.length
                        && record[at] == 0x4c && record[at + 1] == 0 && record[at + 2] == 0x02 && record[at + 3] == 0x15) {
                    StringBuilder uuid = new StringBuilder();
                    for (int b = 0; b < 16; b++) {
                        uuid.append(String.format(Locale.US, "%02x", record[at + 4 + b] & 0xff));
                        if (b == 3 || b == 5 || b == 7 || b == 9) {
                            uuid.append('-');
                        }
                    }
                    int major = ((record[at + 20] & 0xff) << 8) | (record[at + 21] & 0xff);
                    int minor = ((record[at + 22] & 0xff) << 8) | (record[at + 23] & 0xff);
                    return new BleDevice(uuid.toString(), major, minor, rssi, record[at + 24], device.getType(), device.getAddress());
                }
            }
            return null;
        }

        public String getUuid() {
            return uuid;
        }

        public int getMajor() {
            return major;
        }

        public int getMinor() {
            return minor;
        }

        public int getRssi() {
            return rssi;
        }

        public int getTx() {
            return tx;
        }

        public int getType() {
            return type;
        }

        public String getDeviceAddr() {
            return deviceAddr;
        }
    }
}
