/*
 * Scans a barcode or QR code from the camera preview with the ZBar ImageScanner and submits it,
 * together with bill details taken from the intent extras, through SubmitBillPresenter. Camera
 * frames reach previewCallback, which stops the preview on the first decoded frame and passes each
 * symbol to handleScannedCode, where scanEnabled lets one code through to submission. The
 * presenter answers through the SubmitBillView methods: progress, an error dialog that closes the
 * screen, or a success dialog that sets the result. The camera is released in onPause and rebuilt
 * in onResume, and auto-focus is re-run one second after each focus result.
 */
package com.mimevik.inloyal.submitbill.network;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.submitbill.mvp.activity.SubmitBillPresenter;
import com.mimevik.inloyal.submitbill.mvp.activity.SubmitBillView;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class ScanBarCodeActivity extends Activity implements SubmitBillView {
    static {
        // Loaded once when the class initialises, before any ImageScanner is created.
        System.loadLibrary("iconv");
    }

    @BindView(R.id.img_flashButton)
    ImageView imgFlashButton;
    @BindView(R.id.cameraPreview)
    FrameLayout cameraPreview;
    @BindView(R.id.txt_header)
    TextView txtHeader;

    private Camera camera;
    private CameraPreview cameraView;
    private Handler focusHandler;
    private String scannedCode;
    private Context context;
    private SubmitBillPresenter presenter;
    private String merchantDataId;
    private String locationId;
    private String brandId;
    private String transactionDate;
    private String billNumber;
    private String billAmount;
    private String scanType;
    /**
     * False once the preview is stopped or the camera released, so the focus retry never calls
     * autoFocus then.
     */
    private boolean previewEnabled = true;
    /**
     * Cleared when a code is accepted so later symbols are not submitted again; set back only
     * after a too-short code for merchant id "40".
     */
    boolean scanEnabled = true;

    ImageScanner imageScanner;
    Handler timeoutHandler;
    Runnable timeoutRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bar_code);

        context = this;
        ButterKnife.bind(this);

        // scanType is dereferenced below, so a missing "is_scan_type" extra throws
        // NullPointerException.
        if (getIntent().getExtras() != null) {
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            locationId = getIntent().getExtras().getString("location_id");
            brandId = getIntent().getExtras().getString("brand_id");
            transactionDate = getIntent().getExtras().getString("transation_date");
            billNumber = getIntent().getExtras().getString("bill_no");
            billAmount = getIntent().getExtras().getString("bill_amount");
            scanType = getIntent().getExtras().getString("is_scan_type");
        }

        if (hasCamera()) {
            setupCamera();

            // Only mode "1" gets the 15-second timeout; every other mode gets the QR hint text
            // instead.
            if (!scanType.equals("1")) {
                txtHeader.setText("Place the QR code closely inside the viewfinder to scan.");
            } else {
                startTimeout();
            }

        } else {
            showScanError();
        }
    }

    private void showScanError() {
        Toast.makeText(context, "Unable to scan barcode/QR code.", Toast.LENGTH_LONG).show();
        finish();
    }

    private void startTimeout() {
        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            public void run() {
                // The timeout acts only for merchant id "40": it logs a failed-scan event and
                // finishes with result code 100; for other merchants it does nothing and scanning
                // goes on.
                if (merchantDataId.equals("40")) {
                    MembershipCardData membershipCard = DatabaseSync.getMembershipCard(merchantDataId, ScanBarCodeActivity.this);
                    AnalyticsHelper.trackEventWithParams(ScanBarCodeActivity.this, "BarcodeScanningFailed", "MerchantName", membershipCard.getMerchantName(), "appInfo", AppUtils.getDeviceVersionInfo(context));
                    setResult(100);
                    finish();
                }
            }
        };
        // 15000 ms is 15 seconds from onCreate; handleScannedCode removes the runnable once a code
        // is accepted.
        timeoutHandler.postDelayed(timeoutRunnable, 15000);
    }

    private void setupCamera() {
        presenter = new SubmitBillPresenter(context, this);
        this.focusHandler = new Handler();
        camera = openCamera();
        // On a null camera the toast is shown and finish requested, but setup still goes on to
        // build the scanner and the preview view.
        if (camera == null) {
            showScanError();
        }
        initScanner();
        cameraView = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
        cameraPreview.addView(cameraView);
    }

    public void initScanner() {
        this.imageScanner = new ImageScanner();
        // For symbol type 0, meaning all types in ZBar, density 3 scans every third row and
        // column.
        this.imageScanner.setConfig(0, Config.X_DENSITY, 3);
        this.imageScanner.setConfig(0, Config.Y_DENSITY, 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the activity pauses, and opened again on resume.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause the camera and its preview are set up afresh, in place of the released ones.
        if (camera == null && cameraView != null && !isFinishing()) {
            // The old preview holds the released camera, so it is removed and setupCamera builds a
            // new one around a freshly opened camera.
            cameraPreview.removeView(cameraView);
            previewEnabled = true;
            setupCamera();
        }
    }

    /**
     * Camera.open opens the first back-facing camera and returns null if there is none; if it
     * throws, the trace is printed, finish is requested and null returned.
     */
    public Camera openCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        return camera;
    }

    private void releaseCamera() {
        try {
            if (camera != null) {
                // Cleared first so a pending focus retry skips the camera; both callbacks are
                // detached before release.
                previewEnabled = false;
                camera.setPreviewCallback(null);
                cameraView.getHolder().removeCallback(cameraView);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Posted one second after each auto-focus result, so focusing repeats about every second while
     * the preview runs.
     */
    private Runnable autoFocusRetryRunnable = new Runnable() {
        public void run() {
            if (camera != null && previewEnabled)
                camera.autoFocus(autoFocusCallback);
        }
    };

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Each frame is read as Y800 grayscale at the preview size; the default NV21 format
            // begins with a full-size luminance plane, which is what ZBar reads.
            Camera.Size size = camera.getParameters().getPreviewSize();

            Image barcode = new Image(size.width, size.height, "Y800");
            barcode.setData(data);

            int result = imageScanner.scanImage(barcode);

            // scanImage returns the number of symbols decoded, so a non-zero result means at least
            // one code was found.
            if (result != 0) {
                // Focus, frame delivery and preview all stop before the symbols are handled, so no
                // more frames arrive meanwhile.
                ScanBarCodeActivity.this.camera.cancelAutoFocus();
                ScanBarCodeActivity.this.camera.setPreviewCallback(null);
                ScanBarCodeActivity.this.camera.stopPreview();
                previewEnabled = false;

                SymbolSet symbols = imageScanner.getResults();
                // Every decoded symbol is passed on, but scanEnabled lets only the first accepted
                // one reach submission.
                for (Symbol symbol : symbols) {
                    Log.d("Barcode=", symbol.getData());
                    handleScannedCode(symbol.getData());
                }
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            focusHandler.postDelayed(autoFocusRetryRunnable, 1000);
        }
    };

    private void handleScannedCode(String scannedCode) {
        if (scannedCode != null && scanEnabled) {
            // Stored trimmed in the field that submitScannedCode reads.
            this.scannedCode = scannedCode.trim();
            Log.d("QR_CODE", this.scannedCode);

            // For merchant id "40" a code must have at least 30 characters after trimming and a
            // network connection; a 12-character code, for example, restarts the preview and
            // scanning.
            if (merchantDataId.equals("40")) {
                scanEnabled = false;
                if (this.scannedCode.length() >= 30) {
                    if (AppUtils.isNetworkConnected(context)) {
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                        }

                        Log.i("Barcode :-", this.scannedCode);
                        submitScannedCode();
                    } else {
                        // With no connection the screen closes after a toast, and nothing is
                        // submitted.
                        Toast.makeText(context, getResources().getString(R.string.alert_net), Toast.LENGTH_LONG).show();
                        finish();
                    }

                } else {
                    // Code too short: resume scanning
                    camera.setPreviewCallback(previewCallback);
                    camera.startPreview();
                    previewEnabled = true;
                    camera.autoFocus(autoFocusCallback);
                    scanEnabled = true;
                }
            } else {
                // Other merchants submit any non-null code at once, with no length or network
                // check.
                if (timeoutHandler != null) {
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                }
                scanEnabled = false;
                submitScannedCode();
            }
        }
    }

    private void submitScannedCode() {
        // Mode "1" sends scanning type "1" with the code as barcode; any other mode sends "2" with
        // the code as qrCode, and platform is an empty string in both.
        if (scanType.equals("1")) {
            submitBill(TokenManager.getInstance(context).getCustomerToken(),
                    merchantDataId,
                    locationId,
                    "",
                    brandId,
                    billNumber,
                    transactionDate,
                    billAmount,
                    "1",
                    scannedCode,
                    "");
        } else {
            submitBill(TokenManager.getInstance(context).getCustomerToken(),
                    merchantDataId,
                    locationId,
                    "",
                    brandId,
                    billNumber,
                    transactionDate,
                    billAmount,
                    "2",
                    "",
                    scannedCode);
        }
    }

    /**
     * These SubmitBillView callbacks do nothing on this screen.
     */
    @Override
    public void showTab(int position) {

    }

    @Override
    public void selectBrand(int brandId) {

    }

    @Override
    public void selectItem(int itemId) {

    }

    @Override
    public void submitForm() {

    }

    @Override
    public void showProgress() {
        AppUtils.showLoading(context);
    }

    @Override
    public void hideProgress() {
        AppUtils.hideLoading();
    }

    /**
     * Either button finishes the activity without setting a result code.
     */
    @Override
    public void showError(String error) {
        AlertDialogHelper.showAlertDialog(context,
                context.getResources().getString(R.string.alert_failure),
                error,
                context.getResources().getString(R.string.button_ok),
                null,
                new AlertDialogHelper.AlertDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                        finish();
                    }
                });
    }

    @Override
    public void showSuccess(String error) {
        // The refresh flag is stored as soon as the submission succeeds, whichever button is then
        // pressed.
        PrefUtils.putBoolean(context, "is_points_refresh", true);
        AlertDialogHelper.showAlertDialog(context,
                context.getResources().getString(R.string.alert_success),
                "Your purchase is being submitted.\nDo you wish to add more bills?",
                context.getResources().getString(R.string.yes),
                context.getResources().getString(R.string.no),
                new AlertDialogHelper.AlertDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        MembershipCardData membershipCard = DatabaseSync.getMembershipCard(merchantDataId, ScanBarCodeActivity.this);

                        if (!scanType.equals("1")) {
                            AnalyticsHelper.trackEventWithParam(ScanBarCodeActivity.this, "QRCodeScanned", "MerchantName", membershipCard.getMerchantName());
                        } else {
                            AnalyticsHelper.trackEventWithParam(ScanBarCodeActivity.this, "BarcodeScanned", "MerchantName", membershipCard.getMerchantName());
                        }

                        // Yes logs a QR or barcode event by scan mode and returns result code 1;
                        // No returns RESULT_OK, which is -1.
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    public void submitBill(String customerId,
                           String merchantId,
                           String locationId,
                           String platform,
                           String brandId,
                           String billNumber,
                           String billDate,
                           String billAmount,
                           String billScanningType,
                           String barcode,
                           String qrCode) {
        // The eleven values go to the presenter unchanged and in the same order.
        presenter.submitBill(customerId, merchantId, locationId, platform, brandId, billNumber, billDate, billAmount, billScanningType, barcode, qrCode);
    }

    public boolean hasCamera() {
        // FEATURE_CAMERA reports a back-facing camera, the same kind Camera.open opens.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
