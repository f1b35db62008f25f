package com.mimevik.inloyal.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.login.ui.LoginActivity;
import com.mimevik.inloyal.login.ui.OTPActivity;
import com.mimevik.inloyal.signup.data.PinCodeModel;
import com.mimevik.inloyal.signup.ui.SignupActivity;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.mimevik.inloyal.login.LoginFlow.alertMessage;
import static com.mimevik.inloyal.login.LoginFlow.click;
import static com.mimevik.inloyal.login.LoginFlow.confirmAlert;
import static com.mimevik.inloyal.login.LoginFlow.lastOtp;
import static com.mimevik.inloyal.login.LoginFlow.lastSms;
import static com.mimevik.inloyal.login.LoginFlow.nextScreen;
import static com.mimevik.inloyal.login.LoginFlow.pickPinCode;
import static com.mimevik.inloyal.login.LoginFlow.pressDigits;
import static com.mimevik.inloyal.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs from LoginActivity, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginJobsTest {
    private Application app;

    @Before
    public void start() throws Exception {
        app = LoginFlow.start();
    }

    private OTPActivity requestOtp(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_mobile, mobile);
        click(login, R.id.btn_login);
        return Robolectric.buildActivity(OTPActivity.class, nextScreen(login)).setup().get();
    }

    /** Logged in: stored cards, default profile, customer and access tokens, and the login flag. */
    private void assertLoggedIn(Intent next) {
        assertEquals(AddMerchantActivity.class.getName(), next.getComponent().getClassName());
        RealmDatabase db = RealmDatabase.getInstance(app);
        assertFalse(db.getNonDefaultCards(MembershipCardData.class).isEmpty());
        assertTrue(db.getDefaultCustomerProfile() != null);
        assertFalse(TokenManager.getInstance(app).getCustomerToken().isEmpty());
        assertFalse(TokenManager.getInstance(app).getAccessToken().isEmpty());
        assertTrue(PrefUtils.getBoolean(app, "is_login", false));
    }

    @Test
    public void logInWithMobileAndOtp() throws Exception {
        String mobile = LoginFlow.registeredMobile();
        OTPActivity otp = requestOtp(mobile);
        assertEquals("+91 " + mobile, ((TextView) otp.findViewById(R.id.tv_mobile_number)).getText().toString());
        String first = lastOtp(mobile);
        pressDigits(otp, first.equals("0000") ? "1111" : "0000");
        assertEquals("The OTP you entered is not valid", alertMessage());
        confirmAlert();
        int sent = LoginFlow.smsCount(mobile);
        ShadowToast.reset();
        click(otp, R.id.tv_regenerate_otp);
        // The resent code's id reaches the screen with its toast; digits pressed before would be cleared.
        LoginFlow.await(() -> ShadowToast.showedToast(otp.getString(R.string.otp_success)));
        assertTrue(LoginFlow.smsCount(mobile) > sent);
        pressDigits(otp, lastOtp(mobile));
        assertLoggedIn(nextScreen(otp));
    }

    @Test
    public void signUpANewNumberWithAPinCode() throws Exception {
        String mobile = LoginFlow.newMobile();
        OTPActivity otp = requestOtp(mobile);
        pressDigits(otp, lastOtp(mobile));
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, nextScreen(otp)).setup().get();
        EditText mobileField = signup.findViewById(R.id.edt_mobile_no);
        assertEquals(mobile, mobileField.getText().toString());
        assertFalse(mobileField.isEnabled());
        type(signup, R.id.edt_first_name, "Asha");
        type(signup, R.id.edt_last_name, "Rao");
        pickPinCode(signup, "40000");
        assertEquals("400001", ((EditText) signup.findViewById(R.id.auto_pincode)).getText().toString());
        click(signup, R.id.chk_terms);
        click(signup, R.id.btn_submit);
        assertLoggedIn(nextScreen(signup));
        assertEquals("Asha", RealmDatabase.getInstance(app).getDefaultCustomerProfile().getFirstName());
        assertEquals(12, RealmDatabase.getInstance(app).getDistinctPc(PinCodeModel.class).size());
    }

    /** Taps the Facebook button and signs in with the profile; the screen the login leads to. */
    private Intent signInWithFacebook(String profile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_fblogin);
        Intent signIn = LoginFlow.startedForResult(login);
        assertEquals(LoginManager.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_PROFILE, profile));
        return nextScreen(login);
    }

    @Test
    public void facebookLogInAndSignUp() throws Exception {
        String mobile = LoginFlow.newMobile();
        String profile = "{\"id\":\"fb-" + mobile + "\",\"first_name\":\"Meera\",\"last_name\":\"Nair\",\"email\":\"meera@example.com\"}";
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, signInWithFacebook(profile)).setup().get();
        assertEquals("Meera", ((EditText) signup.findViewById(R.id.edt_first_name)).getText().toString());
        assertEquals("meera@example.com", ((EditText) signup.findViewById(R.id.edt_email)).getText().toString());
        type(signup, R.id.edt_mobile_no, mobile);
        pickPinCode(signup, "56003");
        click(signup, R.id.chk_terms);
        click(signup, R.id.btn_submit);
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, nextScreen(signup)).setup().get();
        pressDigits(otp, lastOtp(mobile));
        assertLoggedIn(nextScreen(otp));
        assertEquals("Meera", RealmDatabase.getInstance(app).getDefaultCustomerProfile().getFirstName());

        // The same Facebook user logs in again and goes straight on.
        assertLoggedIn(signInWithFacebook(profile));
    }

    @Test
    public void facebookSignUpWithAResentOtp() throws Exception {
        String mobile = LoginFlow.newMobile();
        String profile = "{\"id\":\"fb-" + mobile + "\",\"first_name\":\"Ravi\",\"last_name\":\"Iyer\",\"email\":\"ravi@example.com\"}";
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, signInWithFacebook(profile)).setup().get();
        type(signup, R.id.edt_mobile_no, mobile);
        pickPinCode(signup, "56003");
        click(signup, R.id.chk_terms);
        click(signup, R.id.btn_submit);
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, nextScreen(signup)).setup().get();
        ShadowToast.reset();
        click(otp, R.id.tv_regenerate_otp);
        LoginFlow.await(() -> ShadowToast.showedToast(otp.getString(R.string.otp_success)));
        pressDigits(otp, lastOtp(mobile));
        assertLoggedIn(nextScreen(otp));
    }

    @Test
    public void otpReadFromTheSms() throws Exception {
        String mobile = LoginFlow.registeredMobile();
        OTPActivity otp = requestOtp(mobile);
        LoginFlow.deliverSms(otp, lastSms(mobile));
        assertLoggedIn(nextScreen(otp));
    }
}
