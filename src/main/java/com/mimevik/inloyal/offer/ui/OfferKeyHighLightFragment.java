/*
 * Lists up to five key highlights of the offer held by the hosting OfferDetailsActivity, one row
 * each, in order from the first to the fifth. onCreateView binds the container, takes an inflater
 * from the activity and, when the offer is not null, calls showKeyHighlights. That method passes
 * each highlight to addHighlightRow. The row field ends up pointing at the most recently added
 * row. showKeyHighlights then uses it to adjust the divider when only one row exists.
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
import com.mimevik.inloyal.offer.data.OfferResponse;

public class OfferKeyHighLightFragment extends Fragment {

    @BindView(R.id.lin_container)
    LinearLayout linContainer;
    View row;
    private LayoutInflater inflater;

    public OfferKeyHighLightFragment() {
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
            showKeyHighlights(offerResponse);
        }


        return view;
    }

    private void showKeyHighlights(OfferResponse offerResponse) {
        if (offerResponse.getKeyHighlight1() != null) {
            // Both null and empty highlights are skipped. For example, if highlights 1 and 3 are
            // set and the rest are empty, two rows are added.
            if (!offerResponse.getKeyHighlight1().equals("")) {
                addHighlightRow(offerResponse.getKeyHighlight1());
            }
        }

        if (offerResponse.getKeyHighlight2() != null) {
            if (!offerResponse.getKeyHighlight2().equals("")) {
                addHighlightRow(offerResponse.getKeyHighlight2());
            }
        }

        if (offerResponse.getKeyHighlight3() != null) {
            if (!offerResponse.getKeyHighlight3().equals("")) {
                addHighlightRow(offerResponse.getKeyHighlight3());
            }
        }

        if (offerResponse.getKeyHighlight4() != null) {
            if (!offerResponse.getKeyHighlight4().equals("")) {
                addHighlightRow(offerResponse.getKeyHighlight4());
            }
        }

        if (offerResponse.getKeyHighlight5() != null) {
            if (!offerResponse.getKeyHighlight5().equals("")) {
                addHighlightRow(offerResponse.getKeyHighlight5());
            }
        }

        // With exactly one child, row is that only row, so its horizontal divider is made
        // invisible. Unlike GONE, INVISIBLE still keeps the divider's space.
        if (linContainer.getChildCount() == 1) {
            if (row != null) {
                row.findViewById(R.id.view_horizontal).setVisibility(View.INVISIBLE);
            }
        }

    }

    private void addHighlightRow(String keyHighlights) {
        // The row is inflated without a parent and then attached by addView. Each call overwrites
        // row.
        row = inflater.inflate(R.layout.row_offer_key_highlight, null);
        TextView tvKeyHighlights = row.findViewById(R.id.tv_key_high_light);
        tvKeyHighlights.setText(keyHighlights);
        linContainer.addView(row);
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
