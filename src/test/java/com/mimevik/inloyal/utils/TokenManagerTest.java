package com.mimevik.inloyal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The customer token is kept encrypted and read back; without one the login screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenManagerTest {

    private Application app;

    @Before
    public void freshTokenManager() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field instance = TokenManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void customerTokenIsStoredEncryptedAndReadBack() {
        TokenManager.getInstance(app).setCustomerToken("cust-token-42");

        assertEquals("cust-token-42", TokenManager.getInstance(app).getCustomerToken());
        String stored = PrefUtils.getString(app, "customer_token", "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("cust-token-42"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void missingOrUnreadableTokenGivesEmptyAndOpensLogin() {
        PrefUtils.putString(app, "customer_token", "garbage:notbase64!");

        assertEquals("", TokenManager.getInstance(app).getCustomerToken());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mimevik.inloyal.login.ui.LoginActivity", login.getComponent().getClassName());
    }
}
