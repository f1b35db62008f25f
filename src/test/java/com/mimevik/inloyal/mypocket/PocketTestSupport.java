package com.mimevik.inloyal.mypocket;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.OMLoginAttributes;
import com.mimevik.inloyal.database.model.RefreshTimeStamps;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.login.network.NetworkLogin;
import com.mimevik.inloyal.membership.data.MerchantTier;
import com.mimevik.inloyal.mypocket.model.StatusResponse;
import com.mimevik.inloyal.mypocket.network.NetworkMyPocket;
import com.mimevik.inloyal.notification.data.NotificationData;
import com.mimevik.inloyal.signup.network.NetworkSignUp;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.amazon.S3ClientProvider;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.aws.AwsStandIn;
import standin.loyalty.LoyaltyServer;
import standin.loyalty.LoyaltyStore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the home, pocket, add-a-card and membership tests: the stand-in back end, a customer
 * signed up on it and stored as the login screens store one, and waiting for its replies.
 */
public final class PocketTestSupport {
    private static final Random random = new Random();

    private PocketTestSupport() {
    }

    /**
     * Starts the stand-in servers, points the app at them and empties the local store, so each
     * test starts signed out with no cards. Images come from the S3 stand-in, never from outside.
     */
    public static Context freshApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty(S3ClientProvider.HOST_PROPERTY, AwsStandIn.start() + "/");
        System.setProperty(ApiClient.BASE_URL_PROPERTY, LoyaltyServer.start());
        Field instance = TokenManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        RealmDatabase db = RealmDatabase.getInstance(context);
        for (Class<?> table : new Class<?>[]{MembershipCardData.class, CustomerProfile.class, OMLoginAttributes.class,
                NotificationData.class, MerchantTier.class, RefreshTimeStamps.class})
            db.deleteAll(table);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context).downloader(new Downloader() {
                @Override
                public Response load(Uri uri, int networkPolicy) throws IOException {
                    if (!"127.0.0.1".equals(uri.getHost())) throw new IOException("no images from outside in tests");
                    return new Response(new URL(uri.toString()).openStream(), false, -1);
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // one per process
        }
        return context;
    }

    public static String newMobile() {
        return "9" + String.format("%09d", random.nextInt(1000000000));
    }

    /** The last OTP the stand-in texted to this number. */
    public static String lastOtp(String mobile) {
        List<LoyaltyStore.Sms> outbox = LoyaltyServer.outbox();
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).mobile.equals(mobile)) {
                Matcher m = Pattern.compile("(\\d{4})").matcher(outbox.get(i).text);
                assertTrue(m.find());
                return m.group(1);
            }
        }
        throw new AssertionError("no OTP sent to " + mobile);
    }

    /** Signs a new customer up (pin code 560001) and stores the session as the login screens do. */
    public static void signUp(Context context, String mobile) throws IOException {
        NetworkLogin login = ApiClient.getRetrofit(context).create(NetworkLogin.class);
        String otpId = login.getOtp(mobile, "1", "201", "0").execute().body().getResponse().getId();
        login.checkOtp(mobile, lastOtp(mobile), otpId, "201", "password", "", "", "", "1").execute();
        LoginApiResponse signUp = ApiClient.getRetrofit(context).create(NetworkSignUp.class)
                .userSignUp("Asha", "Rao", mobile, "asha@mail.example", "", "1", "201", "1", "1", "password", "", "", "")
                .execute().body();
        DatabaseSync.saveUserSettings(signUp.getAuth(), context);
        DatabaseSync.saveLoginData(context, signUp.getResponse().getMerchantList());
        PrefUtils.putBoolean(context, "is_login", true);
    }

    /** Calls the back end directly, as the signed-in customer, and returns its JSON reply. */
    public static JsonObject call(Context context, String endpoint, String... keysAndValues) throws IOException {
        StringBuilder url = new StringBuilder(LoyaltyServer.baseUrl()).append(endpoint).append("?customer_id=")
                .append(TokenManager.getInstance(context).getCustomerToken()).append("&platform=1");
        for (int i = 0; i < keysAndValues.length; i += 2)
            url.append('&').append(keysAndValues[i]).append('=').append(Uri.encode(keysAndValues[i + 1]));
        TokenManager tokens = TokenManager.getInstance(context);
        Request request = new Request.Builder().url(url.toString())
                .header("Authorization", tokens.getTokenType() + " " + tokens.getAccessToken())
                .post(RequestBody.create(null, new byte[0])).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Adds a card on the back end and brings the local card list in step, as a list refresh does. */
    public static void addCard(Context context, String merchantId, String... fields) throws IOException {
        String[] all = new String[fields.length + 6];
        System.arraycopy(new String[]{"merchant_id", merchantId, "first_name", "Asha", "pin_code", "1"}, 0, all, 0, 6);
        System.arraycopy(fields, 0, all, 6, fields.length);
        JsonObject reply = call(context, "addMerchant", all);
        assertTrue(reply.toString(), "Success".equals(reply.get("status").getAsString()));
        StatusResponse cards = ApiClient.getRetrofit(context).create(NetworkMyPocket.class)
                .getMerchantsList(TokenManager.getInstance(context).getCustomerToken(), "1").execute().body();
        DatabaseSync.saveLoginData(context, cards.getResponse().getResponse());
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
