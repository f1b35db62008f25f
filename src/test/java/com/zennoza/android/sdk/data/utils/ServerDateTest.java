package com.zennoza.android.sdk.data.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;

import com.zennoza.android.sdk.data.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;

/** The SDK's clock follows the stored server time, not the device clock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerDateTest {

    @Test
    public void afterARestartTheClockRunsOnFromTheStoredServerTime() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        DataHelper.initialize(context);
        long serverTime = System.currentTimeMillis() + 86400000L;
        ServerTime stored = new ServerTime();
        stored.setServerTime(new Date(serverTime));
        stored.setElapsedTime(SystemClock.elapsedRealtime());
        stored.setDeviceTimeDelta(86400000L);
        DataHelper.getInstance().removeAndSave(ServerTime.class, stored);

        // a new process: the clock has not been set since
        Field seeded = ServerDate.class.getDeclaredField("seeded");
        seeded.setAccessible(true);
        seeded.setBoolean(ServerDate.getInstance(null), false);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        assertEquals(serverTime + 300000L, ServerDate.getInstance(context).getTime());

        // Stored a day ago, a second into a boot before this one: the device clock and its lead go on.
        stored.setServerTime(new Date(System.currentTimeMillis()));
        stored.setElapsedTime(1000L);
        DataHelper.getInstance().removeAndSave(ServerTime.class, stored);
        seeded.setBoolean(ServerDate.getInstance(null), false);
        assertEquals(System.currentTimeMillis() + 86400000L, ServerDate.getInstance(context).getTime(), 60000L);
    }
}
