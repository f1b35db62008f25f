package com.mimevik.inloyal.more;

import static com.mimevik.inloyal.more.StandInCustomer.URBAN_THREADS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.more.contactus.ContactUsActivity;
import com.mimevik.inloyal.more.feedback.FeedbackActivity;
import com.mimevik.inloyal.more.ui.MoreFragment;
import com.mimevik.inloyal.referral.ui.ReferralActivity;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.loyalty.LoyaltyServer;

/** The More menu of a card and of the home screen, and the web, feedback and contact pages it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1200dp")
public class MoreScreensTest {
    private static final Class<?>[] TABLES = {MembershipCardData.class};
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearTheSetting() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void aCardsMoreMenuOpensItsPagesAndTheHomeTabThoseOfTheAppsOwnCard() throws Exception {
        StandInCustomer.logIn(context, TABLES, URBAN_THREADS);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent(context, MoreActivity.class).putExtra("merchant_data_id", URBAN_THREADS)).setup().get();
        RecyclerView menu = more.findViewById(R.id.recycler_view);
        Object[][] rows = {
                {"Refer & Earn", ReferralActivity.class, null},
                {"Facebook", WebViewActivity.class, "https://facebook.example/urbanthreads"},
                {"Twitter", WebViewActivity.class, "https://twitter.example/urbanthreads"},
                {"FAQs", WebViewActivity.class, pages() + URBAN_THREADS + "&page_type=303"},
                {"Terms of Use", WebViewActivity.class, pages() + URBAN_THREADS + "&page_type=304"},
                {"Feedback", FeedbackActivity.class, null},
                {"Contact Us", ContactUsActivity.class, null}};
        assertEquals(rows.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], rowTitle(menu, i));
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(more).getNextStartedActivity();
            assertEquals(((Class<?>) rows[i][1]).getName(), next.getComponent().getClassName());
            if (rows[i][2] == null) assertEquals(URBAN_THREADS, next.getStringExtra("merchant_data_id"));
            else assertEquals(rows[i][2], next.getStringExtra("url"));
        }

        // The home screen's More tab serves the app's own card, which has no referral, Facebook or Twitter.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        StandInCustomer.waitForLoading();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
        StandInCustomer.waitForLoading();
        RecyclerView homeMenu = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof MoreFragment) homeMenu = fragment.getView().findViewById(R.id.recycler_view);
        assertEquals(4, homeMenu.getAdapter().getItemCount());
        assertEquals("Terms of Use", rowTitle(homeMenu, 1));
        homeMenu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(pages() + "0&page_type=304", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aWebPageShowsItsUrlUnderItsHeadingInTheCardsColour() throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(context, WebViewActivity.class)
                .putExtra("url", "https://facebook.example/urbanthreads").putExtra("heading", "Facebook")
                .putExtra("merchant_colour", "1565C0")).setup().get();
        assertEquals("https://facebook.example/urbanthreads", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Facebook", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) page.toolbar.getBackground()).getColor());

        // Sign-up and registration pages pass no colour: the toolbar keeps the app's.
        page = Robolectric.buildActivity(WebViewActivity.class, new Intent(context, WebViewActivity.class)
                .putExtra("url", pages() + "0&page_type=304").putExtra("heading", "Terms of Use")
                .putExtra("merchant_colour", "")).setup().get();
        assertEquals(context.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) page.toolbar.getBackground()).getColor());
    }

    @Test
    public void theFaqPageShowsTheMerchantsAnswersFromTheBackEnd() throws Exception {
        StandInCustomer.logIn(context, TABLES, URBAN_THREADS);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent(context, MoreActivity.class).putExtra("merchant_data_id", URBAN_THREADS)).setup().get();
        ((RecyclerView) more.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(3).itemView.performClick();
        WebViewActivity faq = Robolectric.buildActivity(WebViewActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
        // Robolectric's web view draws no page: fetch what it loads, as the view does, with a GET.
        String url = shadowOf((WebView) faq.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("How do I earn Thread Points?"));
        }
    }

    @Test
    public void contactUsShowsTheMerchantAndDialsOrWritesToIt() throws Exception {
        StandInCustomer.logIn(context, TABLES, URBAN_THREADS);
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class,
                new Intent(context, ContactUsActivity.class).putExtra("merchant_data_id", URBAN_THREADS)).setup().get();
        assertEquals("Urban Threads", text(contact, R.id.txt_contact_name));
        assertTrue(text(contact, R.id.txt_contact_address).startsWith("14 Brigade Road\nAshok Nagar\nNear the metro"));
        contact.findViewById(R.id.txt_contact_phone).performClick();
        assertEquals("tel:9800000012", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.txt_contact_email).performClick();
        assertEquals("mailto:care@urbanthreads.example", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackIsWrittenToTheMerchantButNotEmpty() throws Exception {
        StandInCustomer.logIn(context, TABLES, URBAN_THREADS);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(context, FeedbackActivity.class).putExtra("merchant_data_id", URBAN_THREADS)).setup().get();
        feedback.findViewById(R.id.btn_send_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please write your feedback", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("The new store is great.");
        feedback.findViewById(R.id.btn_send_feedback).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:care@urbanthreads.example", mail.getDataString());
        assertEquals("Feedback for Urban Threads", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The new store is great.", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    private static String pages() throws Exception {
        return LoyaltyServer.start() + "getStaticWebPage?platform=1&merchant_id=";
    }

    private static String rowTitle(RecyclerView menu, int position) {
        return ((TextView) menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_profile)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
