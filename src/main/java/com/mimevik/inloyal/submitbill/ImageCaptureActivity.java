/*
 * Runs a full-screen camera: it shows a live preview, takes one picture, saves it rotated into the
 * app's private file storage and returns the file name to the caller. The surface callbacks and
 * onResume open the camera through startCamera, which picks the preview, picture and focus
 * settings. onPause and surfaceDestroyed release the camera and leave camera null as the sign that
 * it is closed. A capture tap goes through pictureCallback, which switches the buttons into review
 * mode; Retake restarts the preview, and "use this" ends with RESULT_OK and the name under
 * "image_name". Cancel and most failures end with RESULT_FIRST_USER, but a failing startCamera
 * ends with RESULT_CANCELED, and a permission dialog reports its buttons back through the
 * UploadCallback methods, steered by permissionState.
 */
package com.mimevik.inloyal.submitbill;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.amazon.UploadCallback;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener, UploadCallback {
    /**
     * Holder of cameraSurface, set in setupSurfaceHolder; onResume checks its surface to decide
     * whether the camera can be reopened without a new surfaceChanged.
     */
    SurfaceHolder surfaceHolder;
    @BindView(R.id.img_capture)
    ImageView imgCapture;
    @BindView(R.id.tvUseThis)
    TextView tvUseThis;
    @BindView(R.id.surface_camera)
    SurfaceView cameraSurface;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lin_header)
    LinearLayout linHeader;
    /**
     * Name of the last saved picture, written by pictureCallback and returned by the tvUseThis
     * button; it is null until a picture has been saved.
     */
    private String imageFileName;
    /**
     * The open camera, or null after releaseCamera; onResume reopens it only when it is null.
     */
    private Camera camera;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.front_camera_capture);
        ButterKnife.bind(this);
        // Views must be bound before this call, because setupClickListeners uses them.
        setupClickListeners();
        setupSurfaceHolder();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean yields false when "card_image" is absent, so the header shows unless the
            // caller asks to hide it.
            boolean isCardImageCapture = bundle.getBoolean("card_image");
            if (isCardImageCapture) {
                linHeader.setVisibility(View.GONE);
            }
        }
    }

    private void setupClickListeners() {
        // Starts in capture mode, where the "use this" button stays hidden until pictureCallback
        // has saved a picture.
        tvUseThis.setVisibility(View.GONE);
        imgCapture.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvUseThis.setOnClickListener(this);
    }

    private void setupSurfaceHolder() {
        try {
            surfaceHolder = cameraSurface.getHolder();
            // Camera previews on old API levels need push buffers; newer levels set the type
            // themselves and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // With this activity registered, the camera opens from surfaceChanged, once the
            // surface has a size.
            surfaceHolder.addCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        try {
            // width and height are the surface size in pixels, and they cap the preview size that
            // findPreviewSize picks.
            startCamera(width, height);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }

    private void startCamera(int width, int height) throws IOException {
        try {
            // The Surface has been created, acquire the camera and tell it where to draw.
            if (Build.VERSION.SDK_INT < 9) {
                // Camera.open() without an id opens the first back-facing camera; from API 9 on,
                // id 0 is opened by number.
                camera = Camera.open();
            } else {
                camera = Camera.open(0);
            }

            camera.setPreviewDisplay(surfaceHolder);
            // This turns only the on-screen preview by 90 degrees; the captured JPEG bytes are not
            // affected, so pictureCallback rotates the bitmap by the same amount.
            camera.setDisplayOrientation(90);

            // Obtain the camera parameters, and get the list of raw image sizes supported
            Camera.Parameters mParameters = camera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

            Camera.Size mPreviewSize = findPreviewSize(width, height, mParameters);
            // findPictureSize reads the preview size that mParameters holds now, before the call
            // further down replaces it.
            Camera.Size mPictureSize = findPictureSize(mParameters);

            List<String> focusModes = mParameters.getSupportedFocusModes();
            // Continuous picture focus is preferred, then auto focus; if neither is supported, the
            // camera keeps its default focus mode.
            if (focusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mParameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO)) {
                mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            mPreviewSize = matchAspectRatioSize(mPreviewSize, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);

            // mPreviewSize is null when no supported size fits the surface, and then the camera
            // keeps its default preview size.
            if (mPreviewSize != null) {
                mParameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            }

            if (mPictureSize != null) {
                if (mPreviewSize != null) {
                    // This device model takes pictures at the preview size
                    if (Build.MODEL.equalsIgnoreCase("Intex_Aqua_Desire_HD")) {
                        mParameters.setPictureSize(mPreviewSize.width, mPreviewSize.height);
                    } else {
                        mParameters.setPictureSize(mPictureSize.width, mPictureSize.height);
                    }
                } else {
                    mParameters.setPictureSize(mPictureSize.width, mPictureSize.height);
                }
            }

            // Changes to mParameters take effect only here; a combination the camera rejects
            // throws and lands in the catch below.
            camera.setParameters(mParameters);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * targetRatio is the screen's height over its width, for example 1920/1080 ≈ 1.78, and it is
     * compared with the preview's width over its height. The absolute difference of two ints is
     * always below Double.MAX_VALUE, so every branch assigns the input: a non-null size comes back
     * unchanged, and null gives null.
     */
    private Camera.Size matchAspectRatioSize(Camera.Size previewSizes, int width, int height) {
        Camera.Size size = null;
        double targetRatio = (double) height / width;

        if (previewSizes == null)
            return null;

        if (Math.abs((double) previewSizes.width / previewSizes.height - targetRatio) > 0.1
                && Math.abs(previewSizes.height - height) < Double.MAX_VALUE) {
            if (Math.abs(previewSizes.height - height) < Double.MAX_VALUE) {
                size = previewSizes;
            }
        }
        if (size == null && Math.abs(previewSizes.height - height) < Double.MAX_VALUE) {
            size = previewSizes;
        }
        return size;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on every pause frees the camera for other apps and sets camera to null, which
        // is what onResume checks before it reopens.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the surface survived the pause, surfaceChanged is not called again, so the camera
        // is reopened here.
        if (camera == null && surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            try {
                // The view's current size stands in for the values that surfaceChanged would have
                // supplied.
                startCamera(cameraSurface.getWidth(), cameraSurface.getHeight());
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_FIRST_USER);
                finish();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        try {
            // This also covers a surface destroyed without a pause; releaseCamera does nothing
            // when camera is already null.
            releaseCamera();
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }

    private void releaseCamera() {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                // The preview is stopped before release, and camera is cleared so that later calls
                // see it as closed.
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }

    public void capturePhoto() {
        try {
            // Only the JPEG callback is passed. A null camera or a failing takePicture ends the
            // activity with RESULT_FIRST_USER, and after a picture the preview stays stopped until
            // startPreview runs again.
            camera.takePicture(null, null, pictureCallback);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }

    /**
     * Saves the JPEG bytes and switches the screen to review mode; null data ends the activity
     * with RESULT_FIRST_USER.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera cam) {
            try {
                if (data != null) {
                    Bitmap bitmap = null;
                    FileOutputStream fos = null;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDither = false;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        // A sample size of 1 decodes at full resolution, so memory use grows with
                        // the picture size chosen in startCamera.
                        options.inSampleSize = 1;
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        // Matches the 90 degree preview rotation set in startCamera, so the saved
                        // image has the same orientation as the preview.
                        bitmap = AppUtils.rotateBitmap(bitmap, 90f);

                        // The current time in milliseconds names the file, so each capture,
                        // retakes included, writes a new file in the app's private files
                        // directory.
                        imageFileName = System.currentTimeMillis() + ".png";
                        fos = getApplicationContext().openFileOutput(imageFileName,
                                Context.MODE_PRIVATE);
                        // Quality 100 keeps the most detail, at the cost of file size.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                            // Already released, nothing left to recycle below
                            bitmap = null;
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        setResult(RESULT_FIRST_USER);
                        finish();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        setResult(RESULT_FIRST_USER);
                        finish();
                        return;
                    } finally {
                        // bitmap is non-null here only when an exception skipped the recycle
                        // above; closing fos a second time has no effect on a FileOutputStream.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The visible "use this" button is the review-mode flag that onClick checks to
                    // decide whether the Cancel button acts as Retake.
                    tvUseThis.setVisibility(View.VISIBLE);
                    tvCancel.setText("Retake");
                } else {
                    setResult(RESULT_FIRST_USER);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_FIRST_USER);
                finish();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_capture:
                // Hiding the capture button stops a second tap from calling takePicture while a
                // capture is still running.
                imgCapture.setVisibility(View.GONE);
                capturePhoto();
                break;
            case R.id.tvCancel:
                // A visible "use this" button means a picture is under review, so this press is a
                // retake and not a cancel.
                if (tvUseThis.getVisibility() == View.VISIBLE) {
                    imgCapture.setVisibility(View.VISIBLE);
                    tvUseThis.setVisibility(View.GONE);
                    tvCancel.setText(getResources().getString(R.string.cancel));
                    if (camera != null) {
                        // Needed because the preview stays stopped after takePicture.
                        camera.startPreview();
                    }
                } else {
                    setResult(RESULT_FIRST_USER);
                    finish();
                }
                break;
            case R.id.tvUseThis:
                Intent intent = new Intent();
                // imageFileName names a file in this app's private files directory, saved by
                // pictureCallback.
                intent.putExtra("image_name", imageFileName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Picks the largest supported preview size that fits within the surface. For a 1080x1920
     * surface with sizes 1920x1080, 1280x720 and 640x480, the first is too wide, and 1280x720 wins
     * over 640x480 by area (921600 against 307200). The result is null if no size fits.
     */
    private Camera.Size findPreviewSize(int maxWidth, int maxHeight, Camera.Parameters parameters) {
        Camera.Size selectedSize = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if ((size.width <= maxWidth && size.height <= maxHeight)
                && (selectedSize == null || size.width * size.height > selectedSize.width * selectedSize.height)) {
                selectedSize = size;
            }
        }
        return selectedSize;
    }

    /**
     * Takes the first supported size, then replaces it with the first later size no bigger than
     * the current preview size in both dimensions, and stops there. With preview 1280x720 and
     * sizes 4000x3000, 3264x2448, 1280x720, the result is 1280x720; if no later size fits, the
     * first one stays.
     */
    private Camera.Size findPictureSize(Camera.Parameters parameters) {
        android.hardware.Camera.Size previewSize = parameters.getPreviewSize();
        Camera.Size pictureSize = null;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            if (pictureSize == null) {
                pictureSize = size;
            } else {
                if (previewSize.width >= size.width && previewSize.height >= size.height) {
                    pictureSize = size;
                    break;
                }
            }
        }
        return pictureSize;
    }

    /**
     * 0 means the positive dialog button asks for the permissions again, and 1 means it opens the
     * app's system settings page; onRequestPermissionsResult sets the value and onStarted reads
     * it.
     */
    private int permissionState;
    public final int permissionRequestCode = 1;

    private String rationaleMessage = "We are requesting the camera and Gallery permission as it is absolutely necessary for the app to perform it's functionality.\nPlease select \"Grant Permission\" to try again and \"Cancel \" to exit the application.";
    private String settingsMessage = "You have rejected the camera and Gallery permission for the application. As it is absolutely necessary for the app to perform you need to enable it in the settings of your device.\nPlease select \"Go to settings\" to go to application settings in your device and \"Cancel \" to exit the application.";
    private String grantButtonText = "Grant Permissions";
    private String cancelButtonText = "Cancel";
    private String settingsButtonText = "Go To Settings";

    @TargetApi(Build.VERSION_CODES.P)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode: {
                // grantResults follow the request order in requestCameraPermissions: camera, read
                // storage, write storage. All three must be granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted by the user.
                } else {
                    // Permission was denied.

                    // If permission is denied we are using shouldShowRequestPermissionRationale() method to
                    // see if the user has checked "Never ask again" while denying.

                    boolean showCameraRationale = shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA);
                    boolean showReadStorageRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean showWriteStorageRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // This value will be true if the user has just denied permission. It will be false If
                    // the user has checked the "Never ask again" check box while denying

                    if (showCameraRationale && showReadStorageRationale && showWriteStorageRationale) {
                        // Show the dialog with "rationaleMessage", "grantButtonText" and "cancelButtonText"
                        permissionState = 0;
                        // this serves as both the UploadCallback and the Context, so the dialog
                        // buttons call back into onStarted and onComplete.
                        showPermissionDialog(rationaleMessage, grantButtonText, cancelButtonText, this, this);
                    } else {
                        // Show the dialog with "settingsMessage", "settingsButtonText" and "cancelButtonText"
                        permissionState = 1;
                        showPermissionDialog(settingsMessage, settingsButtonText, cancelButtonText, this, this);

                    }

                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The alert is not cancelable, so back presses and outside taps leave it open until a button
     * is chosen. Each button dismisses it first; the positive one then calls callback.onStarted
     * and the negative one callback.onComplete.
     */
    public static void showPermissionDialog(String message, String buttonText, String cancelButtonText, final UploadCallback callback, Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onStarted();

            }
        });
        builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onComplete();
            }
        });
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onStarted() {
        // Case 0 requests the permissions again. Case 1 opens this app's details page in system
        // settings, where the user can grant them by hand, and any other value does nothing.
        switch (permissionState) {
            case 0:
                requestCameraPermissions(permissionRequestCode, this);
                break;
            case 1:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 0);
                break;
        }

    }

    @Override
    public void onComplete() {

    }

    @TargetApi(Build.VERSION_CODES.P)
    private void requestCameraPermissions(int requestCode, Context context) {
        ArrayList<String> PERMISSIONS = new ArrayList<String>();
        PERMISSIONS.add(Manifest.permission.CAMERA);
        PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (!hasPermissions(context, PERMISSIONS.toArray(new String[PERMISSIONS.size()]))) {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS.toArray(new String[PERMISSIONS.size()]), requestCode);

        } else {

            capturePhoto();
        }
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install, so the method returns true there. It
        // also returns true when context or permissions is null, and otherwise false at the first
        // permission not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
