package com.zennoza.android.sdk.base.api.associateLocationParams.v0;

import com.zennoza.android.sdk.androidbase.common.BaseResponse;

/**
 * The server took the parameters.
 */
public class AssociateLocationParamsResponse extends BaseResponse {

}
