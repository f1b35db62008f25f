package com.zennoza.android.sdk.services.resources.gsm;

/**
 * Reads the GSM cell the device is camped on.
 */
public interface IGSMService {

    GSMReading getReading();

    /**
     * @return the cell, waiting for its signal strength at most the given time; null when there is none
     */
    GSMReading getReading(long scanTimeoutInMillis);
}
