package com.zennoza.android.sdk.data.utils;

import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

import java.util.Date;

/**
 * The server's time as last received, with the device's elapsed realtime at that moment and the
 * server's lead over the device clock (ms). One is kept.
 */
@FocusDataObject
public class ServerTime extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = -3025371829102745306L;

    @Tag(1)
    private Date serverTime;

    @Tag(2)
    private long elapsedTime;

    @Tag(3)
    private long deviceTimeDelta;

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public long getDeviceTimeDelta() {
        return deviceTimeDelta;
    }

    public void setDeviceTimeDelta(long deviceTimeDelta) {
        this.deviceTimeDelta = deviceTimeDelta;
    }
}
