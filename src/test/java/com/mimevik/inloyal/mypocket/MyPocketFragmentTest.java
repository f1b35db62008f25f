package com.mimevik.inloyal.mypocket;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.add_merchant.ui.MerchantRegistration;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.showcaseview.ShowcaseView;
import com.mimevik.inloyal.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import static com.mimevik.inloyal.mypocket.PocketTestSupport.addCard;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.await;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.call;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.freshApp;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.newMobile;
import static com.mimevik.inloyal.mypocket.PocketTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Pocket: the card list, a card's points, the barcode sheet and the first-visit coach mark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPocketFragmentTest {
    private Context context;

    @Before
    public void signedIn() throws Exception {
        context = freshApp();
        signUp(context, newMobile());
        PrefUtils.putBoolean(context, "is_mypocket_visited", true);
    }

    private HomeScreenActivity openHome() {
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    private static RecyclerView cards(HomeScreenActivity home) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_my_pocket_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static MembershipCardData card(String merchantId) {
        return DatabaseSync.getMembershipCard(merchantId, null);
    }

    @Test
    public void pullingToRefreshBringsInCardsAddedElsewhere() throws Exception {
        call(context, "addMerchant", "merchant_id", "55", "first_name", "Asha", "pin_code", "1");
        HomeScreenActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_no_data).getVisibility());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_container);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        await(() -> cards(home).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, home.findViewById(R.id.txt_no_data).getVisibility());
        assertEquals("BookNook", card("55").getMerchantName());
    }

    @Test
    public void refreshingACardShowsItsPointsFromTheServer() throws Exception {
        addCard(context, "12", "date_of_birth", "1990-01-01", "gender", "2");
        RealmDatabase.getInstance(context).updateCardBalance(Collections.singletonList(card("12")), false, "0", "12", "1");
        HomeScreenActivity home = openHome();

        View row = cards(home).getChildAt(0);
        row.findViewById(R.id.img_refresh).performClick();

        // The joining bonus is on the server.
        await(() -> Float.valueOf(card("12").getCurrentPointsBalance()) == 250f);
        assertTrue(((TextView) cards(home).getChildAt(0).findViewById(R.id.tv_point_card)).getText().toString().contains("250"));
    }

    @Test
    public void aCrawledCardThatCannotSignInAsksForTheLoginDetailsAgain() throws Exception {
        addCard(context, "77", "login_attribute1", "SM999999", "login_attribute2", "wrong");
        HomeScreenActivity home = openHome();

        cards(home).getChildAt(0).findViewById(R.id.img_refresh).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("We could not sign in to SkyMiles"));
        assertEquals("0", card("77").getIsValid());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reenter = shadowOf(home).getNextStartedActivity();
        assertEquals(MerchantRegistration.class.getName(), reenter.getComponent().getClassName());
        assertEquals("77", reenter.getStringExtra("merchant_data_id"));
        assertTrue(reenter.getBooleanExtra("update_merchant_date", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBarcodeIconOpensASheetWithTheCardsBarcode() throws Exception {
        addCard(context, "55");
        HomeScreenActivity home = openHome();

        cards(home).getChildAt(0).findViewById(R.id.img_qr_code).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The back end drew the barcode into S3 when the card was added; the sheet loads it from
        // there. Picasso hands its results over in batches, 200 ms apart.
        ImageView barcode = sheet.findViewById(R.id.img_barcode);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return card("55").getMembershipId().equals(decoded(barcode));
        });
        sheet.findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theCoachMarkShowsOnTheFirstVisitOnly() throws Exception {
        // The home screen opens once a card is in the pocket; the tour ends on that card.
        addCard(context, "55");
        PrefUtils.putBoolean(context, "is_mypocket_visited", false);
        HomeScreenActivity first = openHome();
        cards(first);
        ShowcaseView coach = findShowcase(first.getWindow().getDecorView());
        assertTrue(coach != null && coach.isShowing());
        // The tour walks Offers, Shop, Add a Card and the first card, then closes.
        for (int i = 0; i < 4; i++) {
            findShowcase(first.getWindow().getDecorView()).findViewById(R.id.showcase_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShowcaseView last = findShowcase(first.getWindow().getDecorView());
        assertTrue(last == null || !last.isShowing());

        assertEquals(null, findShowcase(openHome().getWindow().getDecorView()));
    }

    @Test
    public void theDefaultCardIsKeptOutOfTheLists() throws Exception {
        // Signing up gives the customer the app's own card (engine type "0") only.
        assertEquals("0", RealmDatabase.getInstance(context).getDefaultCard(MembershipCardData.class).getEngineType());
        HomeScreenActivity home = openHome();
        assertEquals(0, cards(home).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_no_data).getVisibility());

        home.findViewById(R.id.fab_add_a_card).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        AddMerchantActivity merchants = Robolectric.buildActivity(AddMerchantActivity.class, add).setup().get();
        RecyclerView list = (RecyclerView) merchants.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 19200);
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++)
            assertFalse("My Rewards".equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_merchantname)).getText().toString()));
    }

    /** The text of the barcode the view shows, or null while it shows none. */
    private static String decoded(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private static ShowcaseView findShowcase(View view) {
        if (view instanceof ShowcaseView) return (ShowcaseView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ShowcaseView found = findShowcase(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
