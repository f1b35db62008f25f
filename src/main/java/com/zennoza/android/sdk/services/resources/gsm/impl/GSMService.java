/*
 * Gathers one cell reading per call on GSM phones: the calling thread fills in operator and
 * cell-location fields, while a dedicated looper thread listens for the first GSM signal-strength
 * update and adds its value. Both sides write the same GSMReading object, which the listener hands
 * back over an exchanger to the caller blocked in getReading. The handler thread lives for one
 * call only and quits once a LISTEN_NONE message unregisters the listener. Calls are synchronized,
 * and each call builds a fresh reading and exchanger before the handler captures them.
 */
package com.zennoza.android.sdk.services.resources.gsm.impl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.zennoza.android.sdk.common.internal.utils.PackageUtils;
import com.zennoza.android.sdk.services.resources.gsm.GSMReading;
import com.zennoza.android.sdk.services.resources.gsm.IGSMService;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class GSMService implements IGSMService {

    /**
     * Kept from the last getReading(long) call; zero or negative selects the 2000 ms default.
     */
    private long SCAN_TIMEOUT_IN_MILLIS;
    private final long GSM_DEFAULT_TIMEOUT = 2000;
    private Exchanger<GSMReading> gsmReadingExchanger = new Exchanger<>();

    private final Context applicationContext;
    private TelephonyManager telephonyManager;
    private PhoneStateHandler handler;
    private GSMReading gsmReading;

    public GSMService(Context applicationContext) {
        this.applicationContext = applicationContext;
        try {
            this.telephonyManager = (TelephonyManager) this.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (RuntimeException ignored) {
        }
    }

    @SuppressWarnings({"ResourceType", "UnusedDeclaration"})
    @Override
    public synchronized GSMReading getReading() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PackageUtils.isLocationPermissionsAvailable(applicationContext)) {
                return null;
            }
        }
        if (telephonyManager == null) {
            return null;
        }
        int phoneType = TelephonyManager.PHONE_TYPE_NONE;
        try {
            phoneType = telephonyManager.getPhoneType();
        } catch (SecurityException ignored) {
        }
        if (phoneType != TelephonyManager.PHONE_TYPE_GSM) {
            return null;
        }

        // These must be replaced before the handler is built, since the handler's fields copy them
        // at construction.
        gsmReading = new GSMReading();
        gsmReadingExchanger = new Exchanger<>();

        HandlerThread gwt = new HandlerThread("phoneStateSensor");
        gwt.start();
        handler = new PhoneStateHandler(gwt.getLooper());
        // The message's what value is the listen mask that the handler passes to the telephony
        // manager.
        handler.sendMessage(Message.obtain(handler, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS));

        String networkOperator;
        CellLocation cellLocation;
        try {
            networkOperator = telephonyManager.getNetworkOperator();
            cellLocation = telephonyManager.getCellLocation();
        } catch (RuntimeException ex) {
            return null;
        }
        // Example: "310260" gives 310 from the first three characters and 260 from the rest;
        // strings of four or fewer characters leave both at 0.
        if (networkOperator.length() > 4) {
            gsmReading.setMcc(Integer.parseInt(networkOperator.substring(0, 3)));
            gsmReading.setMnc(Integer.parseInt(networkOperator.substring(3)));
        }
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
            gsmReading.setCid(gsmCellLocation.getCid());
            gsmReading.setLac(gsmCellLocation.getLac());
            // getPsc exists from API 9 onwards; older releases leave the value at 0.
            if (Build.VERSION.SDK_INT >= 9) {
                gsmReading.setPsc(gsmCellLocation.getPsc());
            }
        }

        try {
            if (SCAN_TIMEOUT_IN_MILLIS > 0) {
                // On success this is the same object filled above, now carrying the signal value;
                // on timeout the exception is swallowed and the partly filled reading is returned.
                gsmReading = gsmReadingExchanger.exchange(null, SCAN_TIMEOUT_IN_MILLIS, TimeUnit.MILLISECONDS);
            } else {
                gsmReading = gsmReadingExchanger.exchange(null, GSM_DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            gsmReading = null;
        } catch (Throwable ignored) {
        }
        // Stops the listener and ends the looper thread if no callback has done so.
        handler.sendMessage(Message.obtain(handler, PhoneStateListener.LISTEN_NONE));


        return gsmReading;
    }

    @Override
    public GSMReading getReading(long scanTimeoutInMillis) {
        SCAN_TIMEOUT_IN_MILLIS = scanTimeoutInMillis;
        return getReading();
    }

    public class PhoneStateHandler extends Handler {

        private PhoneState phoneState;
        /**
         * Captured when the handler is built, so the callback keeps writing to this call's reading
         * and exchanger even if a later call replaces the outer fields.
         */
        private final GSMReading reading = gsmReading;
        private final Exchanger<GSMReading> exchanger = gsmReadingExchanger;

        public PhoneStateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (phoneState == null) {
                    phoneState = new PhoneState(this);
                }
                // The listener is created here, on the handler's thread, and reused for every
                // message, so LISTEN_NONE unregisters the same instance that was registered.
                telephonyManager.listen(phoneState, msg.what);
                if (msg.what == PhoneStateListener.LISTEN_NONE) {
                    // Clears queued messages and ends the thread; a later LISTEN_NONE sent to the
                    // quit looper is not delivered.
                    removeCallbacksAndMessages(null);
                    getLooper().quit();
                }
            } catch (Throwable ignored) {
            }
        }
    }


    class PhoneState extends PhoneStateListener {
        private final PhoneStateHandler owner;

        PhoneState(PhoneStateHandler owner) {
            this.owner = owner;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (signalStrength.isGsm()) {
                try {
                    // Unregistration is queued first, so listening stops once this update has been
                    // handled.
                    owner.sendMessage(Message.obtain(owner, PhoneStateListener.LISTEN_NONE));
                    int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                    owner.reading.setRssi(gsmSignalStrength);

                    // Hands the shared reading to the caller with a 300 ms bound; if the caller
                    // has already given up, the timeout is ignored.
                    owner.exchanger.exchange(owner.reading, 300, TimeUnit.MILLISECONDS);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
