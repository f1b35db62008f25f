package com.zennoza.android.sdk.base.api.associateLocationParams.v0;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.base.model.ScanMode;

import io.protostuff.Tag;

import java.util.Date;
import java.util.Map;

/**
 * Attaches the app's event parameters to a location.
 */
public class AssociateLocationParamsRequest extends BaseRequest {

    @Tag(1)
    private String locationKey;
    @Tag(2)
    private Date readTime;
    @Tag(3)
    private ScanMode scanMode;
    @Tag(4)
    private Map<String, String> eventParams;

    public AssociateLocationParamsRequest setLocationKey(String locationKey) {
        this.locationKey = locationKey;
        return this;
    }

    public AssociateLocationParamsRequest setReadTime(Date readTime) {
        this.readTime = readTime;
        return this;
    }

    public AssociateLocationParamsRequest setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
        return this;
    }

    public AssociateLocationParamsRequest setEventParams(Map<String, String> eventParams) {
        this.eventParams = eventParams;
        return this;
    }
}
