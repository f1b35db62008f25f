package com.zennoza.android.sdk.services;

import android.content.Context;

import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.common.configuration.ClientServiceLevel;
import com.zennoza.android.sdk.common.configuration.UserServiceLevel;
import com.zennoza.android.sdk.common.internal.wrappers.FALocationObjectInternalWrapper;
import com.zennoza.android.sdk.common.user.UserForm;
import com.zennoza.android.sdk.services.buffer.BaseRequestBufferObject;

import java.util.List;

/**
 * Provides IFocus® Service Interface
 */
public interface IFocusServices {
    /**
     * Fetch the Service level associated with the client API key
     */
    public ClientServiceLevel getClientServiceLevel();

    /**
     * Fetch the User Service Level associated with the current services
     */
    public UserServiceLevel getUserServiceLevel();

    /**
     * Register the services for tracking (Request forwarding, transmission)
     */
    void registerService(Context context);

    /**
     * Un-Register the services for tracking (Request Forwarding, transmission)
     *
     * @return
     */
    boolean unregisterService(Context context);

    /**
     * Register the user to IFocus®, verify authentication credentials
     *
     * @param context
     * @param clientApiKey
     * @param userRegistrationForm - The user to register
     * @return
     */
    boolean registerUser(Context context, String clientApiKey, UserForm userRegistrationForm);

    /**
     * Updates the user's information for the user currently registered to the SDK
     *
     * @param context
     * @param userForm
     */
    void updateUserInfo(Context context, UserForm userForm);

    /**
     * Unregisters the currently registered user device for the user (BUT, the services remain active for services)
     *
     * @param context
     */
    void unregisterUser(Context context);

    /**
     * Enable (or re-enable) the user on the services
     *
     * @param context
     * @return
     */
    boolean enableUser(Context context);

    /**
     * Explicitly disable the user on the services
     *
     * @param context
     * @return
     */
    boolean disableUser(Context context);

    /**
     * Explicitly enable (or re-enable) the device registered to the user
     *
     * @param context
     * @return
     */
    boolean enableUserDevice(Context context);

    /**
     * Explicitly disable the user device currently associated to the user
     *
     * @param context
     * @return
     */
    boolean disableUserDevice(Context context);

    /**
     * Performs a synchronous (Non-UI-Thread) prediction of location
     *
     * @param context
     * @param scanMode
     */
    FALocationObjectInternalWrapper predictLocationSync(Context context, ScanMode scanMode);

    /**
     * Explicitly enable or re-enable the services to track device location in the background (automatically)
     *
     * @param context
     * @return
     */
    boolean enableBackgroundTracking(Context context);

    /**
     * Disable background tracking
     *
     * @param context
     * @return
     */
    boolean disableBackgroundTracking(Context context);


    /**
     * Update the Device configuration information with the server (on the client) from the CLIENT
     *
     * @param context
     */
    void updateDeviceConfiguration(Context context);

    /**
     * Synchronously forward all pending requests
     *
     * @param context
     */
    void syncAllRequests(Context context, List<BaseRequestBufferObject> baseRequestBufferObjects);
}
