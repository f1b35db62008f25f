/*
 * Declares the Retrofit endpoint that posts a customer's profile to the relative path
 * profileUpdate. Every argument goes into the URL query string rather than the request body, under
 * the key named by its @Query annotation. ProfileUpdater enqueues the returned Call.
 */
package com.mimevik.inloyal.customer_profile.network;

import com.mimevik.inloyal.customer_profile.data.ProfileResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkUpdateProfile {

    /**
     * Arguments are all Strings, so the compiler cannot catch a swapped pair and order must match
     * exactly. Retrofit leaves out a query parameter whose value is null and URL-encodes the rest.
     * ProfileUpdater fills platform and mobile_verified with the literal 1 and appVersion with the
     * app's version name.
     */
    @POST("profileUpdate")
    Call<ProfileResponse> updateProfileInformation(
            @Query("customer_id")
                    String customer_id,
            @Query("merchant_id")
                    String merchant_id,
            @Query("first_name")
                    String first_name,
            @Query("last_name")
                    String last_name,
            @Query("email_address")
                    String email_address,
            @Query("mobile_number")
                    String mobile_number,
            @Query("date_of_birth")
                    String date_of_birth,
            @Query("gender")
                    String gender,
            @Query("marital_status")
                    String marital_status,
            @Query("anniversary_date")
                    String anniversary_date,
            @Query("spouse_dob")
                    String spouse_dob,
            @Query("customer_city")
                    String customer_city,
            @Query("pin_code")
                    String pin_code,
            @Query("platform")
                    String platform,
            @Query("isMobileNumberChanged")
                    String isMobileNumberChanged,
            @Query("id")
                    String id,
            @Query("otp")
                    String otp,
            @Query("transactionType")
                    String transactionType,
            @Query("mobile_verified")
                    String mobile_verified,
            @Query("loyalty_id")
                    String loyalty_id,
            @Query("appVersion")
                    String appVersion,
            @Query("engine_type")
                    String engineType,
            @Query("login_attribute1")
                    String loginAttribute1,
            @Query("login_attribute2")
                    String loginAttribute2,
            @Query("login_attribute3")
                    String loginAttribute3,
            @Query("login_attribute4")
                    String loginAttribute4,
            @Query("current_tier")
                    String currentTier);
}
