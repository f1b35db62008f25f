package com.zennoza.android.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.zennoza.android.sdk.common.internal.operations.AbstractServiceOperationModeFactory;
import com.zennoza.android.sdk.common.internal.state.FocusSdkState;
import com.zennoza.android.sdk.common.internal.utils.PackageUtils;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.common.user.Gender;
import com.zennoza.android.sdk.common.user.UserForm;
import com.zennoza.android.sdk.communications.transport.http.HttpSender;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.core.CoreStorageObject;
import com.zennoza.android.sdk.scheduler.config.SchedulerSetting;
import com.zennoza.android.sdk.services.buffer.BaseRequestBufferObject;
import com.zennoza.android.sdk.services.communications.transport.TransportServiceManager;
import com.zennoza.android.sdk.services.communications.transport.callback.IInitializeRequestListener;
import com.zennoza.android.sdk.services.communications.transport.callback.IRegisterRequestListener;
import com.zennoza.android.sdk.services.communications.transport.callback.IUpdateUserRequestListener;
import com.zennoza.android.sdk.services.configurations.RegisteredUser;
import com.zennoza.android.sdk.services.consensus.FALocationObjectCache;
import com.zennoza.android.sdk.services.consensus.LocationKey;
import com.zennoza.android.sdk.services.consensus.LocationRequestInfo;
import com.zennoza.android.sdk.services.consensus.ProcessData;
import com.zennoza.android.sdk.services.impl.FocusServices;
import com.zennoza.android.sdk.services.schedulers.PredictLocationScheduler;
import com.zennoza.android.sdk.services.schedulers.UpdateDeviceInfoScheduler;

