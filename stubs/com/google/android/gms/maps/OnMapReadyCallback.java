/*
 * Stand-in for Google Maps (play-services-maps), whose support-library build is not served here. A
 * map renderer is not rebuilt: this is the callback a map view or fragment calls once its map is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
