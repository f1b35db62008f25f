package com.zennoza.android.sdk.base.api.fetchUserInfo.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;

/**
 * Asks for the user as the server knows it.
 */
public class FetchUserRequest extends BaseRequest {

}
