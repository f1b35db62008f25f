package com.zennoza.android.sdk.common.internal.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BluetoothUtils {

    private BluetoothUtils() {
    }

    public static boolean isBluetoothOn(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
