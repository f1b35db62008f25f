package com.mimevik.inloyal.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.OMLoginAttributes;
import com.mimevik.inloyal.signup.data.PinCodeModel;
import com.mimevik.inloyal.signup.ui.SelectCityActivity;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.loyalty.LoyaltyServer;
import standin.loyalty.LoyaltyStore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the login tests share: the back end, the user's taps and typing, and the device's SMS. */
public final class LoginFlow {
    private static final int[] KEYS = {R.id.activity_mpin_tvZero, R.id.activity_mpin_tvOne, R.id.activity_mpin_tvTwo,
            R.id.activity_mpin_tvThree, R.id.activity_mpin_tvFour, R.id.activity_mpin_tvFive, R.id.activity_mpin_tvSix,
            R.id.activity_mpin_tvSeven, R.id.activity_mpin_tvEight, R.id.activity_mpin_tvNine};
    private static int nextMobile = (int) (System.nanoTime() % 90000000);

    private LoginFlow() {
    }

    /** Points the app at the stand-in back end and empties what an earlier test stored. */
    public static Application start() throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, LoyaltyServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Field instance = TokenManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RealmDatabase db = RealmDatabase.getInstance(app);
        for (Class<?> table : new Class<?>[]{MembershipCardData.class, CustomerProfile.class, OMLoginAttributes.class, PinCodeModel.class})
            db.deleteAll(table);
        return app;
    }

    public static String newMobile() {
        return String.valueOf(9100000000L + nextMobile++);
    }

    /** The code of the last OTP SMS the back end sent to the number, read as its text reads. */
    public static String lastOtp(String mobile) {
        return lastSms(mobile).split("OTP")[1].replaceAll("[^0-9]", "");
    }

    public static int smsCount(String mobile) {
        int count = 0;
        for (LoyaltyStore.Sms sms : LoyaltyServer.outbox()) if (sms.mobile.equals(mobile)) count++;
        return count;
    }

    public static String lastSms(String mobile) {
        List<LoyaltyStore.Sms> outbox = LoyaltyServer.outbox();
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).mobile.equals(mobile)) return outbox.get(i).text;
        throw new AssertionError("no SMS to " + mobile);
    }

    /** Registers a customer the way an earlier sign-up would have, straight with the back end. */
    public static String registeredMobile() throws IOException {
        String mobile = newMobile();
        JsonObject otp = post("getOtp?platform=1&transactionType=201&merchant_id=0&mobile_number=" + mobile, new FormBody.Builder());
        String id = otp.getAsJsonObject("response").get("id").getAsString();
        post("loginCustomer", new FormBody.Builder().add("mobile_number", mobile).add("otp", lastOtp(mobile)).add("id", id));
        post("registerCustomer", new FormBody.Builder().add("mobile_number", mobile).add("first_name", "Ravi")
                .add("last_name", "Kumar").add("pin_code", "1"));
        return mobile;
    }

    private static JsonObject post(String call, FormBody.Builder form) throws IOException {
        Request request = new Request.Builder().url(LoyaltyServer.baseUrl() + call).post(form.build()).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Runs the main thread until the condition holds (network answers arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void pressDigits(Activity otpScreen, String digits) {
        for (char digit : digits.toCharArray()) click(otpScreen, KEYS[digit - '0']);
    }

    /** The next screen the activity starts, once the network answer that starts it has come. */
    public static Intent nextScreen(final Activity activity) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return next;
    }

    /** The message of the alert on screen, once one shows. */
    public static String alertMessage() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    public static void confirmAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The screen the activity started for a result (started screens are kept for all activities). */
    public static Intent startedForResult(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        return intent;
    }

    /**
     * Opens the pin-code picker from the sign-up form and types the digits: the first four fetch the
     * codes that start with them, the rest filter the list; then picks the first match.
     */
    public static void pickPinCode(Activity signup, String digits) throws Exception {
        click(signup, R.id.auto_pincode);
        Intent pick = startedForResult(signup);
        final SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        final RecyclerView list = picker.findViewById(R.id.recycler_city_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        SearchView search = picker.findViewById(R.id.search_items);
        final RecyclerView.Adapter<?> before = list.getAdapter();
        search.setQuery(digits.substring(0, 4), false);
        await(() -> list.getAdapter() != before);
        search.setQuery(digits, false);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(signup).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Delivers an SMS as the device does through SMS Retriever, from Play services. */
    public static void deliverSms(Context context, int statusCode, String text) {
        shadowOf((Application) context.getApplicationContext()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(context.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
        shadowOf(getMainLooper()).idle();
    }

    public static void deliverSms(Context context, String text) {
        deliverSms(context, CommonStatusCodes.SUCCESS, text);
    }
}
