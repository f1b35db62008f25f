package com.mimevik.inloyal.submitbill;

import static com.mimevik.inloyal.dashboard.StandInCustomer.await;
import static com.mimevik.inloyal.submitbill.BillSupport.follow;
import static com.mimevik.inloyal.submitbill.BillSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.submitbill.network.ScanBarCodeActivity;
import com.mimevik.inloyal.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/**
 * Submitting a bill by scanning its barcode with the device's camera, and FreshMart's rule on the
 * code's length and the time it waits. The scanner loads ZBar's native conversion library, which
 * the JVM has not; Robolectric drops that load in the classes it instruments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.mimevik.inloyal.submitbill.network.ScanBarCodeActivity",
        shadows = ScanBarCodeTest.PreviewSurface.class)
public class ScanBarCodeTest {
    private static final String RECEIPT = "FM401-2024-0000000000000000000001";

    /** The device's preview surface: Robolectric's holder, with a surface once laid out. */
    @Implements(SurfaceView.class)
    public static class PreviewSurface extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface();
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            return holder;
        }
    }

    private SubmitBillActivity screen;

    @Before
    public void signedInWithAFreshMartCard() throws Exception {
        Application app = BillSupport.signIn("40");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        screen = Robolectric.buildActivity(SubmitBillActivity.class, new Intent().putExtra("merchant_data_id", "40")).setup().get();
        await(() -> BillSupport.count(SubmitBillLocation.class) == 2);
    }

    /** Chooses the store and its barcode brand, which starts the scanner; returns its request. */
    private Intent chooseBarcodeBrand() throws Exception {
        for (int field : new int[]{R.id.edt_location, R.id.edt_brand}) {
            screen.findViewById(field).performClick();
            await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
            CommonSearchActivity list = follow(search, CommonSearchActivity.class);
            row(list.findViewById(R.id.recycler_city_list), field == R.id.edt_location ? "Indiranagar" : "FreshMart Superstore").performClick();
            shadowOf(screen).receiveResult(search, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        }
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Lays out the scanner's preview surface, which starts the camera's frames; returns the camera. */
    private static Camera startPreview(ScanBarCodeActivity scanner) {
        SurfaceView preview = (SurfaceView) ((FrameLayout) scanner.findViewById(R.id.cameraPreview)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(preview.getHolder());
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(17, 1080, 1920);
        return ReflectionHelpers.getField(scanner, "camera");
    }

    /** A 640x480 NV21 preview frame of the code, as the camera delivers it. */
    private static byte[] frame(String code) throws Exception {
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 600, 160);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        for (int y = 0; y < bars.getHeight(); y++)
            for (int x = 0; x < bars.getWidth(); x++)
                if (bars.get(x, y)) nv21[(160 + y) * 640 + 20 + x] = 0;
        return nv21;
    }

    @Test
    public void aScannedBarcodeIsSubmittedAsTheBill() throws Exception {
        Intent scan = chooseBarcodeBrand();
        ScanBarCodeActivity scanner = follow(scan, ScanBarCodeActivity.class);
        shadowOf(startPreview(scanner)).invokePreviewCallback(frame(RECEIPT));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        assertTrue(PrefUtils.getBoolean(scanner, "is_points_refresh", false));
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), null);
        assertTrue(screen.isFinishing());

        JsonObject bill = BillSupport.lastBill("40");
        assertEquals(RECEIPT, bill.get("bill_number").getAsString());
        assertEquals("41", bill.get("location_id").getAsString());
        assertEquals("", bill.get("bill_image").getAsString());
    }

    @Test
    public void aScannerSentToTheBackgroundScansAgainOnReturn() throws Exception {
        ActivityController<ScanBarCodeActivity> scanner = Robolectric.buildActivity(ScanBarCodeActivity.class, chooseBarcodeBrand()).setup();
        scanner.pause().stop().restart().start().resume();
        String receipt = "FM401-2024-0000000000000000000002";
        shadowOf(startPreview(scanner.get())).invokePreviewCallback(frame(receipt));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(receipt, BillSupport.lastBill("40").get("bill_number").getAsString());
    }

    @Test
    public void freshMartWantsThirtyCharactersAndAfterFifteenSecondsOffersAPhotoInstead() throws Exception {
        Intent scan = chooseBarcodeBrand();
        ScanBarCodeActivity scanner = follow(scan, ScanBarCodeActivity.class);
        Camera camera = startPreview(scanner);
        shadowOf(camera).invokePreviewCallback(frame("FM401-0001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("scanning goes on", shadowOf(camera).isPreviewing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(scanner.isFinishing());
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.lulu_store_barcode_msg), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bill photo", ((TextView) screen.findViewById(R.id.edt_brand)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edt_bill_number).getVisibility());
    }
}
