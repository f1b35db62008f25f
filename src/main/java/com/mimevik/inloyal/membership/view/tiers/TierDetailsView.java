package com.mimevik.inloyal.membership.view.tiers;

import com.mimevik.inloyal.customer_profile.data.ProfileResponse;

/**
 * Display operations the tier details presenter calls: progress, messages, loaded details and
 * ending a refresh.
 */
public interface TierDetailsView {
    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void showDetails(ProfileResponse response);

    void stopRefreshing();
}
