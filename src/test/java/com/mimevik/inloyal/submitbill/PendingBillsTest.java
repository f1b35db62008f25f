package com.mimevik.inloyal.submitbill;

import static com.mimevik.inloyal.dashboard.StandInCustomer.await;
import static com.mimevik.inloyal.submitbill.BillSupport.call;
import static com.mimevik.inloyal.submitbill.BillSupport.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.SubmitBillUploadedBills;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.amazon.AmazonImageUploadService;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Bills kept on the phone until submitted: Retry on the dashboard, and what a duplicate, a refusal or a failed upload leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PendingBillsTest {
    private DashboardActivity dashboard;
    private File photo;

    @Before
    public void dashboardOpen() throws Exception {
        BillSupport.signIn("12");
        photo = BillSupport.photo("pending.jpg");
        dashboard = Robolectric.buildActivity(DashboardActivity.class, new Intent().putExtra("merchant_data_id", "12")).setup().get();
    }

    /** Submits a bill from the preview screen as the form hands it on, and runs the upload it starts. */
    private void submitAndUpload(String number, Runnable beforeUpload) {
        Intent form = new Intent().putExtra("selected_bills", new ArrayList<>(Collections.singletonList(photo.getPath())))
                .putExtra("merchant_data_id", "12").putExtra("location_id", "11").putExtra("brand_id", "121")
                .putExtra("transation_date", AppUtils.getCurrentDate()).putExtra("bill_no", number).putExtra("bill_amount", "1500");
        BillPreviewActivity preview = Robolectric.buildActivity(BillPreviewActivity.class, form).setup().get();
        preview.findViewById(R.id.btn_submit_bill).performClick();
        beforeUpload.run();
        Robolectric.buildIntentService(AmazonImageUploadService.class, shadowOf(preview).getNextStartedService()).create().handleIntent();
    }

    /** Waits for the dashboard's alert with the message. */
    private static void alerted(String message) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
    }

    @Test
    public void aBillLeftPendingWhenTheNetworkFailedIsSentWithRetry() throws Exception {
        String backEnd = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        submitAndUpload("UT-900", () -> System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/"));
        await(() -> ShadowToast.getLatestToast() != null);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backEnd);
        assertEquals(1, count(SubmitBillData.class));

        dashboard.findViewById(R.id.btn_retry).performClick();
        await(() -> count(SubmitBillData.class) == 0 && count(SubmitBillUploadedBills.class) == 0);
        assertEquals(View.GONE, dashboard.findViewById(R.id.rel_bill_uploading_layout).getVisibility());
        assertEquals("UT-900", BillSupport.lastBill("12").get("bill_number").getAsString());
    }

    @Test
    public void retrySendsEachOfTwoPendingBillsAndDropsBoth() throws Exception {
        String backEnd = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        submitAndUpload("UT-910", () -> System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/"));
        await(() -> ShadowToast.shownToastCount() == 1);
        submitAndUpload("UT-911", () -> { });
        await(() -> ShadowToast.shownToastCount() == 2);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backEnd);
        assertEquals(2, count(SubmitBillData.class));

        dashboard.findViewById(R.id.btn_retry).performClick();
        await(() -> count(SubmitBillData.class) == 0 && count(SubmitBillUploadedBills.class) == 0);
    }

    @Test
    public void aDuplicateIsDroppedARefusedBillKeptAndAFailedUploadDropped() throws Exception {
        submitAndUpload("UT-901", () -> {
            try {
                call("submitBill", "merchant_id", "12", "location_id", "11", "brand_id", "121", "bill_number", "UT-901",
                        "bill_date", AppUtils.getCurrentDate(), "bill_amount", "1500", "bill_scanning_type", "0", "bill_image", "[\"x.jpg\"]");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        alerted("This bill has already been submitted");
        assertEquals(0, count(SubmitBillData.class));

        submitAndUpload("UT-902", () -> {
            try {
                call("deleteCard", "merchant_id", "12");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        alerted("This card is not in your pocket");
        assertEquals(1, count(SubmitBillData.class));
        assertEquals(1, count(SubmitBillUploadedBills.class));

        submitAndUpload("UT-903", photo::delete);
        alerted("Bill submission failed; please try again with same bill.");
        assertEquals(1, count(SubmitBillData.class));
    }
}
