/*
 * Shows store locations in a RecyclerView, one expandable row per location with its name, contact
 * details, address and a small map. onCreateViewHolder inflates a row and builds a ViewHolder,
 * which binds its views, starts its MapView and asks for the map asynchronously. onBindViewHolder
 * then fills in the texts, collapses the details and stores the location in the holder.
 * showLocation draws the marker and is called both from bind and from the map-ready callback, so
 * whichever of the two comes last places it.
 */
package com.mimevik.inloyal.store_locator.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.store_locator.data.StoreLocationData;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class StoreLocatorAdapter extends RecyclerView.Adapter<StoreLocatorAdapter.ViewHolder> {

    /**
     * Held by reference as passed in. If it is null, getItemCount reports no rows, so bindRow is
     * never reached with it.
     */
    List<StoreLocationData> locations;
    /**
     * Used only in the map-ready callback to initialise the maps library.
     */
    Context context;

    public StoreLocatorAdapter(Context context, List<StoreLocationData> locationList) {

        this.locations = locationList;
        this.context=context;
    }

    @Override
    public StoreLocatorAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(StoreLocatorAdapter.ViewHolder viewHolder, int i) {
        bindRow(viewHolder, i);
    }


    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store_locator, parent, false);

        ViewHolder holder = new ViewHolder(convertView);

        return holder;

    }

    /**
     * Rows are recycled, so every bind resets the details to collapsed with the plus icon. Without
     * this, a row scrolled into view could keep the previous location's expanded state.
     */
    public void bindRow(final ViewHolder holder, int position) {


        StoreLocationData currentItem = locations.get(position);

        holder.tvStoreName.setText(currentItem.getLocationName());

        if(currentItem.getPrimaryContactNumber() != "")
            holder.tvContactNo.setText(currentItem.getPrimaryContactNumber());

        if(currentItem.getPrimaryContactEmail() != "")
            holder.tvEmail.setText(currentItem.getPrimaryContactEmail());

        if(currentItem.getAddress() != "")
            holder.tvAddress.setText(currentItem.getAddress());

        holder.llExpandCollapse.setVisibility(View.GONE);
        holder.expanded = false;
        holder.imgExpand.setImageResource(R.drawable.add_green);

        // The location is stored before showLocation runs, so a map that becomes ready later still
        // finds it. If the map is not ready yet, showLocation returns early and the async callback
        // draws the marker instead.
        holder.mapItem = currentItem;
        holder.showLocation();



    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return (locations != null ? locations.size() : 0);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_contact_number)
        TextView tvContactNo;
        @BindView(R.id.tv_email)
        TextView tvEmail;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.img_expand)
        ImageView imgExpand;
        @BindView(R.id.map_view)
        MapView mapView;
        @BindView(R.id.llExpandCollapse)
        LinearLayout llExpandCollapse;
        @BindView(R.id.rl_contact_number)
        RelativeLayout rlContactNumber;
        @BindView(R.id.rl_email)
        RelativeLayout rlEmail;
        @BindView(R.id.rl_address)
        RelativeLayout rlAddress;

        /**
         * Whether llExpandCollapse is showing. Only the header click listener and bindRow change
         * it.
         */
        boolean expanded = false;
        View rootView;
        /**
         * Stays null until the async map callback runs. Until then, showLocation does nothing.
         */
        GoogleMap map;
        StoreLocationData mapItem;

        /**
         * Needs both a ready map and a bound location. It clears old markers so a recycled row
         * shows only its current store, then centres the camera at zoom 15 and adds one marker
         * with the name as title and the address as snippet. Double.parseDouble throws
         * NumberFormatException on non-numeric text, and longitude is read only when latitude is
         * non-empty.
         */
        private void showLocation() {
            if (map == null || mapItem == null)
                return;
            map.clear();
            // Locations without coordinates are shown at 0,0
            double lat = 0;
            double lang = 0;
            if (!mapItem.getLatitude().equals("")) {
                lat = Double.parseDouble(mapItem.getLatitude());
                lang = Double.parseDouble(mapItem.getLongitude());
            }
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lang), 15));
            map.addMarker(new MarkerOptions().position(new LatLng(lat, lang)).title(mapItem.getLocationName()).snippet(mapItem.getAddress()));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);

            if (mapView != null) {
                // The MapView is created with no saved state and resumed straight away, because
                // nothing else forwards lifecycle calls to it here.
                mapView.onCreate((Bundle) null);
                mapView.onResume();
                // Camera and marker are placed when the map becomes ready and on every bind, from
                // the row's bound location.
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        MapsInitializer.initialize(context);
                        googleMap.getUiSettings().setMapToolbarEnabled(true);
                        map = googleMap;
                        showLocation();
                    }
                });
            }

            // Tapping the header toggles the details. The icon is chosen from the old state before
            // the flag flips, so opening shows the less icon and closing restores add_green.
            RelativeLayout rlMall = (RelativeLayout) itemView.findViewById(R.id.rl_mall_name);
            rlMall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgExpand.setImageResource(expanded ? R.drawable.add_green : R.drawable.less);
                    if (expanded == true) {
                        expanded = false;
                        llExpandCollapse.setVisibility(View.GONE);
                    } else {
                        expanded = true;
                        llExpandCollapse.setVisibility(View.VISIBLE);
                    }

                }
            });

        }
    }
}
