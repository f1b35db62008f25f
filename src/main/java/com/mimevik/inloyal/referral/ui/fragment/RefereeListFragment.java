/*
 * Shows the referees stored locally for the current card's merchant and lets a swipe-down refresh
 * fetch fresh referral details from the server. onCreateView binds the views, reads the card from
 * the hosting ReferralActivity and fills the list from the database. onRefresh starts a network
 * fetch with this fragment as the callback. onSuccess writes the results and a refresh time to the
 * database and then rebuilds the list from it, while onFailure only stops the spinner.
 */
package com.mimevik.inloyal.referral.ui.fragment;

import android.content.Context;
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
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.referral.ui.ReferralActivity;
import com.mimevik.inloyal.referral.ui.adapter.ReferralAdapter;
import com.mimevik.inloyal.referral.ui.data.ReferralCallback;
import com.mimevik.inloyal.referral.ui.data.ReferralResponse;
import com.mimevik.inloyal.referral.ui.mvp.ReferralDetailsFetcher;
import com.mimevik.inloyal.utils.TokenManager;

import java.util.Date;
import java.util.List;

public class RefereeListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ReferralCallback {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Shared Realm instance that the list is always read from, so the screen shows what was last
     * saved rather than the raw response.
     */
    RealmDatabase database;

    private Context context;
    private String merchantId;
    private MembershipCardData membershipCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.tier_fragment, container, false);
        ButterKnife.bind(this,view);

        // The card must be read before merchantId, which is taken from it; the cast assumes the
        // fragment is hosted by ReferralActivity.
        context = getActivity();
        membershipCard = ((ReferralActivity) getActivity()).getMembershipCardData();
        merchantId = membershipCard.getMerchantId();
        database = RealmDatabase.getInstance(context);
        swipeContainer.setOnRefreshListener(this);

        // Fills the list straight away from whatever is already stored, before any refresh has
        // run.
        loadReferrals();

        return view;
    }


    /**
     * Re-queries the database on every call and attaches a new adapter and layout manager, so it
     * is used both for the first display and after each refresh.
     */
    public void loadReferrals() {

        List referees = database.getReferees(merchantId);
        if (!referees.isEmpty()) {
            ReferralAdapter adapter = new ReferralAdapter(getActivity(),
                    referees, new ReferralAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }
            });
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
            txtNoData.setVisibility(View.GONE);
        }
        else{
            // With no stored referees, the swipe container is shown together with the "No Data
            // Found." text.
            swipeContainer.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText("No Data Found.");
        }
    }


    @Override
    public void onRefresh() {

        // The customer token is passed as the customer id, and the loyalty program id comes from
        // the same card as merchantId.
        new ReferralDetailsFetcher().fetchReferralDetails(context, TokenManager.getInstance(context).getCustomerToken(), merchantId, membershipCard.getLoyaltyProgramId(), this);
    }

    @Override
    public void onSuccess(ReferralResponse response) {

        // Only an exact "Success" status counts; any other value goes to onFailure, which hides
        // the indicator, and the code below still runs.
        if (response.getStatus().equals("Success")) {

            // Referral data is saved even when the referee list is empty, so the code screen also
            // gets the newest record.
            database.saveObject(response.getResponse().getReferralData());

            if (response.getResponse().getRefereeList() != null && !response.getResponse().getRefereeList().isEmpty()) {
                // A null or empty referee list leaves the referees already stored untouched.
                database.saveRecords(response.getResponse().getRefereeList());
            }

            // Stores the time under the referral category and this merchant, the key that
            // ReferralFragment's cache check reads.
            DatabaseSync.saveRefreshTime(membershipCard.getMerchantId(), AppConstants.CategoryId.CATEGORY_ID_REFERRAL.categoryId, new Date(), database);
        } else {
            onFailure(response.getStatusDescription());
        }
        hideRefreshIndicator();
        // Rebuilds the list from the database after both branches, so a failed status still shows
        // the stored data.
        loadReferrals();
    }

    @Override
    public void onFailure(String message) {
        hideRefreshIndicator();
    }

    /**
     * Turns the spinner off only when one is showing, so calling it twice in a row is harmless.
     */
    private void hideRefreshIndicator() {
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }


}
