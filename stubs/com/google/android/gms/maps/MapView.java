/*
 * Stand-in for Google Maps' MapView (play-services-maps, not served for support-library apps). A map
 * renderer is not rebuilt: the view draws no tiles, shows each marker as a line of text, and reads
 * out the camera's target and zoom as its content description.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MapView extends FrameLayout {
    final LinearLayout markers;
    private final GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
        markers = new LinearLayout(context);
        markers.setOrientation(LinearLayout.VERTICAL);
        addView(markers);
        map = new GoogleMap(this);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /** As the real map, the callback comes later on the main thread, never within this call. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
