package com.mimevik.inloyal.submitbill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevik.inloyal.dashboard.StandInCustomer;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.SubmitBillBrand;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.database.model.SubmitBillUploadedBills;
import com.mimevik.inloyal.submitbill.data.UploadedBill;
import com.mimevik.inloyal.utils.TokenManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.aws.AwsStandIn;
import standin.loyalty.LoyaltyServer;

/**
 * Shared by the bill screen tests: a customer holding cards on the stand-in back end (and S3) with
 * no bill of an earlier test left on the phone, calls to the back end as that customer, and the
 * screens' rows, photos and started activities.
 */
final class BillSupport {
    private BillSupport() {
    }

    static Application signIn(String... merchantIds) throws Exception {
        Application app = StandInCustomer.withCards(merchantIds);
        AwsStandIn.start();
        // Receivers registered by an earlier test's dashboard would outlive it in the sandbox.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        for (Class<?> table : new Class<?>[]{SubmitBillLocation.class, SubmitBillBrand.class, SubmitBillData.class,
                SubmitBillUploadedBills.class, UploadedBill.class})
            RealmDatabase.getInstance(app).deleteAll(table);
        return app;
    }

    static String customerId() {
        return TokenManager.getInstance(RuntimeEnvironment.getApplication()).getCustomerToken();
    }

    /** One call to the stand-in loyalty server as the signed-in customer, e.g. from another phone. */
    static JsonObject call(String name, String... params) throws Exception {
        StringBuilder form = new StringBuilder("customer_id=" + customerId());
        for (int i = 0; i < params.length; i += 2)
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        HttpURLConnection http = (HttpURLConnection) new URL(LoyaltyServer.baseUrl() + name).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Bearer " + TokenManager.getInstance(RuntimeEnvironment.getApplication()).getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The newest bill the back end holds for the customer at the merchant. */
    static JsonObject lastBill(String merchantId) throws Exception {
        return call("getCustomerBillDetails", "merchant_id", merchantId, "page_no", "0").getAsJsonArray("response").get(0).getAsJsonObject();
    }

    /** A photo of a bill, as a JPEG file in the app's external files. */
    static File photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The activity the screen started, created and shown. */
    static <T extends Activity> T follow(Intent started, Class<T> screen) {
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The row of the list that shows the text, once laid out. */
    static View row(View list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++)
            if (shows(((ViewGroup) list).getChildAt(i), text)) return ((ViewGroup) list).getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static int count(Class<?> table) {
        return RealmDatabase.getInstance(RuntimeEnvironment.getApplication()).queryAll(table).size();
    }
}
