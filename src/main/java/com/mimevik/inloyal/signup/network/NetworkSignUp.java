/*
 * Declares the Retrofit endpoints the sign-up flow calls: one requests an OTP for a mobile number,
 * one looks up pin codes, and one registers the customer. Each method only builds a Call, and the
 * caller must enqueue or execute it, as SelectCityActivity does with getPinCode. The base URL
 * comes from whichever Retrofit instance creates the interface.
 */
package com.mimevik.inloyal.signup.network;

import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.signup.data.PinCodeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkSignUp {

    /**
     * Sends its three values as URL query parameters even though the request is a POST, so the
     * body stays empty.
     */
    @POST("getOtp")
    Call<IdResponse> getOtp(@Query("mobile_number") String mobile_number,
                             @Query("platform") String platform,
                             @Query("transactionType") String transactionType);

    /**
     * Also query-only; isMasterPincodeRequired receives the request type chosen by
     * SelectCityActivity.
     */
    @POST("getPincode")
    Call<PinCodeResponse> getPinCode( @Query("pin_code") String pin_code,
                                      @Query("isMasterPincodeRequired") String isMasterPincodeRequired,
                                      @Query("platform") String platform);

    /**
     * FormUrlEncoded puts each Field below into an application/x-www-form-urlencoded body, and a
     * null argument is left out of that body.
     */
    @FormUrlEncoded
    @POST("registerCustomer")
    Call<LoginApiResponse> userSignUp(@Field("first_name") String first_name,
                                      @Field("last_name") String last_name,
                                      @Field("mobile_number") String mobile_number,
                                      @Field("email_address") String email_address,
                                      @Field("customer_city") String customer_city,
                                      @Field("pin_code") String pin_code,
                                      @Field("transactionType") String transactionType,
                                      @Field("platform") String platform,
                                      @Field("mobile_verified") String mobile_verified,
                                      @Field("grant_type") String grant_type,
                                      @Field("client_id") String client_id,
                                      @Field("client_secret") String client_secret,
                                      @Field("phone") String phone);

}
