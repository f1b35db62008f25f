/*
 * Shows the shared sort options in a list on the Sort page and stores the key of the tapped option
 * in a static field, which SortRefineActivity reads when it applies the filters or when the user
 * leaves the screen. The option list is filled once per process. The list is tinted with the host
 * activity's membership card colour, and pull-to-refresh is switched off.
 */
package com.mimevik.inloyal.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.submitbill.adapter.CommonSearchAdapter;
import com.mimevik.inloyal.submitbill.data.BillOption;

public class SortFragment extends Fragment implements FilterSelections {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.txt_no_data)
    TextView tvNoData;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    Context context;

    private MembershipCardData membershipCard;

    /**
     * Key of the last tapped sort option; empty means no sort was chosen. It is static, so it
     * outlives this fragment and SortRefineActivity can read it.
     */
    static String selectedSortId = "";

    /**
     * Held in a static field; onDestroyView clears it only while it is still the adapter attached
     * to this view.
     */
    static CommonSearchAdapter  searchAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recycler_view, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();

        // populate sort options if not already done
        if(sortOptions.size() == 0) {
            // sortOptions is a shared static list, so without this check each recreated view would
            // append the six options again.
            populateSortOptions();
        }

        tvNoData.setVisibility(View.INVISIBLE);
        // Assumes the host is SortRefineActivity; any other host makes this cast throw. The card
        // returned may be null.
        membershipCard = ((SortRefineActivity)getActivity()).getMembershipCard();

        swipeRefreshLayout.setRefreshing(false);
        // disable pull to refresh
        swipeRefreshLayout.setEnabled(false);

        setupRecyclerView();

        return rootView;
    }

    private void populateSortOptions(){
        sortOptions.add(new BillOption(AppConstants.OfferSortType.POPULARITY.code, "Popularity", ""));
        sortOptions.add(new BillOption(AppConstants.OfferSortType.NEW.code, "New", ""));
        sortOptions.add(new BillOption(AppConstants.OfferSortType.EXPIRE_SOON.code, "Expiring Soon", ""));
        sortOptions.add(new BillOption(AppConstants.OfferSortType.DISCOUNT.code, "Discount", ""));
        sortOptions.add(new BillOption(AppConstants.OfferSortType.PRICE_LOW_HIGH.code, "Price: Low-High", ""));
        sortOptions.add(new BillOption(AppConstants.OfferSortType.PRICE_HIGH_LOW.code, "Price: High-Low", ""));
    }
    private void setupRecyclerView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        int color = 0;
        if (membershipCard != null) {
            // Colour stays 0 without a card. With a card, a '#' is put in front of the stored
            // code, so the code must be hex such as 1A2B3C or parseColor throws.
            color = Color.parseColor("#"+membershipCard.getMembershipColorCode());
        }

        searchAdapter = new CommonSearchAdapter(context, color, sortOptions,
                new CommonSearchAdapter.SelectionListener() {
                    @Override
                    public void onItemSelected(BillOption billOption) {
                        // Only the key is kept; SortRefineActivity passes it out as sort_id.
                        selectedSortId = billOption.getKey();
                    }
                });
        mRecyclerView.setAdapter(searchAdapter);
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only if it still belongs to this fragment's list.
        if (mRecyclerView != null && searchAdapter == mRecyclerView.getAdapter()) {
            searchAdapter = null;
        }
        super.onDestroyView();
    }


}
