package com.zennoza.android.sdk.androidbase.common.configuration;

import io.protostuff.Tag;

import java.io.Serializable;

/**
 * The client app's configuration as the server sends it; tracking duration in ms.
 */
public class ClientConfiguration implements Serializable {

    private static final long serialVersionUID = -7129440251208803917L;

    @Tag(1)
    private ClientServiceLevel clientServiceLevel;
    @Tag(2)
    private Long clientDefaultTrackingDuration;
    @Tag(3)
    private String bluetoothRequestMessage;
    @Tag(4)
    private Integer dailyOnDemandBtRequestTimeOutInHours;
    @Tag(5)
    private Integer rememberMeBtRequestTimeOutInHours;
    @Tag(6)
    private Boolean requestGpsData;
    @Tag(7)
    private Long locationDataCacheDurationInMins;
    @Tag(8)
    private Long postProcessTimeLimitInMins;

    public ClientServiceLevel getClientServiceLevel() {
        return clientServiceLevel;
    }

    public Long getClientDefaultTrackingDuration() {
        return clientDefaultTrackingDuration;
    }

    public String getBluetoothRequestMessage() {
        return bluetoothRequestMessage;
    }

    public Integer getDailyOnDemandBtRequestTimeOutInHours() {
        return dailyOnDemandBtRequestTimeOutInHours;
    }

    public Integer getRememberMeBtRequestTimeOutInHours() {
        return rememberMeBtRequestTimeOutInHours;
    }

    public Boolean getRequestGpsData() {
        return requestGpsData;
    }

    public Long getLocationDataCacheDurationInMins() {
        return locationDataCacheDurationInMins;
    }

    public Long getPostProcessTimeLimitInMins() {
        return postProcessTimeLimitInMins;
    }
}
