package com.mimevik.inloyal.add_merchant;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.add_merchant.ui.MerchantRegistration;
import com.mimevik.inloyal.add_merchant.ui.MobileVerificationActivity;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.login.LoginFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.mimevik.inloyal.mypocket.PocketTestSupport.addCard;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.await;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.call;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.freshApp;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.lastOtp;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.newMobile;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a merchant card, with the mobile verified by OTP when it changed, and re-entering login details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddMerchantTest {
    private static final int[] KEYS = {R.id.activity_mpin_tvZero, R.id.activity_mpin_tvOne, R.id.activity_mpin_tvTwo,
            R.id.activity_mpin_tvThree, R.id.activity_mpin_tvFour, R.id.activity_mpin_tvFive, R.id.activity_mpin_tvSix,
            R.id.activity_mpin_tvSeven, R.id.activity_mpin_tvEight, R.id.activity_mpin_tvNine};
    private Context context;

    @Before
    public void signedIn() throws Exception {
        context = freshApp();
        signUp(context, newMobile());
    }

    /** Opens the registration form of a merchant and waits for the merchant's own fields. */
    private MerchantRegistration openForm(String merchantId, boolean update, final String firstTag) throws Exception {
        Intent intent = new Intent(context, MerchantRegistration.class).putExtra("merchant_data_id", merchantId)
                .putExtra("update_merchant_date", update);
        final MerchantRegistration form = Robolectric.buildActivity(MerchantRegistration.class, intent).setup().get();
        await(() -> fields(form).findViewWithTag(firstTag) != null);
        return form;
    }

    private static LinearLayout fields(Activity form) {
        return (LinearLayout) form.findViewById(R.id.lin_other_merchant_container);
    }

    private static void fill(Activity form, String tag, String text) {
        ((EditText) fields(form).findViewWithTag(tag)).setText(text);
    }

    private static void choose(Activity form, int spinnerId, int position) {
        ((Spinner) form.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(Activity form) {
        ((CheckBox) form.findViewById(R.id.chk_terms)).setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();
    }

    private boolean added(String merchantId) {
        return DatabaseSync.getMembershipCard(merchantId, context) != null
                && "1".equals(DatabaseSync.getMembershipCard(merchantId, context).getIsAdded());
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCardIsFoundRegisteredAndTheFirstOneOpensHome() throws Exception {
        AddMerchantActivity merchants = Robolectric.buildActivity(AddMerchantActivity.class).setup().get();
        ((SearchView) merchants.findViewById(R.id.search_merchant)).setQuery("urban", false);
        RecyclerView list = (RecyclerView) merchants.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(merchants).getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);
        assertEquals("12", pick.intent.getStringExtra("merchant_data_id"));

        MerchantRegistration form = openForm("12", false, "date_of_birth");
        // Prefilled from the customer's own profile.
        assertEquals("Asha", ((EditText) form.findViewById(R.id.edt_first_name)).getText().toString());
        form.findViewById(R.id.auto_pincode).performClick();
        Intent city = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("cityName", "6").putExtra("pin_code", "400050"));
        fill(form, "date_of_birth", "01 Jan 1990");
        choose(form, R.id.spi_gender, 2);
        choose(form, R.id.spin_loyalty, 2);
        submit(form);

        await(() -> added("12"));
        assertEquals("400050", DatabaseSync.getCustomerProfile("12", context).getCustomerPincode());
        assertOpened(form, HomeScreenActivity.class);
        JsonObject cards = call(context, "getMerchantDetails", "userId", DatabaseSync.getCustomerProfile("12", context).getCustomerId());
        assertTrue(cards.toString().contains("Urban Threads"));
        assertEquals("1202", call(context, "getLoyaltyProgramTierDetails", "merchant_id", "12")
                .getAsJsonObject("response").get("customer_current_tier_id").getAsString());
    }

    /** Submits Urban Threads' form with another mobile; the screen it starts to verify that mobile. */
    private Intent submitWithMobile(String mobile) throws Exception {
        MerchantRegistration form = openForm("12", false, "date_of_birth");
        ((EditText) form.findViewById(R.id.edt_mobile_no)).setText(mobile);
        fill(form, "date_of_birth", "01 Jan 1990");
        choose(form, R.id.spi_gender, 1);
        submit(form);
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void aDifferentMobileIsVerifiedByOtpBeforeTheCardIsAdded() throws Exception {
        String mobile = newMobile();
        Intent verify = submitWithMobile(mobile);
        assertEquals(MobileVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertFalse(added("12"));

        MobileVerificationActivity otp = Robolectric.buildActivity(MobileVerificationActivity.class, verify).setup().get();
        for (char digit : lastOtp(mobile).toCharArray()) otp.findViewById(KEYS[digit - '0']).performClick();

        await(() -> added("12"));
        assertEquals(mobile, DatabaseSync.getCustomerProfile("12", context).getCustomerMobileNo());
        assertOpened(otp, HomeScreenActivity.class);
    }

    @Test
    public void theOtpReadFromTheSmsVerifiesTheMobile() throws Exception {
        String mobile = newMobile();
        MobileVerificationActivity otp = Robolectric.buildActivity(MobileVerificationActivity.class,
                submitWithMobile(mobile)).setup().get();
        LoginFlow.deliverSms(otp, LoginFlow.lastSms(mobile));

        await(() -> added("12"));
        assertEquals(mobile, DatabaseSync.getCustomerProfile("12", context).getCustomerMobileNo());
    }

    @Test
    public void cafeAromasCardIsAddedWithTheCardTypeOfItsSpinner() throws Exception {
        MerchantRegistration form = openForm("10012", false, "date_of_birth");
        fill(form, "date_of_birth", "01 Jan 1990");
        // The card-type spinner reports as the gender one: position 1 is "Primary".
        choose(form, R.id.spi_gender, 1);
        choose(form, R.id.spin_loyalty, 1);
        submit(form);

        await(() -> added("10012"));
        assertEquals("Primary", RealmDatabase.getInstance(context).getLoginAttributes("10012").get(0).getValue());
    }

    @Test
    public void reenteredLoginDetailsLetTheCrawledCardSignIn() throws Exception {
        addCard(context, "77", "login_attribute1", "SM999999", "login_attribute2", "wrong");
        assertEquals(201, call(context, "getOtherMerchantCrawledPoints", "merchant_id", "77", "loyalty_id", "LP77",
                "is_crawling_needed", "1").get("statusCode").getAsInt());

        MerchantRegistration form = openForm("77", true, "login_attribute1");
        assertEquals(View.GONE, form.findViewById(R.id.linear_common_layout).getVisibility());
        fill(form, "login_attribute1", "SM100200");
        fill(form, "login_attribute2", "fly2020");
        form.findViewById(R.id.btn_submit).performClick();

        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("77", shadowOf(form).getResultIntent().getStringExtra("merchant_data_id"));
        JsonObject points = call(context, "getOtherMerchantCrawledPoints", "merchant_id", "77", "loyalty_id", "LP77", "is_crawling_needed", "1");
        assertEquals("Success", points.get("status").getAsString());
    }

    @Test
    public void theFormRefusesMissingAndMistypedFields() throws Exception {
        MerchantRegistration form = openForm("12", false, "date_of_birth");
        // The merchant's date field opens a date picker.
        fields(form).findViewWithTag("date_of_birth").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ShadowDialog.getLatestDialog().dismiss();

        fill(form, "date_of_birth", "01 Jan 1990");
        submit(form);
        assertEquals(context.getString(R.string.alert_gender), ShadowToast.getTextOfLatestToast());

        choose(form, R.id.spi_gender, 1);
        EditText mobile = (EditText) form.findViewById(R.id.edt_mobile_no);
        String ownMobile = mobile.getText().toString();
        mobile.setText("98765");
        submit(form);
        assertEquals(context.getString(R.string.alert_mobile), mobile.getError().toString());

        mobile.setText(ownMobile);
        EditText email = (EditText) form.findViewById(R.id.edt_email);
        email.setText("asha@");
        submit(form);
        assertEquals(context.getString(R.string.alert_email), email.getError().toString());

        email.setText("");
        ((CheckBox) form.findViewById(R.id.chk_terms)).setChecked(false);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(context.getString(R.string.alert_accept_terms), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", DatabaseSync.getMembershipCard("12", context).getIsAdded());

        // A crawled card's login fields are typed and required.
        MerchantRegistration crawled = openForm("77", false, "login_attribute1");
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) fields(crawled).findViewWithTag("login_attribute1")).getInputType() & InputType.TYPE_MASK_CLASS);
        submit(crawled);
        assertEquals("Please enter Membership number", ShadowToast.getTextOfLatestToast());
    }
}
