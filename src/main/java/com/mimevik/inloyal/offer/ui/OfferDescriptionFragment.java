/*
 * Shows the offer's long description as one row in a container. The offer is read from the hosting
 * OfferDetailsActivity when the view is created. onCreateView binds the view, takes an inflater
 * from the activity, then calls showLongDescription. No row is added if the offer or its long
 * description is null.
 */
package com.mimevik.inloyal.offer.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.offer.OfferDetailsActivity;
import com.mimevik.inloyal.offer.data.OfferResponse;

public class OfferDescriptionFragment extends Fragment {
    @BindView(R.id.lin_container)
    LinearLayout linContainer;
    /**
     * Holds the last row added; a new row is inflated each time the view is created.
     */
    View row;
    private LayoutInflater inflater;

    public OfferDescriptionFragment() {
        // Required empty public constructor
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
            showLongDescription(offerResponse);
        }


        return view;
    }

    private void showLongDescription(OfferResponse offerResponse) {
        if (offerResponse.getLongDescription() != null) {
            row = inflater.inflate(R.layout.row_offer_key_highlight, null);
            TextView tvKeyHighlights = row.findViewById(R.id.tv_key_high_light);
            ImageView ivBullet = row.findViewById(R.id.iv_bullet);
            // The highlight row layout is reused here, so its bullet is hidden to show plain text.
            // An empty description still gets a row; only null is skipped.
            ivBullet.setVisibility(View.GONE);
            tvKeyHighlights.setText(offerResponse.getLongDescription());

            linContainer.addView(row);

        }


    }


}
