package com.zennoza.android.sdk.base;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.base.api.registerService.v0.RegisterServiceRequest;
import com.zennoza.android.sdk.base.api.registerUser.v0.RegisterUserRequest;
import com.zennoza.android.sdk.base.api.updateUserInfo.v0.UpdateUserInfoRequest;
import com.zennoza.android.sdk.base.api.unregisterUser.v0.UnregisterUserRequest;
import com.zennoza.android.sdk.base.api.updateUserServiceLevel.v0.UpdateUserServiceLevelRequest;
import com.zennoza.android.sdk.base.api.updateDeviceConfiguration.v0.UpdateDeviceConfigurationRequest;
import com.zennoza.android.sdk.base.api.fetchUserInfo.v0.FetchUserRequest;
import com.zennoza.android.sdk.base.api.predictLocation.v1.PredictLocationRequest;
import com.zennoza.android.sdk.base.api.getLocationDataByClient.v0.GetLocationByClientRequest;
import com.zennoza.android.sdk.base.api.servedLocationDetailsByCache.v0.ServedLocationDetailsByCacheRequest;
import com.zennoza.android.sdk.base.api.associateLocationParams.v0.AssociateLocationParamsRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The server resource each request is sent to: the API's name and version, e.g. "registerService/v0".
 */
public class ApiKeyConfigurations {

    public static final Map<Class<? extends BaseRequest>, String> requestClassToApiKeyMap;

    static {
        Map<Class<? extends BaseRequest>, String> map = new HashMap<>();
        map.put(RegisterServiceRequest.class, "registerService/v0");
        map.put(RegisterUserRequest.class, "registerUser/v0");
        map.put(UpdateUserInfoRequest.class, "updateUserInfo/v0");
        map.put(UnregisterUserRequest.class, "unregisterUser/v0");
        map.put(UpdateUserServiceLevelRequest.class, "updateUserServiceLevel/v0");
        map.put(UpdateDeviceConfigurationRequest.class, "updateDeviceConfiguration/v0");
        map.put(FetchUserRequest.class, "fetchUserInfo/v0");
        map.put(PredictLocationRequest.class, "predictLocation/v1");
        map.put(GetLocationByClientRequest.class, "getLocationDataByClient/v0");
        map.put(ServedLocationDetailsByCacheRequest.class, "servedLocationDetailsByCache/v0");
        map.put(AssociateLocationParamsRequest.class, "associateLocationParams/v0");
        requestClassToApiKeyMap = Collections.unmodifiableMap(map);
    }

    private ApiKeyConfigurations() {
    }
}
