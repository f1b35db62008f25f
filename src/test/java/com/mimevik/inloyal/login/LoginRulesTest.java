package com.mimevik.inloyal.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.login.ui.OTPActivity;
import com.mimevik.inloyal.signup.ui.SignupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.mimevik.inloyal.login.LoginFlow.alertMessage;
import static com.mimevik.inloyal.login.LoginFlow.click;
import static com.mimevik.inloyal.login.LoginFlow.confirmAlert;
import static com.mimevik.inloyal.login.LoginFlow.pressDigits;
import static com.mimevik.inloyal.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the login jobs rest on: the OTP screen's failure and resend counts, the sign-up form's checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRulesTest {
    private Application app;

    @Before
    public void start() throws Exception {
        app = LoginFlow.start();
    }

    private OTPActivity otpScreen(String mobile) {
        Intent intent = new Intent(app, OTPActivity.class).putExtra("mobile_no", mobile).putExtra("otp_id", "1");
        return Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
    }

    @Test
    public void theFifthWrongOtpOrResendClosesTheOtpScreen() throws Exception {
        OTPActivity otp = otpScreen(LoginFlow.newMobile());
        for (int i = 1; i <= 4; i++) {
            pressDigits(otp, "1234");
            assertEquals("The OTP you entered is not valid", alertMessage());
            confirmAlert();
            assertFalse(otp.isFinishing());
        }
        pressDigits(otp, "1234");
        assertEquals(app.getString(R.string.otp_try_attempt_fail), alertMessage());
        confirmAlert();
        assertTrue(otp.isFinishing());

        String mobile = LoginFlow.newMobile();
        OTPActivity resend = otpScreen(mobile);
        for (int i = 1; i <= 4; i++) {
            int sent = LoginFlow.smsCount(mobile);
            click(resend, R.id.tv_regenerate_otp);
            LoginFlow.await(() -> LoginFlow.smsCount(mobile) > sent);
        }
        click(resend, R.id.tv_regenerate_otp);
        assertEquals(app.getString(R.string.otp_try_attempt_fail), alertMessage());
        assertEquals(4, LoginFlow.smsCount(mobile));
        confirmAlert();
        assertTrue(resend.isFinishing());
    }

    @Test
    public void theSignUpFormRefusesBadInput() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class,
                new Intent(app, SignupActivity.class).putExtra("mobile_no", "9123456780")).setup().get();
        click(signup, R.id.btn_submit);
        assertError(signup, R.id.edt_first_name, R.string.alert_first_name);
        type(signup, R.id.edt_first_name, "Asha");
        click(signup, R.id.btn_submit);
        assertError(signup, R.id.edt_last_name, R.string.alert_last_name);
        type(signup, R.id.edt_last_name, "Rao");
        type(signup, R.id.edt_email, "asha@");
        click(signup, R.id.btn_submit);
        assertError(signup, R.id.edt_email, R.string.alert_email);
        type(signup, R.id.edt_email, "");
        click(signup, R.id.btn_submit);
        assertError(signup, R.id.auto_pincode, R.string.alert_pin_code);
        click(signup, R.id.auto_pincode);
        shadowOf(signup).receiveResult(LoginFlow.startedForResult(signup), Activity.RESULT_OK,
                new Intent().putExtra("pin_code", "560001").putExtra("cityName", "1"));
        click(signup, R.id.btn_submit);
        assertEquals(app.getString(R.string.alert_accept_terms), alertMessage());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    private static void assertError(Activity activity, int field, int message) {
        assertEquals(activity.getString(message), String.valueOf(((EditText) activity.findViewById(field)).getError()));
    }
}
