package com.zennoza.android.sdk.data.utils;

import android.content.Context;
import android.os.SystemClock;

import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageException;

import java.util.Date;
import java.util.List;

/**
 * The clock the SDK runs on: the server's time, carried forward by the device's elapsed realtime so
 * that a change of the device clock does not move it. Until a server time is known it is the device
 * clock.
 */
public class ServerDate {

    private static final ServerDate instance = new ServerDate();

    private boolean seeded;
    private long baseTime;
    private long baseElapsedTime;

    private ServerDate() {
    }

    /**
     * @param context when given and storage is set up, an unseeded clock seeds itself from the stored
     *                {@link ServerTime}; null never touches storage (it is used inside transactions)
     */
    public static ServerDate getInstance(Context context) {
        if (context != null && !instance.isSeeded() && DataHelper.isInitialized()) {
            instance.loadStoredServerTime();
        }
        return instance;
    }

    private synchronized boolean isSeeded() {
        return seeded;
    }

    private void loadStoredServerTime() {
        try {
            List<ServerTime> serverTimes = DataHelper.getInstance().getAll(ServerTime.class, 0, 1);
            if (CollectionUtils.isEmpty(serverTimes) || serverTimes.get(0) == null || serverTimes.get(0).getServerTime() == null) {
                return;
            }
            ServerTime serverTime = serverTimes.get(0);
            long now = SystemClock.elapsedRealtime();
            // The record is of this boot when this boot began, by the device clock, before the
            // record was stored (server time less the server's lead).
            if (serverTime.getElapsedTime() <= now && System.currentTimeMillis() - now
                    < serverTime.getServerTime().getTime() - serverTime.getDeviceTimeDelta()) {
                seedIfUnseeded(serverTime.getServerTime().getTime(), serverTime.getElapsedTime());
            } else {
                // The device restarted since: its clock with the stored lead is the best estimate.
                seedIfUnseeded(System.currentTimeMillis() + serverTime.getDeviceTimeDelta(), now);
            }
        } catch (CoreStorageException e) {
            // stays on the device clock
        }
    }

    private synchronized void seedIfUnseeded(long time, long elapsedTime) {
        if (!seeded) {
            seed(time, elapsedTime);
        }
    }

    private synchronized void seed(long time, long elapsedTime) {
        baseTime = time;
        baseElapsedTime = elapsedTime;
        seeded = true;
    }

    /**
     * Sets the clock to the given server time, as of now.
     */
    public void initServerDate(Date serverDate) {
        seed(serverDate.getTime(), SystemClock.elapsedRealtime());
    }

    public synchronized long getTime() {
        return seeded ? baseTime + SystemClock.elapsedRealtime() - baseElapsedTime : System.currentTimeMillis();
    }

    public Date getDate() {
        return new Date(getTime());
    }
}
