package com.mimevik.inloyal.submitbill;

import static com.mimevik.inloyal.dashboard.StandInCustomer.await;
import static com.mimevik.inloyal.submitbill.BillSupport.call;
import static com.mimevik.inloyal.submitbill.BillSupport.follow;
import static com.mimevik.inloyal.submitbill.BillSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.pinch_zoom_viewpager.ImagePreviewActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.amazon.S3ClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.aws.AwsStandIn;

/** The uploaded bills tab lists the customer's bills, ten a page, with their review; a bill opens with its details and photos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadedBillsTest {

    @Before
    public void elevenReviewedBills() throws Exception {
        BillSupport.signIn("12");
        System.setProperty(S3ClientProvider.HOST_PROPERTY, AwsStandIn.url() + "/");
        for (int i = 1; i <= 11; i++)
            call("submitBill", "merchant_id", "12", "location_id", "12", "brand_id", "121", "bill_number", "UT-" + (100 + i % 11),
                    "bill_date", AppUtils.getCurrentDate(), "bill_amount", i == 11 ? "2400" : "0", "bill_scanning_type", "0",
                    "bill_image", "[\"bills/mobile/12/a.jpg\",\"bills/mobile/12/b.jpg\"]");
        call("getPoints", "merchant_id", "12");
    }

    @After
    public void clearTheSetting() {
        System.clearProperty(S3ClientProvider.HOST_PROPERTY);
    }

    @Test
    public void theTabListsTheBillsPageByPageAndABillShowsItsStatusAndPhotos() throws Exception {
        SubmitBillActivity screen = Robolectric.buildActivity(SubmitBillActivity.class, new Intent().putExtra("merchant_data_id", "12")).setup().get();
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertEquals("Rejected", ((TextView) row(list, "UT-110").findViewById(R.id.tv_bill_status)).getText().toString());
        list.scrollToPosition(10);
        await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        row(list, "UT-100").performClick();
        BillDetailsActivity details = follow(shadowOf(screen).getNextStartedActivity(), BillDetailsActivity.class);
        assertEquals("Approved", ((TextView) details.findViewById(R.id.txt_status)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.txt_earn_point).getVisibility());
        assertEquals("120", ((TextView) details.findViewById(R.id.txt_earn_point)).getText().toString());
        assertEquals("Koramangala", ((TextView) details.findViewById(R.id.txt_location)).getText().toString());
        GridView photos = details.findViewById(R.id.grid_view);
        assertEquals(2, photos.getAdapter().getCount());
        // A row that the grid reuses for the other photo no longer shows the photo it had.
        ImageView reused = photos.getChildAt(0).findViewById(R.id.img_dashb_icon);
        ColorDrawable shown = new ColorDrawable(Color.RED);
        reused.setImageDrawable(shown);
        photos.getAdapter().getView(1, photos.getChildAt(0), photos);
        assertNotSame(shown, reused.getDrawable());
        photos.performItemClick(photos.getChildAt(1), 1, 0);
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList(AwsStandIn.url() + "/inloyallive/bills/mobile/12/a.jpg", AwsStandIn.url() + "/inloyallive/bills/mobile/12/b.jpg"),
                preview.getStringArrayListExtra("drawableImgId"));
        assertEquals(1, preview.getIntExtra("position", -1));
    }
}
