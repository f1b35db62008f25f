/*
 * Sends a profile update through Retrofit and reports the result to a ProfileUpdateCallback.
 * updateProfile builds the service from ApiClient's Retrofit, adds the fixed platform,
 * mobile_verified and appVersion values, and enqueues the call. The method returns before either
 * callback fires.
 */
package com.mimevik.inloyal.customer_profile.update;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.customer_profile.data.ProfileResponse;
import com.mimevik.inloyal.customer_profile.network.NetworkUpdateProfile;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdater {

    public void updateProfile(final Context context, String customerId, String merchantId,
                              String firstName, String lastName, String emailAddress, String mobile,
                              String dob, String gender, String maritalStatus, String weddingDate,
                              String spouseDob, String city, String pinCode,
                              String isMobileNumberChanged, String id, String otp,
                              String transactionType, String loyaltyId, String engineType,
                              String loginAttribute1, String loginAttribute2,
                              String loginAttribute3, String loginAttribute4,
                              String currentTier, final ProfileUpdateCallback callback) {
        NetworkUpdateProfile update = ApiClient
                .getRetrofit(context).create(NetworkUpdateProfile.class);
        // Order is positional: the literal 1 goes to platform (14th) and mobile_verified (19th),
        // weddingDate goes to anniversary_date, and the version name is inserted between loyaltyId
        // and engineType.
        update.updateProfileInformation(customerId, merchantId, firstName, lastName, emailAddress,
                mobile, dob, gender, maritalStatus, weddingDate, spouseDob, city, pinCode, "1",
                isMobileNumberChanged, id, otp, transactionType, "1", loyaltyId,
                AppUtils.getAppVersionName(context), engineType, loginAttribute1,
                loginAttribute2, loginAttribute3, loginAttribute4, currentTier)
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call,
                                           Response<ProfileResponse> response) {
                        // body() is null for a non-2xx status or an empty body, so an HTTP error
                        // reaches the caller only as the generic something_wrong text. A 2xx reply
                        // whose statusCode reports failure still goes to onRegistered.
                        ProfileResponse registrationData = response.body();
                        if (registrationData != null) {
                            callback.onRegistered(registrationData);
                        } else {
                            callback.onError(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        // IOException covers network and connection failures, which are shown as
                        // the no-network alert; any other throwable, such as a conversion error,
                        // is passed up as its toString text.
                        if (t instanceof IOException) {
                            callback.onError(context.getString(R.string.alert_net));
                        } else {
                            callback.onError(t.toString());
                        }
                    }
                });
    }
}
