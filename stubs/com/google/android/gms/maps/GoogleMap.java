/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps, not served for support-library apps): the
 * markers and camera of one MapView, shown by that view as text.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView line = new TextView(view.getContext());
        line.setTextColor(Color.BLACK);
        LatLng at = options.getPosition();
        line.setText(options.getTitle() + " – " + options.getSnippet() + " (" + at.latitude + "," + at.longitude + ")");
        view.markers.addView(line);
        return new Marker();
    }

    public void clear() {
        view.markers.removeAllViews();
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target;
        view.setContentDescription(target.latitude + "," + target.longitude + " zoom " + update.zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
