package com.mimevik.inloyal.login.sms;

import android.app.Application;
import android.content.IntentFilter;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.mimevik.inloyal.login.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The OTP parser: the digits between the first and second "OTP" of a retrieved SMS, at least four. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsReceiverTest {
    private final List<String> codes = new ArrayList<>();
    private Application context;

    @Before
    public void register() {
        context = RuntimeEnvironment.getApplication();
        context.registerReceiver(new SmsReceiver(codes::add), new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null);
    }

    @Test
    public void theDigitsBetweenTheTwoMarkersAreTheCode() {
        Device.deliverSms(context, "<#> Your OTP is 48-21 (OTP valid for 5 minutes) FA+9qCX9VSu");
        Device.deliverSms(context, "OTP 123456 OTP");
        assertEquals(Arrays.asList("4821"), codes);
    }

    @Test
    public void aMessageWithoutACodeOrATimeoutGivesNone() {
        Device.deliverSms(context, "Your OTP is 4821");
        Device.deliverSms(context, "Your OTP is 482, OTP valid for 5 minutes");
        Device.deliverSms(context, "OTP 4821 OTP 9 OTP again");
        Device.deliverSms(context, CommonStatusCodes.TIMEOUT, null);
        assertEquals(new ArrayList<String>(), codes);
    }
}
