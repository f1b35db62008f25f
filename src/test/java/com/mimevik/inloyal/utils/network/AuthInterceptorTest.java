package com.mimevik.inloyal.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.home_screen.NetworkHomeScreen;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;

/** Requests carry the saved token; a 401 refreshes it and retries once; three in a row end the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInterceptorTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void pointTheClientAtALocalServer() throws Exception {
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        Field instance = TokenManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppConstants.pageIndex = 0;
        TokenManager tokens = TokenManager.getInstance(app);
        tokens.setTokenType("Bearer");
        tokens.setAccessToken("old-access");
        tokens.setRefreshToken("refresh-1");
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    private Response<?> callAppInit() throws Exception {
        return ApiClient.getRetrofit(app).create(NetworkHomeScreen.class)
                .getNewOffersCount("7", "c1", "2020-01-01", "1.0", "1").execute();
    }

    @Test
    public void on401TheTokenIsRefreshedAndTheRequestRetriedOnce() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"new-access\",\"token_type\":\"Bearer\","
                + "\"refresh_token\":\"refresh-2\",\"expires_in\":3600}"));
        server.enqueue(new MockResponse().setBody("{}"));

        assertEquals(200, callAppInit().code());

        RecordedRequest first = server.takeRequest();
        assertEquals("Bearer old-access", first.getHeader("Authorization"));
        RecordedRequest refresh = server.takeRequest();
        assertEquals("/getAccessToken", refresh.getPath());
        String form = refresh.getBody().readUtf8();
        assertEquals(true, form.contains("grant_type=refresh_token") && form.contains("refresh_token=refresh-1"));
        RecordedRequest retry = server.takeRequest();
        assertEquals("POST", retry.getMethod());
        assertEquals(first.getPath(), retry.getPath());
        assertEquals("Bearer new-access", retry.getHeader("Authorization"));
        assertEquals("refresh-2", TokenManager.getInstance(app).getRefreshToken());
        assertEquals(0, AppConstants.pageIndex);
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void theThird401InARowEndsTheSessionAndTheNextThreeEndTheNextOne() throws Exception {
        AppUtils.saveEncryptedPref(app, "customer_token", "cust-1");
        PrefUtils.putBoolean(app, "is_login", true);
        for (int call = 1; call <= 6; call++) {
            server.enqueue(new MockResponse().setResponseCode(401));
            server.enqueue(new MockResponse().setResponseCode(400));
            server.enqueue(new MockResponse().setResponseCode(401));

            assertEquals(401, callAppInit().code());
            Intent started = shadowOf(app).getNextStartedActivity();
            if (call % 3 != 0) {
                assertNull(started);
            } else {
                assertEquals("com.mimevik.inloyal.login.ui.LoginActivity", started.getComponent().getClassName());
                assertEquals("", AppUtils.getDecryptedPref(app, "customer_token"));
                assertFalse(PrefUtils.getBoolean(app, "is_login", true));
            }
        }
        assertEquals(18, server.getRequestCount());
    }
}
