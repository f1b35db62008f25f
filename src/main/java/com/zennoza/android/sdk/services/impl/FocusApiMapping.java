/*
 * Finds the FocusApi that handles a given request class, creating it on the first lookup and
 * caching it in a static map for the life of the process. Every api created here is marked as a
 * sync executor, so its execute stage passes the asynchronous flag to FocusCommunicationService as
 * false. Because one instance is cached per request class, its request, response and exception
 * state is shared by every caller that gets it from getApi.
 */
package com.zennoza.android.sdk.services.impl;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.base.api.associateLocationParams.v0.AssociateLocationParamsRequest;
import com.zennoza.android.sdk.base.api.fetchUserInfo.v0.FetchUserRequest;
import com.zennoza.android.sdk.base.api.getLocationDataByClient.v0.GetLocationByClientRequest;
import com.zennoza.android.sdk.base.api.predictLocation.v1.PredictLocationRequest;
import com.zennoza.android.sdk.base.api.registerService.v0.RegisterServiceRequest;
import com.zennoza.android.sdk.base.api.registerUser.v0.RegisterUserRequest;
import com.zennoza.android.sdk.base.api.servedLocationDetailsByCache.v0.ServedLocationDetailsByCacheRequest;
import com.zennoza.android.sdk.base.api.unregisterUser.v0.UnregisterUserRequest;
import com.zennoza.android.sdk.base.api.updateDeviceConfiguration.v0.UpdateDeviceConfigurationRequest;
import com.zennoza.android.sdk.base.api.updateUserInfo.v0.UpdateUserInfoRequest;
import com.zennoza.android.sdk.base.api.updateUserServiceLevel.v0.UpdateUserServiceLevelRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Each {@link BaseRequest} type maps to a single {@link FocusApi}
 */
class FocusApiMapping {

    /**
     * Filled lazily by getApi; keys are exact request classes, so a subclass of a listed request
     * has no entry of its own.
     */
    private static final Map<Class<? extends BaseRequest>, FocusApi<? extends BaseRequest, ? extends BaseResponse, ?>> baseRequestClassToFocusApiMap = new HashMap<>();

    /**
     * Given an request, will return the api which accepts that request
     * @param apiRequestClass Request class
     * @return Api which can process that request
     */
    public static FocusApi<? extends BaseRequest, ? extends BaseResponse, ?> getApi(Class<? extends BaseRequest> apiRequestClass) {
        // Only an absent key leads to creation; a second call with PredictLocationRequest.class
        // returns the very same PredictLocationApi created by the first call.
        if (!baseRequestClassToFocusApiMap.containsKey(apiRequestClass)) {
            // Classes are compared with ==, so only these exact classes are recognised, and any
            // other class leaves the map unchanged.
            if (apiRequestClass == PredictLocationRequest.class) {
                baseRequestClassToFocusApiMap.put(PredictLocationRequest.class, new FocusLocationManagementService.PredictLocationApi().setAsSyncExecutor());
            } else if (apiRequestClass == FetchUserRequest.class) {
                baseRequestClassToFocusApiMap.put(FetchUserRequest.class, new FocusUserManagementService.FetchUserApi().setAsSyncExecutor());
            } else if (apiRequestClass == RegisterServiceRequest.class) {
                baseRequestClassToFocusApiMap.put(RegisterServiceRequest.class, new FocusStateManagementService.RegisterServiceApi().setAsSyncExecutor());
            } else if (apiRequestClass == RegisterUserRequest.class) {
                baseRequestClassToFocusApiMap.put(RegisterUserRequest.class, new FocusUserManagementService.RegisterUserApi().setAsSyncExecutor());
            } else if (apiRequestClass == UnregisterUserRequest.class) {
                baseRequestClassToFocusApiMap.put(UnregisterUserRequest.class, new FocusUserManagementService.UnregisterUserApi().setAsSyncExecutor());
            } else if (apiRequestClass == UpdateDeviceConfigurationRequest.class) {
                baseRequestClassToFocusApiMap.put(UpdateDeviceConfigurationRequest.class, new FocusUserManagementService.UpdateDeviceConfigurationApi().setAsSyncExecutor());
            } else if (apiRequestClass == UpdateUserServiceLevelRequest.class) {
                baseRequestClassToFocusApiMap.put(UpdateUserServiceLevelRequest.class, new FocusUserManagementService.UpdateUserServiceLevelApi().setAsSyncExecutor());
            } else if (apiRequestClass == UpdateUserInfoRequest.class) {
                baseRequestClassToFocusApiMap.put(UpdateUserInfoRequest.class, new FocusUserManagementService.UpdateUserInfoApi().setAsSyncExecutor());
            } else if (apiRequestClass == GetLocationByClientRequest.class){
                baseRequestClassToFocusApiMap.put(GetLocationByClientRequest.class, new FocusLocationDataManagementService.GetLocationByClientApi().setAsSyncExecutor());
            } else if (apiRequestClass == AssociateLocationParamsRequest.class){
                // Built with the default constructor, so its scan mode starts as ON_DEMAND and its
                // location key, scan time and event params stay null until the setters are called
                // on the cached instance.
                baseRequestClassToFocusApiMap.put(AssociateLocationParamsRequest.class, new FocusAssociateLocationParams.AssociateLocationParamsApi().setAsSyncExecutor());
            } else if (apiRequestClass == ServedLocationDetailsByCacheRequest.class){
                baseRequestClassToFocusApiMap.put(ServedLocationDetailsByCacheRequest.class, new FocusServedLocationDetails.ServedLocationDetailsApi().setAsSyncExecutor());
            }
        }

        // Returns null for a class that matched no branch above, since nothing was stored for it.
        return baseRequestClassToFocusApiMap.get(apiRequestClass);
    }
}
