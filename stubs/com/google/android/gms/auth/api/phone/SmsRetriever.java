/*
 * Stand-in for Play services' SMS Retriever (play-services-auth-api-phone, not served here). The
 * device delivers an SMS meant for the app as a broadcast to the app's package with action
 * SMS_RETRIEVED_ACTION, sent under SEND_PERMISSION, carrying a Status under EXTRA_STATUS and the
 * text under EXTRA_SMS_MESSAGE; these are the names of that broadcast.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
