package com.mimevik.inloyal.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start as Android runs it: the real Application, then the launcher screen's routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Test
    public void theFirstRunShowsTheTutorialThenLoginAndLaterRunsGoStraightToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent tutorial = shadowOf(splash).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), tutorial.getComponent().getClassName());

        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, tutorial).setup().get();
        pager.findViewById(R.id.tvskip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
