package com.zennoza.android.sdk.services.resources.bluetooth.config;

import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

import java.util.Date;

/**
 * What the last location result asks of the next scan: whether to scan for beacons too.
 */
@FocusDataObject(database = "private", tableName = "NextScanInfo")
public class NextScanInfo extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = 5170373318794610021L;

    @Tag(200)
    private boolean bleScanRequired;
    @Tag(201)
    private Date readTime;
    @Tag(202)
    private String requestedAppName;
    @Tag(203)
    private boolean extraScanInfoNeeded;

    public boolean getBleScanRequired() {
        return bleScanRequired;
    }

    public NextScanInfo setBleScanRequired(boolean bleScanRequired) {
        this.bleScanRequired = bleScanRequired;
        return this;
    }

    public Date getReadTime() {
        return readTime;
    }

    public NextScanInfo setReadTime(Date readTime) {
        this.readTime = readTime;
        return this;
    }

    public String getRequestedAppName() {
        return requestedAppName;
    }

    public NextScanInfo setRequestedAppName(String requestedAppName) {
        this.requestedAppName = requestedAppName;
        return this;
    }

    public boolean getExtraScanInfoNeeded() {
        return extraScanInfoNeeded;
    }

    public NextScanInfo setExtraScanInfoNeeded(boolean extraScanInfoNeeded) {
        this.extraScanInfoNeeded = extraScanInfoNeeded;
        return this;
    }
}
