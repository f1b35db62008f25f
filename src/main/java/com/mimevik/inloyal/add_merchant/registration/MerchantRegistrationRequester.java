package com.mimevik.inloyal.add_merchant.registration;

import android.content.Context;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.model.EmptyRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.MerchantRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.RegistrationResponseEnvelope;
import com.mimevik.inloyal.add_merchant.network.NetworkMerchantRegistration;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.network.NetworkLogin;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Merchant registration requester.
 */
public class MerchantRegistrationRequester {
    /**
     * Register merchant.
     *
     * @param customerId           the customer id
     * @param merchantId           the merchant id
     * @param loyaltyId            the loyalty id
     * @param engineType           the engine type
     * @param firstname            the firstname
     * @param lastname             the lastname
     * @param mobileNumber         the mobile number
     * @param emailAddress         the email address
     * @param city                 the city
     * @param pinCode              the pin code
     * @param loginAttribute1      the login attribute 1
     * @param loginAttribute2      the login attribute 2
     * @param loginAttribute3      the login attribute 3
     * @param loginAttribute4      the login attribute 4
     * @param platform             the platform
     * @param isMobileNumberChanged the is mobile number changed
     * @param dob                  the dob
     * @param gender               the gender
     * @param maritalSts           the marital sts
     * @param tier                 the tier
     * @param dom                  the dom
     * @param sdob                 the sdob
     * @param refCode              the ref code
     * @param callback            the callback
     * @param context              the context
     */
    public void registerMerchant(String customerId,
                               String merchantId,
                               String loyaltyId,
                               String engineType,
                               String firstname,
                               String lastname,
                               String mobileNumber,
                               String emailAddress,
                               String city,
                               String pinCode,
                               String loginAttribute1,
                               String loginAttribute2,
                               String loginAttribute3,
                               String loginAttribute4,
                               String platform,
                               String isMobileNumberChanged,
                               String dob,
                               String gender,
                               String maritalSts,
                               String tier,
                               String dom,
                               String sdob,
                               String refCode,
                               final MerchantRegistrationCallback callback,
                               final Context context) {

        NetworkMerchantRegistration api;
        api = ApiClient.getRetrofit(context).create(NetworkMerchantRegistration.class);
        api.addMerchant(customerId,
                merchantId,
                loyaltyId,
                engineType,
                firstname,
                lastname,
                mobileNumber,
                emailAddress,
                city,
                pinCode,
                loginAttribute1,
                loginAttribute2,
                loginAttribute3,
                loginAttribute4,
                platform,
                isMobileNumberChanged,
                // id, otp, mobile_verified
                "",
                "",
                "1",
                dob,
                gender,
                maritalSts,
                tier,
                dom,
                sdob,
                refCode)
                .enqueue(new Callback<MerchantRegistrationResponse>() {
                    @Override
                    public void onResponse(Call<MerchantRegistrationResponse> call, final Response<MerchantRegistrationResponse> response1) {
                        final MerchantRegistrationResponse response = response1.body();
                        if (response != null) {
                            callback.onRegistered(response);
                        } else {
                            callback.onError(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<MerchantRegistrationResponse> call, Throwable t) {
                        if (t instanceof IOException) {
                            callback.onError(context.getString(R.string.alert_net));
                        } else {
                            callback.onError(t.toString());
                        }
                    }
                });
    }

    /**
     * Update login attribute.
     *
     * @param customerId      the customer id
     * @param merchantId      the merchant id
     * @param loyaltyId       the loyalty id
     * @param engineType      the engine type
     * @param loginAttribute1 the login attribute 1
     * @param loginAttribute2 the login attribute 2
     * @param loginAttribute3 the login attribute 3
     * @param loginAttribute4 the login attribute 4
     * @param tier            the tier
     * @param callback       the callback
     * @param context         the context
     */
    public void updateLoginAttribute(String customerId,
                           String merchantId,
                           String loyaltyId,
                           String engineType,
                           String loginAttribute1,
                           String loginAttribute2,
                           String loginAttribute3,
                           String loginAttribute4,
                           String tier,
                           final MerchantRegistrationCallback callback,
                           final Context context) {

        NetworkMerchantRegistration api;
        api = ApiClient.getRetrofit(context).create(NetworkMerchantRegistration.class);
        api.updateMerchantLoginAttribute(customerId,
                merchantId,
                loyaltyId,
                engineType,
                loginAttribute1,
                loginAttribute2,
                loginAttribute3,
                loginAttribute4,
                tier,
                "1")
                .enqueue(new Callback<EmptyRegistrationResponse>() {
                    @Override
                    public void onResponse(Call<EmptyRegistrationResponse> call, Response<EmptyRegistrationResponse> response2) {
                        EmptyRegistrationResponse response = response2.body();
                        callback.onLoginAttributeUpdated(response);
                    }

                    @Override
                    public void onFailure(Call<EmptyRegistrationResponse> call, Throwable t) {
                        if (t instanceof IOException) {
                            callback.onError(context.getString(R.string.alert_net));
                        } else {
                            callback.onError(t.toString());
                        }
                    }
                });
    }

    /**
     * Fetch merchant fields.
     *
     * @param merchantId    the merchant id
     * @param otherMerchant the other merchant
     * @param loyaltyId     the loyalty id
     * @param callback     the callback
     * @param context       the context
     */
    public void fetchMerchantFields(String merchantId,
                                  String otherMerchant,
                                  String loyaltyId,
                                  final MerchantFieldsCallback callback,
                                  final Context context) {

        NetworkMerchantRegistration api;
        api = ApiClient.getRetrofit(context).create(NetworkMerchantRegistration.class);
        api.getFields(merchantId, "1", otherMerchant, loyaltyId)
                .enqueue(new Callback<RegistrationResponseEnvelope>() {
                    @Override
                    public void onResponse(Call<RegistrationResponseEnvelope> call, final Response<RegistrationResponseEnvelope> response1) {
                        RegistrationResponseEnvelope response = response1.body();
                        callback.onFieldsLoaded(response);
                    }

                    @Override
                    public void onFailure(Call<RegistrationResponseEnvelope> call, Throwable t) {
                        if (t instanceof IOException) {
                            callback.onError(context.getString(R.string.alert_net));
                        } else {
                            callback.onError(t.toString());
                        }
                    }
                });
    }



    /**
     * Request otp.
     *
     * @param customerId the customer id
     * @param merchantId the merchant id
     * @param loyaltyId  the loyalty id
     * @param callback  the callback
     * @param context    the context
     */
    public void requestOtp(String customerId,
                         String merchantId,
                         String loyaltyId,
                         final MerchantRegistrationCallback callback,
                         final Context context) {

        NetworkLogin api;
        api = ApiClient.getRetrofit(context).create(NetworkLogin.class);
        api.getOtp(customerId, "1", merchantId, loyaltyId)
                .enqueue(new Callback<IdResponse>() {
                    @Override
                    public void onResponse(Call<IdResponse> call, Response<IdResponse> response1) {
                        IdResponse response = response1.body();
                        callback.onOtpReceived(response);
                    }

                    @Override
                    public void onFailure(Call<IdResponse> call, Throwable t) {
                        if (t instanceof IOException) {
                            callback.onError(context.getString(R.string.alert_net));
                        } else {
                            callback.onError(t.toString());
                        }
                    }
                });
    }
}
