package com.zennoza.android.sdk.base.api.predictLocation.v1;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.bluetooth.BLEReading;
import com.zennoza.android.sdk.androidbase.common.gps.GPSReading;
import com.zennoza.android.sdk.androidbase.common.wifi.WifiReading;
import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.services.resources.gsm.GSMReading;

import io.protostuff.Tag;

import java.util.Date;

/**
 * The readings of a location scan, for the server to tell the location.
 */
public class PredictLocationRequest extends BaseRequest {

    @Tag(1)
    private Date scanStartTime;
    @Tag(2)
    private Date scanEndTime;
    @Tag(3)
    private ScanMode scanMode;
    @Tag(4)
    private WifiReading wifiReading;
    @Tag(5)
    private GPSReading gpsReading;
    @Tag(6)
    private GSMReading gsmReading;
    @Tag(7)
    private BLEReading bleReading;

    public PredictLocationRequest setScanStartTime(Date scanStartTime) {
        this.scanStartTime = scanStartTime;
        return this;
    }

    public PredictLocationRequest setScanEndTime(Date scanEndTime) {
        this.scanEndTime = scanEndTime;
        return this;
    }

    public PredictLocationRequest setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
        return this;
    }

    public PredictLocationRequest setWifiReading(WifiReading wifiReading) {
        this.wifiReading = wifiReading;
        return this;
    }

    public GPSReading getGpsReading() {
        return gpsReading;
    }

    public PredictLocationRequest setGpsReading(GPSReading gpsReading) {
        this.gpsReading = gpsReading;
        return this;
    }

    public PredictLocationRequest setGsmReading(GSMReading gsmReading) {
        this.gsmReading = gsmReading;
        return this;
    }

    public PredictLocationRequest setBLEReading(BLEReading bleReading) {
        this.bleReading = bleReading;
        return this;
    }
}
