package com.mimevik.inloyal.membership.view.tiers;

import com.mimevik.inloyal.customer_profile.data.ProfileResponse;

/**
 * Receives a tier details response, or an error message ready to show.
 */
public interface TierDetailsCallback {
    void onDetailsLoaded(ProfileResponse response);

    void onFailure(String error);
}
