package com.zennoza.android.sdk.services.configurations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.zennoza.android.sdk.common.configuration.ClientServiceLevel;
import com.zennoza.android.sdk.common.configuration.UserServiceLevel;
import com.zennoza.android.sdk.data.DataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stored user and client configurations, kept in storage and cached in preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigurationTest {

    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        DataHelper.initialize(context);
        DataHelper.getInstance().removeAll(UserConfiguration.class);
        DataHelper.getInstance().removeAll(ClientConfiguration.class);
    }

    @Test
    public void userConfigurationReplacesTheStoredOneAndIsReadFromItsCachedPreference() throws Exception {
        UserConfiguration first = new UserConfiguration();
        first.setUdcmCode("udcm-1");
        UserConfiguration.replaceConfiguration(context, first);
        UserConfiguration second = new UserConfiguration().setUserDefaultTrackingDuration(600000L)
                .setUserServiceLevel(UserServiceLevel.BACKGROUND_TRACKING_OFF);
        second.setUdcmCode("udcm-2");
        UserConfiguration.replaceConfiguration(context, second);
        assertEquals(1, DataHelper.getInstance().getAll(UserConfiguration.class, 0, 10).size());
        assertEquals("udcm-2", UserConfiguration.getConfiguration().getUdcmCode());

        DataHelper.getInstance().removeAll(UserConfiguration.class);
        UserConfiguration cached = UserConfiguration.getConfiguration(context);
        assertEquals("udcm-2", cached.getUdcmCode());
        assertEquals(Long.valueOf(600000L), cached.getUserDefaultTrackingDuration());
        assertEquals(UserServiceLevel.BACKGROUND_TRACKING_OFF, cached.getUserServiceLevel());
    }

    @Test
    public void clientConfigurationStartsEnabledThenFollowsTheReplacementThroughItsCache() throws Exception {
        ClientConfiguration initial = ClientConfiguration.getConfiguration(context);
        assertEquals(ClientServiceLevel.ENABLED, initial.getClientServiceLevel());
        assertFalse(initial.getRequestGpsData());
        assertEquals(1, DataHelper.getInstance().getAll(ClientConfiguration.class, 0, 10).size());

        ClientConfiguration.replaceConfiguration(context, new ClientConfiguration()
                .setClientServiceLevel(ClientServiceLevel.BACKGROUND_TRACKING_DISABLED)
                .setRequestGpsData(true)
                .setLocationDataCacheDuration(30L * 60L * 1000L)
                .setPostProcessTimeLimitInMins(15L));
        assertEquals(1, DataHelper.getInstance().getAll(ClientConfiguration.class, 0, 10).size());

        DataHelper.getInstance().removeAll(ClientConfiguration.class);
        ClientConfiguration cached = ClientConfiguration.getConfiguration(context);
        assertEquals(ClientServiceLevel.BACKGROUND_TRACKING_DISABLED, cached.getClientServiceLevel());
        assertEquals(Boolean.TRUE, cached.getRequestGpsData());
        assertEquals(Long.valueOf(30L * 60L * 1000L), cached.getLocationDataCacheDuration());
        assertEquals(Long.valueOf(15L), cached.getPostProcessTimeLimitInMins());
    }

    @Test
    public void belowJre7TheCachedConfigurationIsJson() throws Exception {
        String version = System.getProperty("java.specification.version");
        System.setProperty("java.specification.version", "1.6");
        try {
            UserConfiguration configuration = new UserConfiguration().setUserServiceLevel(UserServiceLevel.ALL_SERVICES_OFF);
            configuration.setUdcmCode("udcm-json");
            UserConfiguration.replaceConfiguration(context, configuration);
            DataHelper.getInstance().removeAll(UserConfiguration.class);
            assertEquals(UserServiceLevel.ALL_SERVICES_OFF, UserConfiguration.getConfiguration(context).getUserServiceLevel());
        } finally {
            System.setProperty("java.specification.version", version);
        }
    }
}
