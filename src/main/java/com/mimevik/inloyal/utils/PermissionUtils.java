/*
 * Runtime permission checks for reading storage, coarse location and the camera. Each method
 * returns true when the permission is already granted. Otherwise it starts the system request and
 * returns false, and the user's answer later arrives in the activity's onRequestPermissionsResult
 * with request code 502 for storage, 503 for location or 501 for the camera.
 */
package com.mimevik.inloyal.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils
{
    public static boolean checkStoragePermission(final Activity activity)
    {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // Both branches send the same request, so the rationale check does not change the
            // outcome, and no rationale screen is shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 502);
            }
            else
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 502);
            }
            // False means only that a request has been started, not that the user refused it.
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * This follows the same pattern as the storage check, using code 503. Only coarse location is
     * checked, so it alone is enough for a true result.
     */
    public static boolean checkLocationPermission(final Activity activity)
    {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 503);
            } else
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 503);
            }
            return false;
        } else
        {
            return true;
        }
    }
    /**
     * This follows the same pattern as the storage check, using request code 501 for the camera.
     */
    public static boolean checkCameraPermission(final Activity activity)
    {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA))
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 501);

            } else
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 501);
            }
            return false;
        }
        else
        {
            return true;
        }
    }

}
