package com.mimevik.inloyal.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the device does for the login tests: delivers an SMS as SMS Retriever broadcasts it. */
public final class Device {
    private Device() {
    }

    public static void deliverSms(Context context, int statusCode, String text) {
        // The sender is Play services, which holds the permission the receiver is registered with.
        shadowOf((Application) context.getApplicationContext()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(context.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
        shadowOf(getMainLooper()).idle();
    }

    public static void deliverSms(Context context, String text) {
        deliverSms(context, CommonStatusCodes.SUCCESS, text);
    }
}
