package com.zennoza.android.sdk.services.resources.gps;

import android.content.Context;

import com.zennoza.android.sdk.services.resources.gps.impl.GPSService;

public class GPSServices {

    private GPSServices() {
    }

    public static IGPSService getGpsService(Context context) {
        return new GPSService(context.getApplicationContext());
    }
}
