package com.mimevik.inloyal.membership;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.add_merchant.ui.MobileVerificationActivity;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.amazon.S3ClientProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import static com.mimevik.inloyal.mypocket.PocketTestSupport.addCard;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.await;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.call;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.freshApp;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.lastOtp;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.newMobile;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership of one card: its tiers, the photo of the physical card, and the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MembershipActivityTest {
    private static final int[] KEYS = {R.id.activity_mpin_tvZero, R.id.activity_mpin_tvOne, R.id.activity_mpin_tvTwo,
            R.id.activity_mpin_tvThree, R.id.activity_mpin_tvFour, R.id.activity_mpin_tvFive, R.id.activity_mpin_tvSix,
            R.id.activity_mpin_tvSeven, R.id.activity_mpin_tvEight, R.id.activity_mpin_tvNine};
    private Context context;

    @Before
    public void signedInWithACard() throws Exception {
        context = freshApp();
        signUp(context, newMobile());
        addCard(context, "12", "date_of_birth", "1990-01-01", "gender", "2", "current_tier_id", "1202");
    }

    private MembershipActivity open() {
        return Robolectric.buildActivity(MembershipActivity.class,
                new Intent(context, MembershipActivity.class).putExtra("merchant_data_id", "12")).setup().get();
    }

    private static AlertDialog showingDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTiersTabListsTheMerchantTiersAndMarksTheCurrentOne() throws Exception {
        MembershipActivity membership = open();
        final RecyclerView tiers = (RecyclerView) membership.findViewById(R.id.recycler_view);
        await(() -> tiers.getAdapter() != null);
        tiers.measure(0, 0);
        tiers.layout(0, 0, 1080, 1920);

        assertEquals(3, tiers.getAdapter().getItemCount());
        String current = "";
        for (int i = 0; i < tiers.getChildCount(); i++)
            if (tiers.getChildAt(i).findViewById(R.id.lin_current_tier).getVisibility() == View.VISIBLE)
                current += ((TextView) tiers.getChildAt(i).findViewById(R.id.txt_card_type)).getText();
        assertEquals("Gold", current);
        assertEquals(3, RealmDatabase.getInstance(context).getMerchantTiers("12").size());
    }

    /** Takes a photo of the card and crops it, which starts its upload. */
    private static void photograph(MembershipActivity membership) {
        shadowOf(membership.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        membership.findViewById(R.id.img_add_a_card).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(membership).getNextStartedActivityForResult();
        shadowOf(membership).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("image_name", "card.jpg"));
        ShadowActivity.IntentForResult crop = shadowOf(membership).getNextStartedActivityForResult();
        assertEquals("card.jpg", crop.intent.getStringExtra("image_name"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(membership).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("overlay", png.toByteArray()));
    }

    @Test
    public void aPhotoOfTheCardIsUploadedRecordedAndRemoved() throws Exception {
        MembershipActivity membership = open();
        photograph(membership);

        String key = "12_" + TokenManager.getInstance(context).getCustomerToken() + "_card.jpg";
        press(showingDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("physicalcards/12/" + key, DatabaseSync.getMembershipCard("12", context).getMerchantCardIamgeUrl());
        AmazonS3 s3 = new S3ClientProvider().getClient(context);
        assertTrue(s3.getObjectMetadata("inloyallive/physicalcards/12", key).getContentLength() > 0);
        TextView upload = (TextView) membership.findViewById(R.id.tv_msg_upload_card);
        assertEquals(context.getString(R.string.remove), upload.getText().toString());

        // The stored photo is deleted off the main thread, whose policy stays as it was.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().build());
        upload.performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        press(showingDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", DatabaseSync.getMembershipCard("12", context).getMerchantCardIamgeUrl());
        assertEquals(context.getString(R.string.msg_upload_pic), upload.getText().toString());
        await(() -> {
            try {
                s3.getObjectMetadata("inloyallive/physicalcards/12", key);
                return false;
            } catch (AmazonS3Exception gone) {
                return gone.getStatusCode() == 404;
            }
        });
        assertEquals(new StrictMode.ThreadPolicy.Builder().detectNetwork().build().toString(), StrictMode.getThreadPolicy().toString());
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }

    @Test
    public void aPhotoSavedAfterTheScreenIsLeftIsStillRecorded() throws Exception {
        ActivityController<MembershipActivity> screen = Robolectric.buildActivity(MembershipActivity.class,
                new Intent(context, MembershipActivity.class).putExtra("merchant_data_id", "12")).setup();
        photograph(screen.get());
        screen.pause().stop().destroy();
        String key = "12_" + TokenManager.getInstance(context).getCustomerToken() + "_card.jpg";
        await(() -> ("physicalcards/12/" + key).equals(DatabaseSync.getMembershipCard("12", context).getMerchantCardIamgeUrl()));
    }

    @Test
    public void aPhotoTheServerAnswersWithAnErrorStatusIsReportedAsAFailure() throws Exception {
        MembershipActivity membership = open();
        // The session has ended on the server: its answer is 401, with no body.
        TokenManager.getInstance(context).setAccessToken("ended");
        TokenManager.getInstance(context).setRefreshToken("ended");
        photograph(membership);
        assertEquals(context.getString(R.string.something_wrong),
                ((TextView) showingDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("", DatabaseSync.getMembershipCard("12", context).getMerchantCardIamgeUrl());
        AppConstants.pageIndex = 0;
    }

    private static void showProfile(MembershipActivity membership) {
        ((ViewPager) membership.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, membership.btnToolbarSave.getVisibility());
    }

    @Test
    public void theEditedProfileIsSavedOnTheServer() throws Exception {
        MembershipActivity membership = open();
        showProfile(membership);
        ((EditText) membership.findViewById(R.id.edt_first_name)).setText("Meera");
        membership.btnToolbarSave.performClick();

        press(showingDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Meera", RealmDatabase.getInstance(context).getDefaultCustomerProfile().getFirstName());
        assertTrue(call(context, "getMerchantDetails", "userId", TokenManager.getInstance(context).getCustomerToken())
                .toString().contains("Meera"));
    }

    @Test
    public void aChangedMobileIsVerifiedByOtpBeforeTheProfileIsSaved() throws Exception {
        MembershipActivity membership = open();
        showProfile(membership);
        String mobile = newMobile();
        ((EditText) membership.findViewById(R.id.edt_mobile_no)).setText(mobile);
        membership.btnToolbarSave.performClick();

        await(() -> shadowOf(membership).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult verify = shadowOf(membership).getNextStartedActivityForResult();
        assertEquals(MobileVerificationActivity.class.getName(), verify.intent.getComponent().getClassName());
        MobileVerificationActivity otp = Robolectric.buildActivity(MobileVerificationActivity.class, verify.intent).setup().get();
        for (char digit : lastOtp(mobile).toCharArray()) otp.findViewById(KEYS[digit - '0']).performClick();

        await(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        shadowOf(membership).receiveResult(verify.intent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        press(showingDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(mobile, RealmDatabase.getInstance(context).getDefaultCustomerProfile().getCustomerMobileNo());
        assertTrue(call(context, "getMerchantDetails", "userId", TokenManager.getInstance(context).getCustomerToken())
                .toString().contains(mobile));
    }
}
