package com.mimevik.inloyal.referral.ui.data;

/**
 * Callback for the result of the referral api
 */
public interface ReferralCallback {
    void onSuccess(ReferralResponse response);

    /**
     * Gets a message string instead of a response object.
     */
    void onFailure(String msg);
}
