/*
 * Retrofit service for the token endpoint. It sends a form-encoded POST to getAccessToken,
 * relative to ApiClient's base URL, with the grant type, refresh token and client credentials, and
 * parses the reply as a TokenResponse.
 */
package com.mimevik.inloyal.utils.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NetworkRefreshToken {

    @FormUrlEncoded
    @POST("getAccessToken")
    Call<TokenResponse> getAccessToken(@Field("grant_type") String grant_type,
                                       @Field("refresh_token") String refresh_token,
                                       @Field("client_id") String client_id,
                                       @Field("client_secret") String client_secret);
}
