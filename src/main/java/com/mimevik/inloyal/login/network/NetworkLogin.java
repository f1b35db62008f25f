/*
 * Declares the Retrofit endpoints the login flow uses: asking for a one-time password for a mobile
 * number, verifying that password, checking a Facebook account against the customer records, and
 * registering a customer who signs up through Facebook. Each method returns an unexecuted Call, so
 * the caller decides whether to run it now or enqueue it. Bodies map to IdResponse or
 * LoginApiResponse through the converter configured on the Retrofit instance. checkOtp and
 * userSignUpFacebook both send an "id" field next to the OTP, and that field carries the
 * transaction id.
 */
package com.mimevik.inloyal.login.network;

import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkLogin {

    @FormUrlEncoded
    @POST("registerCustomer")
    Call<LoginApiResponse> userSignUpFacebook(@Field("facebookId") String faceBookId, @Field("id") String mobileNo,
                                              @Field("otp") String otpId, @Field("first_name") String firstName,
                                              @Field("last_name") String lastName, @Field("mobile_number") String mobile_number,
                                              @Field("email_address") String emailAddress, @Field("customer_city") String customerCity,
                                              @Field("pin_code") String pinCode, @Field("transactionType") String transactionType,
                                              @Field("platform") String platform, @Field("grant_type") String grant_type,
                                              @Field("client_id") String client_id, @Field("client_secret") String client_secret,
                                              @Field("phone") String phone);

    @POST("getOtp")
    Call<IdResponse> getOtp(@Query("mobile_number") String mobileNo, @Query("platform") String platformType, @Query("transactionType") String transactionType, @Query("merchant_id") String merchantId);

    /**
     * checkOtp and checkFacebookUser post to the same "loginCustomer" path and differ only in the
     * fields they send: mobile_number, otp and id here, facebookId in the other.
     */
    @FormUrlEncoded
    @POST("loginCustomer")
    Call<LoginApiResponse> checkOtp(@Field("mobile_number") String mobileNo, @Field("otp") String otp,
                                    @Field("id") String transactionId, @Field("transactionType") String transactionType,
                                    @Field("grant_type") String grantType, @Field("client_id") String clientId,
                                    @Field("client_secret") String clientSecret, @Field("phone") String phoneType,
                                    @Field("platform") String platformType);

    @FormUrlEncoded
    @POST("loginCustomer")
    Call<LoginApiResponse> checkFacebookUser(@Field("facebookId") String facebookId, @Field("platform") String platformType,
                                             @Field("grant_type") String grantType, @Field("client_id") String clientId,
                                             @Field("client_secret") String clientSecret, @Field("phone") String phoneType);
}
