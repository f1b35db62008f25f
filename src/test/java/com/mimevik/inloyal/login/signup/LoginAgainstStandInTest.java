package com.mimevik.inloyal.login.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.login.model.LoyaltyProfile;
import com.mimevik.inloyal.login.otp.LoginResultCallback;
import com.mimevik.inloyal.mypocket.model.StatusResponse;
import com.mimevik.inloyal.signup.flow.SignUpService;
import com.mimevik.inloyal.utils.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.loyalty.LoyaltyServer;
import standin.loyalty.LoyaltyStore;

/** The app's login requests, through ApiClient, get the stand-in back end's answers: OTP, sign-up, login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginAgainstStandInTest {

    private static final String MOBILE = "9000012345";
    private Application app;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, LoyaltyServer.start());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void aNewNumberSignsUpAndThenLogsInWithTheOtpFromItsSms() throws Exception {
        String otpId = requestOtp();
        LoginApiResponse refused = verify("0000".equals(lastOtp()) ? "1111" : "0000", otpId);
        assertEquals("Failure", refused.getStatus());

        LoginApiResponse unknown = verify(lastOtp(), otpId);
        assertEquals("Success", unknown.getStatus());
        assertEquals("0", unknown.getResponse().getIsUserRegister());

        AtomicReference<LoginApiResponse> signedUp = new AtomicReference<>();
        new SignUpService().signUp("Anita", "Desai", MOBILE, "", "", "1", new Answer(signedUp), app);
        assertEquals("Success", await(signedUp).getStatus());

        otpId = requestOtp();
        LoginApiResponse login = verify(lastOtp(), otpId);
        assertEquals("1", login.getResponse().getIsUserRegister());
        LoyaltyProfile profile = login.getResponse().getMerchantList().getAdded().get(0);
        assertEquals("0", profile.getEngineType());
        assertEquals(MOBILE, profile.getCustomerDetails().getMobileNumber());
        assertTrue(login.getResponse().getMerchantList().getAvailable().size() > 1);
        assertEquals("Bearer", login.getAuth().getTokenType());
        assertNotNull(login.getAuth().getAccessToken());
    }

    private String requestOtp() throws InterruptedException {
        AtomicReference<IdResponse> answer = new AtomicReference<>();
        new SignUpRequester().requestOtp(MOBILE, "201", new LoginResultCallback() {
            @Override public void onOtpResponse(IdResponse response) { answer.set(response); }
            @Override public void onOtpError(String error) { throw new AssertionError(error); }
            @Override public void onLoginResponse(LoginApiResponse response) { }
            @Override public void onLoginError(String error) { }
        }, app);
        return await(answer).getResponse().getId();
    }

    private LoginApiResponse verify(String otp, String otpId) throws InterruptedException {
        AtomicReference<LoginApiResponse> answer = new AtomicReference<>();
        new SignUpRequester().verifyOtp(MOBILE, otp, otpId, new Answer(answer), app);
        return await(answer);
    }

    /** The code between the SMS's first and second "OTP", as the app's SMS receiver reads it. */
    private static String lastOtp() {
        List<LoyaltyStore.Sms> outbox = LoyaltyServer.outbox();
        return outbox.get(outbox.size() - 1).text.split("OTP")[1].replaceAll("[^0-9]", "");
    }

    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the stand-in", answer.get());
        return answer.get();
    }

    private static final class Answer implements SignUpResultCallback {
        private final AtomicReference<LoginApiResponse> answer;

        Answer(AtomicReference<LoginApiResponse> answer) {
            this.answer = answer;
        }

        @Override public void onSignUpResponse(LoginApiResponse response) { answer.set(response); }
        @Override public void onSignUpError(String error) { throw new AssertionError(error); }
        @Override public void onWalletReceived(StatusResponse response) { }
    }
}
