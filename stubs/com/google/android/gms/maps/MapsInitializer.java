/*
 * Stand-in for Google Maps' MapsInitializer (play-services-maps, not served for support-library apps):
 * the stand-in maps need no set-up, so it answers success (0).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
