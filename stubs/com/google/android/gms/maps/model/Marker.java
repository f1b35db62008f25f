/*
 * Stand-in for Google Maps' Marker (play-services-maps, not served for support-library apps): a marker
 * the stand-in map shows.
 */
package com.google.android.gms.maps.model;

public final class Marker {
}
