package com.zennoza.android.sdk.base.api.unregisterUser.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;

/**
 * Unregisters the app's user.
 */
public class UnregisterUserRequest extends BaseRequest {

}
