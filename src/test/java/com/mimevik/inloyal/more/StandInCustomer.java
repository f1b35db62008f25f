package com.mimevik.inloyal.more;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.login.network.NetworkLogin;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.loyalty.LoyaltyServer;
import standin.loyalty.LoyaltyStore;

/**
 * A customer of the stand-in back end, set up over its API (sign-up, cards added), then logged in
 * through the app's own login call and stored as the app stores a login. Shared by the screen tests.
 */
public final class StandInCustomer {
    public static final String URBAN_THREADS = "12", FRESHMART = "40";

    public final String id, mobile, accessToken;
    private final String base;

    private StandInCustomer(String base, String mobile, String id, String accessToken) {
        this.base = base;
        this.mobile = mobile;
        this.id = id;
        this.accessToken = accessToken;
    }

    /** Clears what an earlier test left in the local store, then signs up and logs in a new customer. */
    public static StandInCustomer logIn(Context context, Class<?>[] tables, String... merchantIds) throws Exception {
        Field manager = TokenManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        for (Class<?> table : tables) RealmDatabase.getInstance(context).deleteAll(table);
        StandInCustomer customer = signUp(merchantIds);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, customer.base);
        NetworkLogin login = ApiClient.getRetrofit(context).create(NetworkLogin.class);
        String otpId = login.getOtp(customer.mobile, "1", "201", "0").execute().body().getResponse().getId();
        LoginApiResponse response = login.checkOtp(customer.mobile, lastOtp(), otpId, "201", "password", "", "", "android", "1").execute().body();
        DatabaseSync.saveLoginData(context, response.getResponse().getMerchantList());
        DatabaseSync.saveUserSettings(response.getAuth(), context);
        return customer;
    }

    /** A new customer with the given cards, set up over the stand-in's API alone. */
    public static StandInCustomer signUp(String... merchantIds) throws IOException {
        String base = LoyaltyServer.start();
        String mobile = "9" + (100000000 + new Random().nextInt(899999999));
        String otpId = call(base, "getOtp", null, "mobile_number", mobile).getAsJsonObject("response").get("id").getAsString();
        call(base, "loginCustomer", null, "mobile_number", mobile, "otp", lastOtp(), "id", otpId);
        JsonObject joined = call(base, "registerCustomer", null, "first_name", "Asha", "last_name", "Rao", "mobile_number", mobile, "pin_code", "1");
        StandInCustomer customer = new StandInCustomer(base, mobile, joined.getAsJsonObject("response").getAsJsonObject("merchant_list")
                .getAsJsonArray("added").get(0).getAsJsonObject().getAsJsonObject("customerDetails").get("id").getAsString(),
                joined.getAsJsonObject("auth").get("access_token").getAsString());
        for (String merchantId : merchantIds) customer.addCard(merchantId, "");
        return customer;
    }

    /** Adds a card as the registration form sends it; a referral code may be "". */
    public JsonObject addCard(String merchantId, String referralCode) throws IOException {
        return call(base, "addMerchant", accessToken, "customer_id", id, "merchant_id", merchantId, "first_name", "Asha",
                "last_name", "Rao", "mobile_number", mobile, "pin_code", "1", "date_of_birth", "1990-04-01", "gender", "Female",
                "referral_code", referralCode);
    }

    private static String lastOtp() {
        List<LoyaltyStore.Sms> outbox = LoyaltyServer.outbox();
        return outbox.get(outbox.size() - 1).text.split("OTP")[1].replaceAll("[^0-9]", "");
    }

    private static JsonObject call(String base, String name, String token, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url(base + name).post(form.build());
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper, where the app's network answers arrive, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        int tries = 0;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (!done.getAsBoolean() && ++tries < 1000);
        assertTrue("the screen got no answer from the stand-in", done.getAsBoolean());
    }

    /** Waits until the app's loading indicator is gone. */
    public static void waitForLoading() throws InterruptedException {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return !(dialog instanceof ProgressDialog) || !dialog.isShowing();
        });
    }
}
