/*
 * Shows a merchant's stores as markers on a Google map. onCreate reads the parcelled location list
 * and the merchant data id from the intent, colours the toolbar and status bar from the membership
 * card, and requests the map fragment asynchronously. onMapReady then places one marker per
 * location and centres the camera. The locations list is shared between these steps, and the map
 * is requested only when that list arrived.
 */
package com.mimevik.inloyal.store_locator.ui;

import android.graphics.Color;
import android.os.Bundle;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.store_locator.data.StoreLocationData;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class StoreLocMapActivity extends ToolbarActivity implements OnMapReadyCallback {

    private SupportMapFragment mapFragment;
    String merchantDataId;
    ArrayList<StoreLocationData> locations;
    MembershipCardData membershipCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_store_loc_map);
        if (getIntent().getExtras() != null) {
            locations = getIntent().getExtras().getParcelableArrayList("storeLocator");
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            // The card fetched here is where applyMembershipColor reads its colour code from.
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId, this);
        }
        applyMembershipColor();
        if (locations != null) {
            try {
                initMap();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void applyMembershipColor() {
        tvTitle.setText(R.string.dash_store);
        // The colour code is expected without a leading hash, so one is prepended before parsing,
        // e.g. "1A2B3C" becomes "#1A2B3C".
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());
    }

    private void initMap() {
        // The null check keeps getMapAsync from being registered more than once for the same
        // fragment.
        if (mapFragment == null) {
            mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(com.mimevik.inloyal.R.id.map));
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        int length = locations.size();
        double latitude = 0.0;
        double longitude = 0.0;
        // Locations without coordinates reuse the previous position
        for (int i = 0; i < length; i++) {
            // Only the latitude is checked for emptiness; a non-empty latitude means both strings
            // are parsed. For example, with A at 12.9,77.6 followed by B with no coordinates, both
            // markers land on 12.9,77.6, and a location with no coordinates before any other lands
            // on 0,0.
            if (!locations.get(i).getLatitude().equals("")) {
                latitude = Double.parseDouble(locations.get(i).getLatitude());
                longitude = Double.parseDouble(locations.get(i).getLongitude());
                googleMap.addMarker(new MarkerOptions().title(locations.get(i).getLocationName()).snippet(locations.get(i).getAddress())
                        .position(new LatLng(latitude, longitude)));
            } else {
                googleMap.addMarker(new MarkerOptions().title(locations.get(i).getLocationName()).snippet(locations.get(i).getAddress())
                        .position(new LatLng(latitude, longitude)));
            }
        }
        // The camera centres at zoom 10 on the last coordinates parsed in the loop, or on 0,0 if
        // no location had a latitude.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10f));

    }
}
