/*
 * Receives a profile update's outcome: the parsed reply, or an error message.
 */
package com.mimevik.inloyal.customer_profile.update;

import com.mimevik.inloyal.customer_profile.data.ProfileResponse;

public interface ProfileUpdateCallback {
    void onRegistered(ProfileResponse registrationData);

    void onError(String msg);
}
