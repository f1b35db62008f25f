/*
 * Logs the location result that a location SDK broadcast refers to. The request id extra from the
 * intent is used to fetch the stored result; a full location is logged as text, otherwise GPS
 * coordinates when those exist, and when no result is found the raw response extra is logged as a
 * warning.
 */
package com.mimevik.inloyal.getfocus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zennoza.android.sdk.common.FAInfoWrapper;
import com.zennoza.android.sdk.common.location.FAGPSData;
import com.zennoza.android.sdk.common.location.FALocation;
import com.zennoza.android.sdk.services.impl.LocationUtils;

public class LocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        FAInfoWrapper infoWrapper = LocationUtils.getLocationObject(context, intent.getStringExtra("com.zennoza.intent.extra.REQUEST_ID"));
        if (infoWrapper != null) {
            FALocation locationObj = infoWrapper.getLocationObject();
            // A full location takes precedence, and GPS latitude and longitude are logged only
            // when it is missing; when neither is available nothing is logged.
            if (locationObj.isLocationAvailable()) {
                Log.d("GetFocus", locationObj.toString());
            } else if (locationObj.isGpsAvailable()) {
                FAGPSData gpsData = locationObj.getGpsData();
                Log.d("GetFocus",gpsData.getLatitude() + ", " + gpsData.getLongitude());
            }
        } else {
            Log.w("GetFocus", "Location response: " + intent.getStringExtra("com.zennoza.intent.extra.LOCATION_RESPONSE"));
        }
    }

}
