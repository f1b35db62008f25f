/*
 * Shows a five-page tutorial with a row of dot indicators and a skip button. setupViews connects
 * the pager to TutorialPagerAdapter, which gives each page a TutorialFragment holding one entry of
 * tutorialLayouts, and adds one dot per entry. onPageSelected keeps the highlighted dot and the
 * skip label in step with the current page. The skip button closes the tutorial, opening login
 * first unless the user is logged in.
 */
package com.mimevik.inloyal.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.login.ui.LoginActivity;
import com.mimevik.inloyal.utils.PrefUtils;

import java.util.ArrayList;

public class ViewPagerActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView skipText, skipTextSecondary;
    private ViewPager viewPager;
    private TutorialPagerAdapter pagerAdapter;
    /**
     * The array order is the page order; its length drives the page count, the dot count and the
     * last-page check.
     */
    private int[] tutorialLayouts = new int[]{
            R.layout.tutorial_a,
            R.layout.tutorial_b,
            R.layout.tutorial_c,
            R.layout.tutorial_d,
            R.layout.tutorial_e
    };
    private ArrayList<ImageView> dotViews = new ArrayList<>();
    private int screenHeight;
    private int screenWidth;
    private LinearLayout dotsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        setupViews();

    }

    private void setupViews() {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        dotsContainer = (LinearLayout) findViewById(R.id.ll_pd_imgdot);
        skipText = (TextView) findViewById(R.id.tvskip);
        skipTextSecondary = (TextView) findViewById(R.id.tvskip1);
        skipText.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pagerimg);
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        addPageDots();
        // Marks page 0 as current at start; later pages are marked from onPageSelected.
        dotViews.get(0).setImageResource(R.drawable.rounded_coloured);
    }

    private void addPageDots() {
        int numOfPages = tutorialLayouts.length;
        for (int i = 0; i < numOfPages; i++) {
            //LayoutParams(int width, int height)
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves a 5-pixel left gap before each dot, given in raw pixels.
            layoutParams.setMargins(5, 0, 0, 0);
            dotViews.add(i, new ImageView(this));
            dotViews.get(i).setLayoutParams(layoutParams);
            dotViews.get(i).setImageResource(R.drawable.rounded_drawable);
            dotsContainer.addView(dotViews.get(i));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the primary skip text has this listener attached.
        if (view.getId() == R.id.tvskip) {
            // A logged-in user simply returns to the previous screen.
            if (PrefUtils.getBoolean(this, "is_login", false)) {
                finish();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < tutorialLayouts.length; i++) {
            if (i == position) {
                dotViews.get(i).setImageResource(R.drawable.rounded_coloured);
            } else {
                dotViews.get(i).setImageResource(R.drawable.rounded_drawable);
            }
            // On the last page (index 4 with five layouts) the label reads "Get Started" and the
            // secondary text is hidden; on any other page both are restored.
            if (position == tutorialLayouts.length - 1) {
                skipText.setText("Get Started");
                skipTextSecondary.setVisibility(View.GONE);
            } else {
                skipText.setVisibility(View.VISIBLE);
                skipText.setText("Skip");
                skipTextSecondary.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public class TutorialPagerAdapter extends FragmentPagerAdapter {

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tutorialLayouts.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment yet for the position;
            // the layout id travels in the fragment's arguments.
            Bundle bundle = new Bundle();
            bundle.putInt("id", tutorialLayouts[position]);
            TutorialFragment fragment = new TutorialFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
