package com.zennoza.android.sdk.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.zennoza.android.sdk.common.internal.exceptions.FocusValidationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

/** A user form takes only values that can stand for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserFormTest {

    private interface Setter {
        void set() throws FocusValidationException;
    }

    @Test
    public void validAndEmptyValuesAreTakenInvalidOnesRejected() throws Exception {
        UserForm form = new UserForm("token-1").setEmail("asha@example.com").setMobile("+919876543210").setEmail("");
        assertEquals("", form.getEmail());

        assertRejected(() -> form.setEmail("asha at example"));
        assertRejected(() -> form.setMobile("98-76"));
        assertRejected(() -> form.setBirthday(new Date(System.currentTimeMillis() + 86400000L)));
        assertEquals("+919876543210", form.getMobile());
    }

    private static void assertRejected(Setter setter) {
        try {
            setter.set();
            fail("accepted");
        } catch (FocusValidationException expected) {
        }
    }
}
