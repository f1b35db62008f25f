package com.mimevik.inloyal.add_merchant.network;

import com.mimevik.inloyal.add_merchant.model.EmptyRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.MerchantRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.RegistrationResponseEnvelope;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The interface Network merchant registration.
 */
public interface NetworkMerchantRegistration {

    /**
     * Add merchant call.
     *
     * @param customerId           the customer id
     * @param merchantId           the merchant id
     * @param loyaltyId            the loyalty id
     * @param engineType           the engine type
     * @param first_name           the first name
     * @param last_name            the last name
     * @param mobile_number        the mobile number
     * @param email_address        the email address
     * @param city_name            the city name
     * @param pin_code             the pin code
     * @param loginAttribute1      the login attribute 1
     * @param loginAttribute2      the login attribute 2
     * @param loginAttribute3      the login attribute 3
     * @param loginAttribute4      the login attribute 4
     * @param platform             the platform
     * @param isMobileNumberChanged the is mobile number changed
     * @param id                   the id
     * @param otp                  the otp
     * @param mobileVerified       the mobile verified
     * @param dob                  the dob
     * @param gender               the gender
     * @param maritalSts           the marital sts
     * @param tier                 the tier
     * @param dom                  the dom
     * @param sdob                 the sdob
     * @param refCode              the ref code
     * @return the call
     */
    @POST("addMerchant")
    Call<MerchantRegistrationResponse> addMerchant(@Query("customer_id") String customerId,
                                                   @Query("merchant_id") String merchantId,
                                                   @Query("loyalty_id") String loyaltyId,
                                                   @Query("engine_type") String engineType,
                                                   @Query("first_name") String first_name,
                                                   @Query("last_name") String last_name,
                                                   @Query("mobile_number") String mobile_number,
                                                   @Query("email_address") String email_address,
                                                   @Query("city_name") String city_name,
                                                   @Query("pin_code") String pin_code,
                                                   @Query("login_attribute1") String loginAttribute1,
                                                   @Query("login_attribute2") String loginAttribute2,
                                                   @Query("login_attribute3") String loginAttribute3,
                                                   @Query("login_attribute4") String loginAttribute4,
                                                   @Query("platform") String platform,
                                                   @Query("isMobileNumberChanged") String isMobileNumberChanged,
                                                   @Query("id") String id,
                                                   @Query("otp") String otp,
                                                   @Query("mobile_verified") String mobileVerified,
                                                   @Query("date_of_birth") String dob,
                                                   @Query("gender") String gender,
                                                   @Query("marital_status") String maritalSts,
                                                   @Query("current_tier_id") String tier,
                                                   @Query("anniversary_date") String dom,
                                                   @Query("spouse_dob") String sdob,
                                                   @Query("referral_code") String refCode);

    /**
     * Add merchant call.
     *
     * @param customerId           the customer id
     * @param merchantId           the merchant id
     * @param loyaltyId            the loyalty id
     * @param engineType           the engine type
     * @param first_name           the first name
     * @param last_name            the last name
     * @param mobile_number        the mobile number
     * @param email_address        the email address
     * @param city_name            the city name
     * @param pin_code             the pin code
     * @param loginAttribute1      the login attribute 1
     * @param loginAttribute2      the login attribute 2
     * @param loginAttribute3      the login attribute 3
     * @param loginAttribute4      the login attribute 4
     * @param platform             the platform
     * @param id                   the id
     * @param otp                  the otp
     * @param isMobileNumberChanged the is mobile number changed
     * @param transactionType      the transaction type
     * @param mobileVerified       the mobile verified
     * @param dob                  the dob
     * @param gender               the gender
     * @param maritalSts           the marital sts
     * @param tier                 the tier
     * @param dom                  the dom
     * @param sdob                 the sdob
     * @param refCode              the ref code
     * @return the call
     */
    @POST("addMerchant")
    Call<MerchantRegistrationResponse> mobileVerification(@Query("customer_id") String customerId,
                                                          @Query("merchant_id") String merchantId,
                                                          @Query("loyalty_id") String loyaltyId,
                                                          @Query("engine_type") String engineType,
                                                          @Query("first_name") String first_name,
                                                          @Query("last_name") String last_name,
                                                          @Query("mobile_number") String mobile_number,
                                                          @Query("email_address") String email_address,
                                                          @Query("city_name") String city_name,
                                                          @Query("pin_code") String pin_code,
                                                          @Query("login_attribute1") String loginAttribute1,
                                                          @Query("login_attribute2") String loginAttribute2,
                                                          @Query("login_attribute3") String loginAttribute3,
                                                          @Query("login_attribute4") String loginAttribute4,
                                                          @Query("platform") String platform,
                                                          @Query("id") String id,
                                                          @Query("otp") String otp,
                                                          @Query("isMobileNumberChanged") String isMobileNumberChanged,
                                                          @Query("transactionType") String transactionType,
                                                          @Query("mobile_verified") String mobileVerified,
                                                          @Query("date_of_birth") String dob,
                                                          @Query("gender") String gender,
                                                          @Query("marital_status") String maritalSts,
                                                          @Query("current_tier_id") String tier,
                                                          @Query("anniversary_date") String dom,
                                                          @Query("spouse_dob") String sdob,
                                                          @Query("referral_code") String refCode);

    /**
     * Update merchant login attribute call.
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
     * @param platform        the platform
     * @return the call
     */
    @POST("insertOrUpdateLoginAttribute")
    Call<EmptyRegistrationResponse> updateMerchantLoginAttribute(@Query("customer_id") String customerId,
                                                                 @Query("merchant_id") String merchantId,
                                                                 @Query("loyalty_id") String loyaltyId,
                                                                 @Query("engine_type") String engineType,
                                                                 @Query("login_attribute1") String loginAttribute1,
                                                                 @Query("login_attribute2") String loginAttribute2,
                                                                 @Query("login_attribute3") String loginAttribute3,
                                                                 @Query("login_attribute4") String loginAttribute4,
                                                                 @Query("current_tier_id") String tier,
                                                                 @Query("platform") String platform);

    /**
     * Gets merchant fields.
     *
     * @param merchantId    the merchant id
     * @param platform      the platform
     * @param otherMerchant the other merchant
     * @param loyaltyId     the loyalty id
     * @return the fields
     */
    @POST("getMerchantDynamicFields")
    Call<RegistrationResponseEnvelope> getFields(@Query("merchant_id") String merchantId,
                                                 @Query("platform") String platform,
                                                 @Query("other_merchant") String otherMerchant,
                                                 @Query("loyalty_id") String loyaltyId);

}
