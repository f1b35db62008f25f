/*
 * Lists the store locations of the offer held by the hosting OfferDetailsActivity, one row per
 * location showing its name, address and contact number. onCreateView binds the container, takes
 * an inflater from the activity and calls showLocations when the offer is not null.
 */
package com.mimevik.inloyal.offer.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.offer.OfferDetailsActivity;
import com.mimevik.inloyal.offer.data.OfferLocation;
import com.mimevik.inloyal.offer.data.OfferResponse;

public class OfferLocationFragment extends Fragment {

    private LayoutInflater inflater;

    @BindView(R.id.lin_container)
    LinearLayout linContainer;


    public OfferLocationFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offer_key_high_light, container, false);

        ButterKnife.bind(this, view);
        // The host must be an OfferDetailsActivity, or this cast throws ClassCastException.
        OfferResponse offerResponse = ((OfferDetailsActivity) getActivity()).getOfferResponse();
        this.inflater = LayoutInflater.from(getActivity());
        if (offerResponse != null) {
            showLocations(offerResponse);
        }

        return view;
    }

    private void showLocations(OfferResponse offerResponse) {
        // The location list must not be null. An empty list adds no rows.
        int size = offerResponse.getLocations().size();
        for (int i = 0; i < size; i++) {
            OfferLocation offerLocation = offerResponse.getLocations().get(i);
            View row2 = inflater.inflate(R.layout.row_offer_address, null);
            // Only the last row loses its divider line, and GONE frees the divider's space. With
            // three locations, this check hides the divider at i = 2.
            if (i == offerResponse.getLocations().size() - 1) {
                row2.findViewById(R.id.view_horizontal_line).setVisibility(View.GONE);
            }
            TextView tvLocationName = row2.findViewById(R.id.tv_location_name);
            TextView tvStoreAdd = row2.findViewById(R.id.tv_address);
            TextView tvStoreContact = row2.findViewById(R.id.tv_contact_number);

            tvLocationName.setText(offerLocation.getLocationName());
            // Address and contact are each prefixed with a string resource and a space. Through
            // string concatenation, a null value appears as the text null.
            tvStoreAdd.setText(getResources().getString(R.string.store_add) + " "+offerLocation.getAddress());
            tvStoreContact.setText(getResources().getString(R.string.store_cont) + " "+offerLocation.getPrimaryContactNumber());
            linContainer.addView(row2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


}
