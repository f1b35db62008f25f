/*
 * Listens for the Play services SMS Retriever broadcast, pulls an OTP out of the message text and
 * hands it to an OtpListener. onReceive acts only on SMS_RETRIEVED_ACTION with a SUCCESS status.
 * It calls isValidOtp, which runs extractOtp and stores a code of at least four digits in the otp
 * field, and then passes that field to the listener. An instance built with the no-argument
 * constructor parses messages but notifies no one.
 */
package com.mimevik.inloyal.login.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsReceiver extends BroadcastReceiver {

    private OtpListener listener = null;
    /**
     * isValidOtp writes this just before returning true and onReceive reads it right after, so the
     * delivered value comes from the message being handled.
     */
    private String otp;

    public SmsReceiver() {

    }

    public SmsReceiver(OtpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Status codes other than SUCCESS and TIMEOUT match no case and are ignored.
            switch (status.getStatusCode()) {

                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    if (isValidOtp(message)) {
                        if (listener != null) {
                            listener.onOtpReceived(otp);
                        }
                    } else Log.e("Rollbar", "Received message is not valid");

                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out (5 minutes)
                    Log.d("Rollbar", "timed out (5 minutes)");
                    break;
            }
        }
    }

    // The OTP digits are taken from the text between the first and second "OTP" marker
    private String extractOtp(String message) {
        String otp = "";
        if (message != null) {
            // Example: "Your OTP 1234 is your OTP" splits into three parts, and the middle part "
            // 1234 is your " strips down to "1234". With fewer or more than two markers the result
            // stays empty and validation fails.
            String[] components = message.split("OTP");
            if (components.length == 3)
                otp = components[1].replaceAll("[^0-9]", "");
        } else Log.e("Rollbar", "SMS is null for parsing");

        return otp;
    }

    private boolean isValidOtp(String message) {
        String otp = extractOtp(message);
        if (otp != null) {
            // Four digits is the minimum and longer codes pass. extractOtp has already removed
            // non-digits, so the regex only rejects what the length check already rejected.
            if (otp.length() >= 4)
                if (otp.matches("[0-9]+")) {
                    this.otp = otp;
                    return true;
                }
        }
        return false;
    }

    public interface OtpListener {
        void onOtpReceived(String otp);
    }
}
