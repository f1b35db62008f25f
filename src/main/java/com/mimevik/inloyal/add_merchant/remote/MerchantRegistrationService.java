/*
 * Sends the add-merchant registration and OTP requests through Retrofit interfaces created from
 * ApiClient's Retrofit instance, and reports each outcome to a MerchantRegistrationCallback. Both
 * calls are enqueued, so each method returns before any reply exists. A parsed body goes to
 * onRegistered or onOtpSent. A null body or a transport failure becomes onError2 with a readable
 * message. Only the registration path hides the loading indicator through AppUtils.
 */
package com.mimevik.inloyal.add_merchant.remote;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.model.MerchantRegistrationResponse;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationCallback;
import com.mimevik.inloyal.add_merchant.network.NetworkMerchantRegistration;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.network.NetworkLogin;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MerchantRegistrationService {

    public void registerMerchant(final Context context, String countryCode, String mobileNo, String
            email, String contactName, String category, String organization, String flagTandC,
                                 String memberRefNo, String merchantId, String referralLoyaltyId, String otp,
                                 String pin, String reenterPin, String gender, String physicalAdd1,
                                 String physicalAdd2, String physicalCity, String registrationFlag,
                                 String physicalState, String physicalCountry, String dob,
                                 String attribute1, String attribute2, String attribute3, String attribute4,
                                 final MerchantRegistrationCallback callback) {
        Retrofit retrofit = ApiClient.getRetrofit(context);
        NetworkMerchantRegistration networkMerchantRegistration = retrofit.create
                (NetworkMerchantRegistration.class);
        // Besides the caller's fields, the request carries the add-merchant transaction type code
        // and a fixed "1" in the slot after it. These positional arguments must stay in the order
        // of NetworkMerchantRegistration.mobileVerification.
        Call<MerchantRegistrationResponse> responseCall = networkMerchantRegistration.mobileVerification
                (countryCode, mobileNo, email, contactName, category, organization, flagTandC,
                        memberRefNo, merchantId, referralLoyaltyId, otp, pin, reenterPin, gender,
                        physicalAdd1, physicalAdd2, physicalCity, registrationFlag,
                        AppConstants.TransactionType.TRANSACTION_TYPE_ADD_MERCHANT.code, "1",
                        physicalState, physicalCountry, dob, attribute1, attribute2, attribute3, attribute4);
        responseCall.enqueue(new Callback<MerchantRegistrationResponse>() {
            @Override
            public void onResponse(Call<MerchantRegistrationResponse> call, Response<MerchantRegistrationResponse> response) {
                AppUtils.hideLoading();
                // Retrofit's body() is null for an unsuccessful HTTP status. In that case
                // onRegistered is never called, and the generic something_wrong text is reported
                // instead.
                MerchantRegistrationResponse registrationResponse = response.body();
                if (registrationResponse != null) {
                    callback.onRegistered(registrationResponse);
                } else {
                    callback.onError2(context.getString(R.string.something_wrong));
                }

            }

            @Override
            public void onFailure(Call<MerchantRegistrationResponse> call, Throwable t) {
                AppUtils.hideLoading();
                // An IOException means the server could not be reached or read, for example with
                // no connectivity or a timeout, and gets the localized network alert. Any other
                // Throwable is shown through its toString.
                if (t instanceof IOException)
                    callback.onError2(context.getString(R.string.alert_net));
                else
                    callback.onError2(t.toString());
            }
        });

    }

    public void requestOtpFromNetwork(final Context context,final String merchantId,final String
            countryCode,final String mobileNumber,final MerchantRegistrationCallback callback) {
        Retrofit retrofit = ApiClient.getRetrofit(context);
        NetworkLogin networkLogin = retrofit.create(NetworkLogin.class);
        // The OTP request goes through NetworkLogin.getOtp, with a fixed "1" as its second
        // argument.
        Call<IdResponse> responseCall = networkLogin.getOtp(merchantId, "1",countryCode,mobileNumber);
        responseCall.enqueue(new Callback<IdResponse>() {
            @Override
            public void onResponse(Call<IdResponse> call, Response<IdResponse> response) {
                IdResponse idResponse = response.body();
                // Same null-body rule as in registerMerchant: only a parsed reply reaches
                // onOtpSent.
                if (idResponse != null) {
                    callback.onOtpSent(idResponse);
                } else {
                    callback.onError2(context.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<IdResponse> call, Throwable t) {

                // Same IOException split as in registerMerchant. The presenter's onError2 hides
                // the loading indicator for this path.
                if (t instanceof IOException)
                    callback.onError2(context.getString(R.string.alert_net));
                else
                    callback.onError2(t.toString());
            }
        });
    }

}
