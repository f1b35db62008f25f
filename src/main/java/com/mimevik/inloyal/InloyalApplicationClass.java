/*
 * Starts the app's third-party services once per process as the Application is created, in this
 * order: CleverTap lifecycle tracking, Crashlytics crash reporting, the shared image loader, then
 * the FocusSdk. The FocusSdk start-up finishes asynchronously and only logs its outcome. Its
 * exceptions are printed rather than rethrown, so they cannot stop onCreate from completing.
 */
package com.mimevik.inloyal;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zennoza.android.sdk.FocusSdk;
import com.zennoza.android.sdk.common.internal.state.FocusSdkState;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.services.communications.transport.callback.IInitializeRequestListener;
import com.zennoza.android.sdk.services.exceptions.FocusSdkInitializationException;

import io.fabric.sdk.android.Fabric;

public class InloyalApplicationClass extends MultiDexApplication implements Thread.UncaughtExceptionHandler{

    @TargetApi(Build.VERSION_CODES.P)
    @Override
    public void onCreate() {
        // Called before super.onCreate() so CleverTap's activity lifecycle callbacks are attached
        // before the application's own start-up runs.
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        // Starts Crashlytics for the process; AnalyticsHelper later tags reports with the customer
        // token through Crashlytics.setUserIdentifier.
        Fabric.with(this, new Crashlytics());

        // The application context is passed so the process-wide ImageLoader singleton keeps no
        // reference to an Activity.
        InloyalApplicationClass.initImageLoader(getApplicationContext());

        initFocusSdk();

    }



    // Method to initialize Focus SDK
    private void initFocusSdk() {
        try {

            // Checking if the SDK is already initialized. Initialized the SDK if not.
            if (!FocusSdk.isInitialized() || FocusSdk.getSetupState(getApplicationContext()) != FocusSdkState.ALL_OK) {

                // Initialize the SDK
                FocusSdk.initialize(getApplicationContext(), new IInitializeRequestListener() {
                    @Override
                    public void onInitializeCallback(StatusCodeObjectWrapper statusCodeObjectWrapper) {
                        // A null wrapper is ignored, so nothing at all is logged for it.
                        if (statusCodeObjectWrapper != null) {
                            try {
                                // Success needs both a successful status code and an ALL_OK setup
                                // state; a successful status with any other state falls through to
                                // the failure log below.
                                if(statusCodeObjectWrapper.getStatusCode().isSuccessful()) {
                                    FocusSdk.getInstance();
                                    if (FocusSdk.getSetupState(getApplicationContext()) == FocusSdkState.ALL_OK) {
                                        Log.e("GetFocus Init success:", "Successfully GetFocus initialized");
                                        return;
                                    }
                                }
                                Log.e("Focus SDK", "Init failed: " + (statusCodeObjectWrapper.getStatusCode() != null? statusCodeObjectWrapper.getStatusCode().getMessage() : "Null"));
                                // This second log is written only when the status code itself
                                // failed.
                                if (!statusCodeObjectWrapper.getStatusCode().isSuccessful()){
                                    Log.e("GetFocus init Failure: ", statusCodeObjectWrapper.getStatusCode().getMessage());
                                }
                            } catch (FocusSdkInitializationException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                Log.e("GetFocus Init success:", "Successfully GetFocus initialized");
            }
        }
        catch (IllegalStateException e) {
            // An IllegalStateException from the SDK checks or from initialize is printed, not
            // rethrown, so onCreate still completes.
            e.printStackTrace();
        }
    }

    // Method to initialize the ImageLoader
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Priority 3 is below Thread.NORM_PRIORITY (5), so image loading threads run at a lower
        // priority than normal threads.
        config.threadPriority(3);
        // Keeps a single decoded size per image URI in the memory cache instead of several.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 gives 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO runs the most recently queued image request first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {

    }
}
