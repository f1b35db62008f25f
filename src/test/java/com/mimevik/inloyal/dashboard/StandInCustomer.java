package com.mimevik.inloyal.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mimevik.inloyal.add_merchant.model.EmptyRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.MerchantRegistrationResponse;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationCallback;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationRequester;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.RefreshTimeStamps;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.TimeStapms;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.login.model.LoyaltyProfile;
import com.mimevik.inloyal.login.model.MerchantCard;
import com.mimevik.inloyal.login.otp.LoginResultCallback;
import com.mimevik.inloyal.login.signup.SignUpRequester;
import com.mimevik.inloyal.login.signup.SignUpResultCallback;
import com.mimevik.inloyal.mypocket.model.StatusResponse;
import com.mimevik.inloyal.notification.data.NotificationData;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.signup.flow.SignUpService;
import com.mimevik.inloyal.store_locator.data.StoreLocationData;
import com.mimevik.inloyal.store_locator.data.StoreLocatorCity;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.loyalty.LoyaltyServer;

/**
 * Test support for the dashboard, offer and store screens: a customer signed up on the stand-in back
 * end and the cards it added, both through the app's own requesters and stored as the app stores
 * them, in a store and singletons emptied first; and a wait that runs the main looper until the
 * app's answers have arrived.
 */
public final class StandInCustomer {
    private static final Class<?>[] TABLES = {MembershipCardData.class, CustomerProfile.class, OfferResponse.class,
            TimeStapms.class, RefreshTimeStamps.class, SubmitBillData.class, NotificationData.class,
            StoreLocationData.class, StoreLocatorCity.class};
    private static long nextMobile = 9100000000L + System.nanoTime() % 1000000;

    private StandInCustomer() {
    }

    /** Signs a new customer up and adds the given merchants' cards; returns the application. */
    public static Application withCards(String... merchantIds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, LoyaltyServer.start());
        for (Class<?> owner : new Class<?>[]{TokenManager.class, ApiClient.class}) {
            java.lang.reflect.Field field = owner.getDeclaredField(owner == ApiClient.class ? "retrofit" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        RealmDatabase db = RealmDatabase.getInstance(app);
        for (Class<?> table : TABLES) db.deleteAll(table);
        AppConstants.shopCache.clear();

        String mobile = String.valueOf(nextMobile++);
        AtomicReference<IdResponse> otp = new AtomicReference<>();
        new SignUpRequester().requestOtp(mobile, "201", new LoginAnswer(otp), app);
        await(otp::get);
        AtomicReference<LoginApiResponse> login = new AtomicReference<>();
        new SignUpRequester().verifyOtp(mobile, lastOtp(), otp.get().getResponse().getId(), new SignUpAnswer(login), app);
        await(login::get);
        login.set(null);
        new SignUpService().signUp("Anita", "Desai", mobile, "", "", "1", new SignUpAnswer(login), app);
        LoginApiResponse signedUp = await(login::get);
        DatabaseSync.saveLoginData(app, signedUp.getResponse().getMerchantList());
        DatabaseSync.saveUserSettings(signedUp.getAuth(), app);

        String customerId = TokenManager.getInstance(app).getCustomerToken();
        for (String merchantId : merchantIds) {
            MerchantCard merchant = null;
            for (MerchantCard card : signedUp.getResponse().getMerchantList().getAvailable())
                if (card.getId().equals(merchantId)) merchant = card;
            AtomicReference<MerchantRegistrationResponse> added = new AtomicReference<>();
            new MerchantRegistrationRequester().registerMerchant(customerId, merchantId, merchant.getLoyaltyId(),
                    merchant.getEngineType(), "Anita", "Desai", mobile, "", "", "1", "x", "x", "x", "x", "1", "0",
                    "1990-01-01", "1", "", "", "", "", "", new RegistrationAnswer(added), app);
            assertEquals("Success", await(added::get).getStatus());
            List<LoyaltyProfile> profile = Collections.singletonList(added.get().getResponse());
            DatabaseSync.saveLoginMerchants(profile, db);
        }
        return app;
    }

    /** Runs the main looper until the answer is there (not null, or true), for at most ten seconds. */
    public static <T> T await(Callable<T> answer) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from the stand-in back end");
    }

    /** Runs the main looper until no request of the app is under way and nothing is left to run. */
    public static void settle() throws Exception {
        Dispatcher calls = ((OkHttpClient) ApiClient.getRetrofit(RuntimeEnvironment.getApplication()).callFactory()).dispatcher();
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }

    private static String lastOtp() {
        List<standin.loyalty.LoyaltyStore.Sms> outbox = LoyaltyServer.outbox();
        String text = outbox.get(outbox.size() - 1).text;
        assertTrue(text.contains("OTP"));
        return text.split("OTP")[1].replaceAll("[^0-9]", "");
    }

    private static final class LoginAnswer implements LoginResultCallback {
        private final AtomicReference<IdResponse> answer;

        LoginAnswer(AtomicReference<IdResponse> answer) {
            this.answer = answer;
        }

        @Override public void onOtpResponse(IdResponse response) { answer.set(response); }
        @Override public void onOtpError(String error) { throw new AssertionError(error); }
        @Override public void onLoginResponse(LoginApiResponse response) { }
        @Override public void onLoginError(String error) { throw new AssertionError(error); }
    }

    private static final class SignUpAnswer implements SignUpResultCallback {
        private final AtomicReference<LoginApiResponse> answer;

        SignUpAnswer(AtomicReference<LoginApiResponse> answer) {
            this.answer = answer;
        }

        @Override public void onSignUpResponse(LoginApiResponse response) { answer.set(response); }
        @Override public void onSignUpError(String error) { throw new AssertionError(error); }
        @Override public void onWalletReceived(StatusResponse response) { }
    }

    private static final class RegistrationAnswer implements MerchantRegistrationCallback {
        private final AtomicReference<MerchantRegistrationResponse> answer;

        RegistrationAnswer(AtomicReference<MerchantRegistrationResponse> answer) {
            this.answer = answer;
        }

        @Override public void onRegistered(MerchantRegistrationResponse response) { answer.set(response); }
        @Override public void onError(String error) { throw new AssertionError(error); }
        @Override public void onOtpSent(IdResponse response) { }
        @Override public void onOtpReceived(IdResponse response) { }
        @Override public void onLoginAttributeUpdated(EmptyRegistrationResponse response) { }
    }
}
