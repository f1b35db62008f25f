package com.mimevik.inloyal.submitbill;

import static com.mimevik.inloyal.dashboard.StandInCustomer.await;
import static com.mimevik.inloyal.submitbill.BillSupport.count;
import static com.mimevik.inloyal.submitbill.BillSupport.follow;
import static com.mimevik.inloyal.submitbill.BillSupport.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.database.model.SubmitBillUploadedBills;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.amazon.AmazonImageUploadService;
import com.mimevik.inloyal.utils.amazon.S3ClientProvider;
import com.mimevik.inloyal.utils.multiimage_selector.MultiPhotoSelectActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/**
 * Submitting a bill with photos: store, brand, date, number and amount, photos from the gallery and
 * the camera, the upload to S3 and the submit; and the date and bill number rules the form keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SubmitBillTest.CameraTakingPictures.class)
public class SubmitBillTest {
    /** The device's camera: a picture taken is the JPEG in the file named by picture. */
    @Implements(Camera.class)
    public static class CameraTakingPictures extends ShadowCamera {
        static File picture;
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            try {
                jpeg.onPictureTaken(Files.readAllBytes(picture.toPath()), camera);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The device's photo gallery: the pictures in photoPaths. */
    public static class Gallery extends ContentProvider {
        static String[] photoPaths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photoPaths.length; i++) cursor.addRow(new Object[]{photoPaths[i], i + 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    private SubmitBillActivity screen;

    @Before
    public void signedInWithAnUrbanThreadsCard() throws Exception {
        app = BillSupport.signIn("12", "55");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void openForm() throws Exception {
        screen = Robolectric.buildActivity(SubmitBillActivity.class, new Intent().putExtra("merchant_data_id", "12")).setup().get();
        await(() -> count(SubmitBillLocation.class) == 3);
    }

    /** Opens the picker the field starts and chooses the row. */
    private void pick(int field, String label) throws Exception {
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(field).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        CommonSearchActivity list = follow(search, CommonSearchActivity.class);
        row(list.findViewById(R.id.recycler_city_list), label).performClick();
        shadowOf(screen).receiveResult(search, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private void fillBill(String number) throws Exception {
        pick(R.id.edt_location, "Brigade Road");
        pick(R.id.edt_brand, "UT Denim");
        screen.findViewById(R.id.edt_transaction_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edt_bill_number)).setText(number);
        ((EditText) screen.findViewById(R.id.edt_bill_amount)).setText("2400");
        screen.findViewById(R.id.btn_continue).performClick();
    }

    private static boolean sourcesShown() {
        return ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void aBillWithPhotosFromTheGalleryAndTheCameraIsUploadedAndSubmitted() throws Exception {
        File photo = BillSupport.photo("bill.jpg");
        Gallery.photoPaths = new String[]{photo.getPath()};
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, new Intent().putExtra("merchant_data_id", "12")).setup().get();
        GridView tiles = dashboard.findViewById(R.id.grid_view);
        tiles.performItemClick(row(tiles, "Submit Bill"), 0, 0);
        screen = follow(shadowOf(dashboard).getNextStartedActivity(), SubmitBillActivity.class);
        await(() -> count(SubmitBillLocation.class) == 3);

        fillBill("UT-7781");
        await(SubmitBillTest::sourcesShown);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_bottom_sheet), "Gallery").performClick();
        Intent galleryRequest = shadowOf(screen).getNextStartedActivityForResult().intent;
        MultiPhotoSelectActivity gallery = follow(galleryRequest, MultiPhotoSelectActivity.class);
        ((GridView) gallery.findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.checkBox1).performClick();
        gallery.findViewById(R.id.button1).performClick();
        shadowOf(screen).receiveResult(galleryRequest, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        BillPreviewActivity preview = follow(shadowOf(screen).getNextStartedActivityForResult().intent, BillPreviewActivity.class);
        LinearLayout thumbnails = preview.findViewById(R.id.linear_bills);
        thumbnails.getChildAt(1).findViewById(R.id.thumbImage).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_bottom_sheet), "Camera").performClick();
        Intent cameraRequest = shadowOf(preview).getNextStartedActivityForResult().intent;
        ImageCaptureActivity camera = follow(cameraRequest, ImageCaptureActivity.class);
        CameraTakingPictures.picture = BillSupport.photo("taken.jpg");
        shadowOf((SurfaceView) camera.findViewById(R.id.surface_camera)).getFakeSurfaceHolder().emitSurfaceChanged(17, 1080, 1920);
        camera.findViewById(R.id.img_capture).performClick();
        camera.findViewById(R.id.tvUseThis).performClick();
        shadowOf(preview).receiveResult(cameraRequest, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(3, thumbnails.getChildCount());

        preview.findViewById(R.id.btn_submit_bill).performClick();
        assertEquals(1, count(SubmitBillData.class));
        Robolectric.buildIntentService(AmazonImageUploadService.class, shadowOf(preview).getNextStartedService()).create().handleIntent();
        await(() -> count(SubmitBillData.class) == 0 && count(SubmitBillUploadedBills.class) == 0);

        JsonObject bill = BillSupport.lastBill("12");
        assertEquals("UT-7781", bill.get("bill_number").getAsString());
        assertEquals("2400", bill.get("bill_amount").getAsString());
        JsonArray keys = new JsonParser().parse(bill.get("bill_image").getAsString()).getAsJsonArray();
        String folder = "bills/mobile/12/" + AppUtils.getCurrentDate();
        assertEquals(2, keys.size());
        assertTrue(keys.toString(), keys.get(1).getAsString().matches(folder + "/" + BillSupport.customerId() + "_2_\\d+\\.jpg"));
        String name = keys.get(0).getAsString().substring(folder.length() + 1);
        assertTrue(name, name.matches(BillSupport.customerId() + "_1_\\d+\\.jpg"));
        try (InputStream stored = new S3ClientProvider().getClient(app).getObject("inloyallive/" + folder, name).getObjectContent()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = stored.read()) >= 0; ) bytes.write(b);
            assertArrayEquals(Files.readAllBytes(photo.toPath()), bytes.toByteArray());
        }
        new S3ClientProvider().getClient(app).getObjectMetadata("inloyallive/" + folder, name.replace(".jpg", "_thumb.jpg"));
    }

    @Test
    public void allowingStorageWhenAskedOpensTheCamera() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent form = new Intent().putExtra("merchant_data_id", "12")
                .putExtra("selected_bills", new ArrayList<>(Collections.singletonList(BillSupport.photo("bill.jpg").getPath())));
        BillPreviewActivity preview = Robolectric.buildActivity(BillPreviewActivity.class, form).setup().get();
        ((LinearLayout) preview.findViewById(R.id.linear_bills)).getChildAt(1).findViewById(R.id.thumbImage).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_bottom_sheet), "Camera").performClick();

        ShadowActivity.PermissionsRequest asked = shadowOf(preview).getLastRequestedPermission();
        shadowOf(preview).clearNextStartedActivities();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        preview.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(ImageCaptureActivity.class.getName(),
                shadowOf(preview).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theBillDatePickerOffersTheLastMonthUpToToday() throws Exception {
        openForm();
        pick(R.id.edt_location, "Brigade Road");
        pick(R.id.edt_brand, "UT Kids");
        screen.findViewById(R.id.edt_transaction_date).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(picker.getMaxDate());
        assertEquals(AppUtils.formatCalendarLong(Calendar.getInstance()), AppUtils.formatCalendarLong(day));
        day.add(Calendar.MONTH, -1);
        assertEquals(day.getTimeInMillis(), picker.getMinDate(), 60000);
    }

    @Test
    public void aBillNumberIsCheckedOnceAndAUsedOneIsRefused() throws Exception {
        BillSupport.call("submitBill", "merchant_id", "12", "location_id", "11", "brand_id", "121", "bill_number", "UT-500",
                "bill_date", AppUtils.getCurrentDate(), "bill_amount", "900", "bill_scanning_type", "0", "bill_image", "[\"x.jpg\"]");
        openForm();
        fillBill("UT-500");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Bill number UT-500 has already been submitted for this store",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) screen.findViewById(R.id.edt_bill_number)).setText("UT-501");
        screen.findViewById(R.id.btn_continue).performClick();
        await(SubmitBillTest::sourcesShown);
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.btn_continue).performClick();
        assertTrue("shown again without asking the server", sourcesShown());
    }

    @Test
    public void aStoresOnlyBrandIsTakenWithItsScanningType() throws Exception {
        screen = Robolectric.buildActivity(SubmitBillActivity.class, new Intent().putExtra("merchant_data_id", "55")).setup().get();
        await(() -> count(SubmitBillLocation.class) == 1);
        assertEquals("Fort", ((TextView) screen.findViewById(R.id.edt_location)).getText().toString());
        screen.findViewById(R.id.edt_brand).performClick();
        await(() -> "BookNook".equals(((TextView) screen.findViewById(R.id.edt_brand)).getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edt_bill_number).getVisibility());
    }
}
