/*
 * OkHttp interceptor that stamps each request with the stored token type and access token from
 * TokenManager. On a 401 it refreshes the tokens and replays the request once. The refresh call
 * goes through the client that ApiClient builds, and so back through this interceptor. The
 * thread-local refreshing flag makes a 401 inside that nested call return as is instead of
 * starting another refresh. Other responses that are not 200 are logged as non-fatal.
 */
package com.mimevik.inloyal.utils.network;

import android.content.Context;

import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor  implements Interceptor {

    private Context context;

    /**
     * Set only while the refresh call runs on the current thread. Because it is per thread,
     * requests on other threads still refresh normally.
     */
    private static final ThreadLocal<Boolean> refreshing = new ThreadLocal<>();

    public AuthInterceptor(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
         TokenManager tokenManager = TokenManager.getInstance(context);
        Request original = chain.request();
        String oldToken = tokenManager.getAccessToken();

        Request.Builder request = original.newBuilder()
                .header("Authorization", tokenManager.getTokenType() + " " + oldToken)
                .method(original.method(), original.body());

        final Request newRequest = request.build();
        Response response = chain.proceed(newRequest);

        // pageIndex grows by one on every 401 and goes back to 0 when a retry returns 200 or the
        // session ends. handleSessionExpired runs when it reaches 3, and the refresh below still
        // runs afterwards.
        if (response.code() == 401) {
            if (Boolean.TRUE.equals(refreshing.get())) {
                return response;
            }
            // The 401 response must be closed before the chain can issue the refresh and the
            // replay.
            response.close();
            TokenManager tm = TokenManager.getInstance(context);
            boolean expired;
            // The class lock makes the increment and the comparison one step, so two threads
            // hitting a 401 together cannot read the same count.
            synchronized (AuthInterceptor.class) {
                AppConstants.pageIndex++;
                expired = AppConstants.pageIndex == 3;
            }
            if(expired){
                AppUtils.handleSessionExpired(context);
            }
            TokenResponse tokenResponse;
            refreshing.set(Boolean.TRUE);
            try {
                // Runs synchronously on this thread. A non-2xx answer gives a null body and leaves
                // the stored tokens unchanged. An IOException propagates out of intercept after
                // the finally block clears the flag.
                tokenResponse = ApiClient.getRetrofit(context).create(NetworkRefreshToken.class)
                        .getAccessToken("refresh_token", tm.getRefreshToken(), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                        .execute().body();
            } finally {
                refreshing.remove();
            }
            if (tokenResponse != null) {
                tm.setTokenType(tokenResponse.getTokenType());
                tm.setRefreshToken(tokenResponse.getRefreshToken());
                tm.setAccessToken(tokenResponse.getAccessToken());
                tm.setExpiresIn(tokenResponse.getExpiresIn());
            }

            // Built from original, with the token read back from TokenManager. The replay uses
            // whatever is stored now, which is still the old token if the refresh gave nothing.
            request = original.newBuilder()
                    .header("Authorization", tm.getTokenType() + " " + tm.getAccessToken()).method(original.method(), original.body());

            Response res = chain.proceed(request.build());
            if (res.code() == 200){
                synchronized (AuthInterceptor.class) {
                    AppConstants.pageIndex = 0;
                }
            }

            return res;
        }else{
            // Example: a 500 logs "code:500url:" followed by the path segment that AppUtils
            // extracts.
            if(response.code() != 200) {
                AppUtils.logNonFatal("code:"+response.code() + "url:" +AppUtils.getFourthPathSegment(response.request().url().toString()));
            }
        }

        return response;
    }
}
