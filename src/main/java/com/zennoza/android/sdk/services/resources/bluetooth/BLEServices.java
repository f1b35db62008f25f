package com.zennoza.android.sdk.services.resources.bluetooth;

import android.content.Context;

import com.zennoza.android.sdk.services.resources.bluetooth.impl.BLEService;

public class BLEServices {

    private BLEServices() {
    }

    public static IBLEService getBleService(Context context) {
        return new BLEService(context.getApplicationContext());
    }
}
