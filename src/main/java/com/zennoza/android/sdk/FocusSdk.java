package com.zennoza.android.sdk;

import android.content.Context;

import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.common.internal.state.FocusSdkState;
import com.zennoza.android.sdk.common.internal.utils.StateUtils;
import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.common.user.UserForm;
import com.zennoza.android.sdk.consensus.LocationProviderManager;
import com.zennoza.android.sdk.services.communications.transport.callback.IInitializeRequestListener;
import com.zennoza.android.sdk.services.communications.transport.callback.IRegisterRequestListener;
import com.zennoza.android.sdk.services.communications.transport.callback.IRequestCallbacks;
import com.zennoza.android.sdk.services.communications.transport.callback.IUnregisterRequestListener;
import com.zennoza.android.sdk.services.communications.transport.callback.IUpdateUserRequestListener;
import com.zennoza.android.sdk.services.exceptions.FocusInvalidConfigurationException;
import com.zennoza.android.sdk.services.exceptions.FocusSdkInitializationException;
import com.zennoza.android.sdk.services.impl.FocusServices;
import com.zennoza.android.sdk.services.utils.StatusCodeUtils;

/**
 * The SDK's public entry point. Setup runs on a worker thread; the user calls run in {@link FocusSdkService},
 * which tells their listener; a predicted location reaches the app by the PREDICTED_LOCATION broadcast.
 */
public class FocusSdk {

    private static volatile FocusSdk instance;

    private final Context context;

    private FocusSdk(Context context) {
        this.context = context;
    }

    public static boolean isInitialized() {
        return FocusServices.getInstance().isInitialized();
    }

    public static FocusSdkState getSetupState(Context context) {
        return StateUtils.getSdkState(context);
    }

    /**
     * Sets the SDK up off the calling thread and tells the listener once: of success when the state reaches
     * ALL_OK, of the failed client verification (through FocusServices), or of the setup failure.
     */
    public static void initialize(Context context, final IInitializeRequestListener listener) {
        final Context appContext = context.getApplicationContext();
        instance = new FocusSdk(appContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                StatusCodeObjectWrapper<Void> result = null;
                try {
                    FocusServices.getInstance().setResponseCallbackListener(listener).initialize(appContext, FocusSdkService.class);
                    if (FocusSdkState.ALL_OK == StateUtils.getSdkState(appContext)) {
                        result = new StatusCodeObjectWrapper<>(StatusCode.successfulStatusCode(), null);
                    }
                } catch (FocusSdkInitializationException | FocusInvalidConfigurationException e) {
                    result = new StatusCodeObjectWrapper<>(StatusCodeUtils.sdkInitializationFailure(e), null);
                }
                if (result != null && listener != null) {
                    listener.onInitializeCallback(result);
                }
            }
        }, "FocusSdkInitialize").start();
    }

    public static FocusSdk getInstance() throws FocusSdkInitializationException {
        if (instance == null || !isInitialized()) {
            throw new FocusSdkInitializationException("The SDK is not initialized: call FocusSdk.initialize first", null);
        }
        return instance;
    }

    public void registerUser(UserForm userForm, IRegisterRequestListener listener) {
        tellUnprepared(listener, FocusServices.getInstance().setResponseCallbackListener(listener)
                .registerUser(context, userForm, FocusSdkService.class));
    }

    public void updateUserInfo(UserForm userForm, IUpdateUserRequestListener listener) {
        tellUnprepared(listener, FocusServices.getInstance().setResponseCallbackListener(listener)
                .updateUserInfo(context, userForm, FocusSdkService.class));
    }

    public void unregisterUser(IUnregisterRequestListener listener) {
        tellUnprepared(listener, FocusServices.getInstance().setResponseCallbackListener(listener)
                .unregisterUser(context, FocusSdkService.class));
    }

    /**
     * Asks for the device's location now; the SDK apps on the device agree on which of them scans.
     */
    public void predictLocation() {
        LocationProviderManager.processPredictLocationRequest(context, ScanMode.ON_DEMAND, null);
    }

    /**
     * A call that was handed to the service is told from there; one that could not be prepared is told here.
     */
    private static void tellUnprepared(IRequestCallbacks listener, StatusCodeObjectWrapper<?> prepared) {
        if (listener != null && !prepared.getStatusCode().isSuccessful()) {
            listener.onResponseCallback(prepared);
        }
    }
}
