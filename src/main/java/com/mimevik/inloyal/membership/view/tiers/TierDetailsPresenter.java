/*
 * Loads tier details for the tier details screen and forwards the outcome to a TierDetailsView,
 * showing progress while the request runs. It acts both as the fetcher's callback and as the
 * swipe-to-refresh listener.
 */
package com.mimevik.inloyal.membership.view.tiers;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.mimevik.inloyal.customer_profile.data.ProfileResponse;

public class TierDetailsPresenter implements SwipeRefreshLayout.OnRefreshListener, TierDetailsCallback {
    Context context;
    TierDetailsView view;

    public TierDetailsPresenter(Context context, TierDetailsView view) {
        this.context = context;
        this.view = view;
    }

    public void loadTierDetails(String merchantId, String customerId, String loyaltyProgramId) {
        view.showProgress();
        new TierDetailsFetcher().fetchTierDetails(context, merchantId, customerId, loyaltyProgramId, this);
    }

    @Override
    public void onRefresh() {
        view.stopRefreshing();
    }

    @Override
    public void onDetailsLoaded(ProfileResponse response) {
        view.hideProgress();
        // Only an exact "Success" status shows the details; otherwise the status description is
        // shown as a message.
        if (response.getStatus().equals("Success"))
            view.showDetails(response);
        else
            view.showMessage(response.getStatusDescription());
    }

    @Override
    public void onFailure(String error) {
        view.hideProgress();
        view.showMessage(error);
    }
}
