/*
 * Stand-in for Google Maps' UiSettings (play-services-maps, not served for support-library apps): the
 * map's controls, which the text-only stand-in map does not draw.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
