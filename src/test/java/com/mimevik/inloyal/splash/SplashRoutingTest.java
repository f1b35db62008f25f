package com.mimevik.inloyal.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.dashboard.StandInCustomer;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.login.ui.LoginActivity;
import com.mimevik.inloyal.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

    /** A logged-in customer with a card: the splash refreshes the balance through appInit, then opens home. */
    private Intent launchLoggedIn(Application app) throws Exception {
        PrefUtils.putBoolean(app, "is_login", true);
        RealmDatabase.getInstance(app).updateMembershipBalance("12", "99999", "1");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return StandInCustomer.await(() -> shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aLoggedInCustomerWithCardsReachesHomeWithBalancesRefreshedFromAppInit() throws Exception {
        Application app = StandInCustomer.withCards("12");
        Intent home = launchLoggedIn(app);

        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("", home.getStringExtra("is_update_tag"));
        assertNotEquals("99999", DatabaseSync.getMembershipCard("12", app).getCurrentPointsBalance());
    }

    @Test
    public void homeAsksForTheUpdateWhenAppInitSaysTheInstalledVersionIsTooOld() throws Exception {
        Application app = StandInCustomer.withCards("12");
        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        installed.versionName = "0.9";
        shadowOf(app.getPackageManager()).installPackage(installed);
        Intent home = launchLoggedIn(app);

        assertEquals("Yes", home.getStringExtra("is_update_tag"));
        Robolectric.buildActivity(HomeScreenActivity.class, home).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A new version of the app is available.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
