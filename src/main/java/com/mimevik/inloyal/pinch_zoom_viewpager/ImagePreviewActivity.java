/*
 * Shows a swipeable pager of images with a row of dot indicators marking the current page.
 * onCreate reads the image list, a Submit Bill flag and the start position from the intent extras.
 * setupViewPager then hands them to ZoomableImagePagerAdapter, selects the start page and builds
 * the dots. After that, onPageSelected keeps exactly one dot in the selected drawable.
 */
package com.mimevik.inloyal.pinch_zoom_viewpager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.pinch_zoom_viewpager.adapter.ZoomableImagePagerAdapter;

import java.util.ArrayList;

public class ImagePreviewActivity extends Activity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_view_pager_dots)
    LinearLayout llViewPagerDots;
    ZoomableImagePagerAdapter adapter;
    ArrayList<String> imageIds;
    ImageView[] dots;
    /**
     * Equals the adapter's page count at the time the dots were built; onPageSelected loops over
     * this many dots.
     */
    int dotCount;
    private int currentPosition = 0;
    private boolean isSubmitBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            imageIds = getIntent().getExtras().getStringArrayList("drawableImgId");
            isSubmitBill = getIntent().getBooleanExtra("Submit Bill", false);
            // A missing position reads as 0, the first page.
            currentPosition = getIntent().getExtras().getInt("position");
        }
        setupViewPager();

    }

    private void setupViewPager() {
        adapter = new ZoomableImagePagerAdapter(this, imageIds, isSubmitBill);
        viewPager.setAdapter(adapter);
        // The listener is added after the start page is set, so setupDots has to mark the starting
        // dot itself.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(this);
        setupDots();
    }

    private void setupDots() {
        dotCount = adapter.getCount();
        dots = new ImageView[dotCount];

        for (int i = 0; i < dotCount; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.indictr));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in pixels, which leaves 8 pixels between neighbouring dots.
            params.setMargins(4, 0, 4, 0);

            llViewPagerDots.addView(dots[i], params);

        }

        dots[currentPosition].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.indictr_sel));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset before the new page's dot is selected, so the previous selection
        // never needs to be tracked.
        for (int i = 0; i < dotCount; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.indictr));

        }

        dots[position].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.indictr_sel));


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