import locationserver.LocationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's jobs, as the app calls them through FocusSdk, against the location-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FocusSdkTest {

    private Application app;
    private LocationServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new LocationServer(0, PackageUtils.getApplicationMetaData(app).getString("focusKey"));
        System.setProperty(HttpSender.LOCAL_SERVER_URL_PROPERTY, server.getUrl());
        System.setProperty(TransportServiceManager.TRUSTED_CERTIFICATE_PROPERTY, LocationServer.CERTIFICATE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5c1a9e0b7d3f2e61");
        // The SDK's storage outlives a test: start from none
        DataHelper.initialize(app);
        for (Class<? extends CoreStorageObject> stored : new Class[]{RegisteredUser.class, BaseRequestBufferObject.class,
                LocationKey.class, LocationRequestInfo.class, FALocationObjectCache.class, ProcessData.class, SchedulerSetting.class}) {
            DataHelper.getInstance().removeAll(stored);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initializeVerifiesTheClientAndArmsTheSchedulersAlarmForTheCentralService() {
        assertEquals(FocusSdkState.STARTING_UP, FocusSdk.getSetupState(app));
        assertTrue(initialize().getStatusCode().isSuccessful());
        assertEquals(FocusSdkState.ALL_OK, FocusSdk.getSetupState(app));
        assertTrue(FocusSdk.isInitialized());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        Intent alarmIntent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(FocusSdkService.class.getName(), alarmIntent.getComponent().getClassName());
        assertEquals(AbstractServiceOperationModeFactory.OperationMode.SCHEDULERS, AbstractServiceOperationModeFactory.getOperationalMode(alarmIntent));
        assertArrayEquals(new String[]{PredictLocationScheduler.class.getName()}, alarmIntent.getStringArrayExtra("schedulersList"));
    }

    @Test
    public void aRepeatedVerificationKeepsTheSchedulerPeriodsWhileTheirAlarmIsSet() throws Exception {
        initialize();
        DataHelper.getInstance().get(SchedulerSetting.class, PredictLocationScheduler.class.getName()).setSchedulerTimePeriod(300000L).save();
        // as when a buffered service registration is replayed
        FocusServices.getInstance().processSdkVerified(app, FocusSdkService.class);
        assertEquals(Long.valueOf(300000L), DataHelper.getInstance().get(SchedulerSetting.class, PredictLocationScheduler.class.getName()).getSchedulerTimePeriod());
    }

    @Test
    public void aClientKeyTheServerDoesNotKnowFailsTheSetup() throws Exception {
        server.stop();
        server = new LocationServer(0, "ANOTHER_APPS_KEY");
        System.setProperty(HttpSender.LOCAL_SERVER_URL_PROPERTY, server.getUrl());
        assertEquals("1.ICK.ECK", initialize().getStatusCode().getCode());
        assertEquals(FocusSdkState.STARTING_UP, FocusSdk.getSetupState(app));
    }

    @Test
    public void registeredUserIsUpdatedOnTheServer() throws Exception {
        initialize();
        UserForm form = new UserForm("customer-token-1").setFirstName("Asha").setLastName("Rao").setEmail("asha@example.com")
                .setGender(Gender.FEMALE).setMetaData("12,34,");
        final AtomicReference<StatusCodeObjectWrapper> told = new AtomicReference<>();
        FocusSdk.getInstance().registerUser(form, new IRegisterRequestListener() {
            @Override
            public void onRegisterCallback(StatusCodeObjectWrapper response) {
                told.set(response);
            }
        });
        assertTrue(runStartedService(told).getStatusCode().isSuccessful());
        assertEquals("Asha", server.getUser("customer-token-1").get("firstName").getAsString());

        told.set(null);
        FocusSdk.getInstance().updateUserInfo(new UserForm("customer-token-1").setMetaData("12,34,56,"), new IUpdateUserRequestListener() {
            @Override
            public void onUpdateUserCallback(StatusCodeObjectWrapper response) {
                told.set(response);
            }
        });
        assertTrue(runStartedService(told).getStatusCode().isSuccessful());
        JsonObject user = server.getUser("customer-token-1");
        assertEquals("12,34,56,", user.get("metaData").getAsString());
        assertEquals("Asha", user.get("firstName").getAsString());
    }

    @Test
    public void twoCallsQueuedForTheServiceAreEachAnsweredToTheirOwnListener() throws Exception {
        initialize();
        final AtomicReference<StatusCodeObjectWrapper> registered = new AtomicReference<>();
        final AtomicReference<StatusCodeObjectWrapper> updated = new AtomicReference<>();
        FocusSdk.getInstance().registerUser(new UserForm("customer-token-3").setFirstName("Lata"), new IRegisterRequestListener() {
            @Override
            public void onRegisterCallback(StatusCodeObjectWrapper response) {
                registered.set(response);
            }
        });
        FocusSdk.getInstance().updateUserInfo(new UserForm("customer-token-3").setMetaData("12,"), new IUpdateUserRequestListener() {
            @Override
            public void onUpdateUserCallback(StatusCodeObjectWrapper response) {
                updated.set(response);
            }
        });
        assertTrue(runStartedService(registered).getStatusCode().isSuccessful());
        assertEquals(null, updated.get());
        assertTrue(runStartedService(updated).getStatusCode().isSuccessful());
        assertEquals("12,", server.getUser("customer-token-3").get("metaData").getAsString());
    }

    @Test
    public void locationPredictedFromAGpsFixReachesTheAppsLocationReceiver() throws Exception {
        initialize();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        final Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(12.97192);
        fix.setLongitude(77.64121);
        fix.setAccuracy(20);

        FocusSdk.getInstance().predictLocation();
        shadowOf(Looper.getMainLooper()).idle();
        deliver(shadowOf(app).getNextStartedService());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(locationManager).simulateLocation(fix);
                return !ShadowLog.getLogsForTag("GetFocus").isEmpty();
            }
        });
        String shown = ShadowLog.getLogsForTag("GetFocus").get(0).msg;
        assertTrue(shown, shown.contains("locationName=Fresh Basket"));
    }

    @Test
    public void userRegisteredWhileTheServerIsUnreachableIsBufferedAndReplayedByTheDeviceInfoScheduler() throws Exception {
        initialize();
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(HttpSender.LOCAL_SERVER_URL_PROPERTY, "https://localhost:" + closed.getLocalPort() + "/");
        }
        final AtomicReference<StatusCodeObjectWrapper> told = new AtomicReference<>();
        FocusSdk.getInstance().registerUser(new UserForm("customer-token-2").setFirstName("Ravi"), new IRegisterRequestListener() {
            @Override
            public void onRegisterCallback(StatusCodeObjectWrapper response) {
                told.set(response);
            }
        });
        assertEquals("2.NF.SU", runStartedService(told).getStatusCode().getCode());
        assertEquals(1, DataHelper.getInstance().getAll(BaseRequestBufferObject.class, 0, 10).size());

        System.setProperty(HttpSender.LOCAL_SERVER_URL_PROPERTY, server.getUrl());
        Intent alarm = new Intent().putExtra("schedulersList", new String[]{UpdateDeviceInfoScheduler.class.getName()});
        AbstractServiceOperationModeFactory.putOperationalExtra(alarm, AbstractServiceOperationModeFactory.OperationMode.SCHEDULERS);
        deliver(alarm);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return DataHelper.getInstance().getAll(BaseRequestBufferObject.class, 0, 10).isEmpty();
            }
        });
        assertEquals("Ravi", server.getUser("customer-token-2").get("firstName").getAsString());
    }

    private StatusCodeObjectWrapper initialize() {
        final AtomicReference<StatusCodeObjectWrapper> told = new AtomicReference<>();
        FocusSdk.initialize(app, new IInitializeRequestListener() {
            @Override
            public void onInitializeCallback(StatusCodeObjectWrapper response) {
                told.set(response);
            }
        });
        return awaitTold(told);
    }

    private StatusCodeObjectWrapper runStartedService(AtomicReference<StatusCodeObjectWrapper> told) {
        deliver(shadowOf(app).getNextStartedService());
        return awaitTold(told);
    }

    /** Hands the Intent to FocusSdkService as the system does: to the IntentService's worker thread. */
    private static void deliver(final Intent intent) {
        assertNotNull(intent);
        final FocusSdkService service = Robolectric.buildIntentService(FocusSdkService.class, intent).create().get();
        new Thread(new Runnable() {
            @Override
            public void run() {
                service.onHandleIntent(intent);
            }
        }).start();
    }

    private static StatusCodeObjectWrapper awaitTold(final AtomicReference<StatusCodeObjectWrapper> told) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return told.get() != null;
            }
        });
        return told.get();
    }

    private static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
