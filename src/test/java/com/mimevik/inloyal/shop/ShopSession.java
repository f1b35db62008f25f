package com.mimevik.inloyal.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimevik.inloyal.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.RefreshTimeStamps;
import com.mimevik.inloyal.database.model.ShopBrandsData;
import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.database.model.TimeStapms;
import com.mimevik.inloyal.login.model.MerchantList;
import com.mimevik.inloyal.shop.data.CustomerOrder;
import com.mimevik.inloyal.shop.data.CustomerOrderDetail;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.network.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import standin.loyalty.LoyaltyServer;

/** The stand-in loyalty back end for the shop tests, and a customer signed in on this device. */
final class ShopSession {
    private static final Class<?>[] TABLES = {MembershipCardData.class, CustomerProfile.class, Product.class,
            LocationWiseQuantity.class, Cart.class, CustomerOrder.class, CustomerOrderDetail.class, TimeStapms.class,
            RefreshTimeStamps.class, ShopBrandsData.class, SubmitBillLocation.class};
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static int customers;

    private ShopSession() {
    }

    /**
     * Signs in a new customer who holds the merchant's card, after `friends` friends joined with the
     * customer's referral code (each earns the customer the merchant's referral points), and with the
     * other cards asked for (addMerchant parameters: "merchant_id=40"...). Returns the customer's
     * {id, access token}.
     */
    static String[] signIn(Context context, String merchantId, int friends, String... otherCards) throws Exception {
        settle(context);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, LoyaltyServer.start());
        RealmDatabase db = RealmDatabase.getInstance(context);
        for (Class<?> table : TABLES) db.deleteAll(table);
        // An earlier test's loading indicator went with that test's screens.
        Field loading = AppUtils.class.getDeclaredField("progressDialog");
        loading.setAccessible(true);
        loading.set(null, null);
        String[] me = register();
        addCard(me, "merchant_id=" + merchantId);
        for (String card : otherCards) addCard(me, card);
        if (friends > 0) {
            String code = call(me, "getReferralDetails", "customer_id=" + me[0] + "&merchant_id=" + merchantId)
                    .getAsJsonObject("response").getAsJsonObject("referral_details").get("referral_code").getAsString();
            for (int i = 0; i < friends; i++) addCard(register(), "merchant_id=" + merchantId + "&referral_code=" + code);
        }
        String list = call(me, "getMerchantDetails", "userId=" + me[0]).getAsJsonObject("response").get("merchant_list").toString();
        MerchantList merchants = (MerchantList) ApiClient.getRetrofit(context).responseBodyConverter(MerchantList.class, new Annotation[0])
                .convert(ResponseBody.create(MediaType.parse("application/json"), list));
        DatabaseSync.saveLoginData(context, merchants);
        TokenManager tokens = TokenManager.getInstance(context);
        tokens.setTokenType("Bearer");
        tokens.setAccessToken(me[1]);
        PrefUtils.putBoolean(context, "is_dashboard", true);
        return me;
    }

    /** Waits until the app has no request out and every answer has reached its screen (an earlier test's too). */
    static void settle(Context context) throws Exception {
        Dispatcher calls = ((OkHttpClient) ApiClient.getRetrofit(context).callFactory()).dispatcher();
        for (int quiet = 0; quiet < 3; quiet++) {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) quiet = 0;
        }
    }

    /** Registers a customer with a new mobile number through the OTP the server texts; returns {id, access token}. */
    private static String[] register() throws IOException {
        String mobile = String.valueOf(9000000000L + ++customers);
        String otpId = call(null, "getOtp", "mobile_number=" + mobile + "&type=201&merchant_id=0&platform=1")
                .getAsJsonObject("response").get("id").getAsString();
        String text = LoyaltyServer.outbox().get(LoyaltyServer.outbox().size() - 1).text;
        String otp = text.replaceAll("\\D*(\\d{4}).*", "$1");
        JsonObject session = call(null, "registerCustomer", "mobile_number=" + mobile + "&id=" + otpId + "&otp=" + otp
                + "&first_name=Asha&last_name=Rao&email_address=&pin_code=1&platform=1");
        JsonObject customer = session.getAsJsonObject("response").getAsJsonObject("merchant_list").getAsJsonArray("added")
                .get(0).getAsJsonObject().getAsJsonObject("customerDetails");
        return new String[]{customer.get("id").getAsString(), session.getAsJsonObject("auth").get("access_token").getAsString()};
    }

    private static void addCard(String[] customer, String card) throws IOException {
        call(customer, "addMerchant", "customer_id=" + customer[0] + "&" + card + "&first_name=Asha&last_name=Rao"
                + "&date_of_birth=1990-01-01&gender=1&pin_code=1&isMobileNumberChanged=0&platform=1");
    }

    /** One call of the back end as the given customer {id, access token} (null: none); fails unless it succeeds. */
    static JsonObject call(String[] customer, String name, String query) throws IOException {
        Request.Builder request = new Request.Builder().url(LoyaltyServer.baseUrl() + name + "?" + query)
                .post(RequestBody.create(null, new byte[0]));
        if (customer != null) request.header("Authorization", "Bearer " + customer[1]);
        JsonObject answer = new JsonParser().parse(HTTP.newCall(request.build()).execute().body().string()).getAsJsonObject();
        if (!"Success".equals(answer.get("status").getAsString())) throw new IOException(name + ": " + answer);
        return answer;
    }

    /** How often the back end has seen the product row viewed. */
    static int viewCount(String[] customer, String productRowId) throws IOException {
        for (com.google.gson.JsonElement product : call(customer, "getProductDetails", "product_merchant_id=" + productRowId + "&platform=1")
                .getAsJsonObject("response").getAsJsonArray("productDetails"))
            if (product.getAsJsonObject().get("id").getAsString().equals(productRowId)) return product.getAsJsonObject().get("view_count").getAsInt();
        throw new AssertionError("no product " + productRowId);
    }

    /** Opens the merchant's shop, taps the product and opens the details screen that the tap starts. */
    static ShopDetailsActivity openProduct(String merchantId, String name) throws Exception {
        final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("merchant_data_id", merchantId)).setup().get();
        final View list = shop.findViewById(R.id.recycler_shop_list);
        waitFor(() -> texts(list).contains(name));
        tap(list, name);
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ShopDetailsActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    /** Puts the product in the cart from its details screen and opens the cart from the toolbar. */
    static MyCartActivity cartWith(String merchantId, String name) throws Exception {
        final ShopDetailsActivity details = openProduct(merchantId, name);
        final Spinner locations = details.findViewById(R.id.spi_location);
        waitFor(() -> locations.getCount() > 0);
        click(details.findViewById(R.id.btn_add_to_cart));
        click(details.addToCartImage);
        final MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        final View total = cart.findViewById(R.id.recycler_view);
        waitFor(() -> texts(total).contains(cart.getString(R.string.shop_grand_total)));
        waitFor(() -> !loading());
        return cart;
    }

    /** Whether the app's loading indicator shows, as it does while a request is out. */
    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        return false;
    }

    /** The customer's points balance with the merchant, as the back end keeps it. */
    static String balance(String[] customer, String merchantId) throws IOException {
        return call(customer, "getPoints", "customer_id=" + customer[0] + "&merchant_id=" + merchantId + "&platform=1")
                .getAsJsonArray("response").get(0).getAsJsonObject().get("current_points_balance").getAsString();
    }

    /** Picks the spinner's entry that reads `text`. */
    static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(text)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no " + text + " in the spinner");
    }

    /** The newest alert shown (loading indicators aside). */
    static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
        throw new AssertionError("no alert");
    }

    static String alert() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Answers the newest alert with its button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE). */
    static void answer(int button) {
        click(dialog().getButton(button));
    }

    /** The texts shown in a list, row by row, after laying it out tall enough to hold every row. */
    static List<String> texts(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 40000);
        }
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Taps the text as a user does: the nearest view around it that takes taps gets the click. */
    static void tap(View root, String text) {
        texts(root);
        View view = find(root, text);
        if (view == null) throw new AssertionError("no '" + text + "' in " + texts(root));
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    /** Taps a view; ButterKnife drops a second tap made before the main looper has run. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Runs the main looper until the condition holds; the back end answers on its own threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
