/*
 * Shows a two-tab bill screen, one tab for uploading bills and one for bills already uploaded, in
 * a ViewPager tinted with a membership card's color. onCreate looks up the card from the
 * "merchant_data_id" extra, and getMembershipCard hands it out afterwards. Each resume keeps the
 * keyboard hidden and resets the static request counter of UploadBillsFragment.
 */
package com.mimevik.inloyal.submitbill;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.submitbill.fragments.UploadBillsFragment;
import com.mimevik.inloyal.submitbill.fragments.UploadedBillsFragment;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class SubmitBillActivity extends ToolbarActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayoutSubmitBill;
    @BindView(R.id.view_pager)
    ViewPager viewPagerSubmitBill;
    /**
     * Id read from the "merchant_data_id" extra; it stays null when the intent has no extras.
     */
    String merchantDataId;
    private MembershipCardData membershipCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            // applyMembershipColor dereferences membershipCard, so the intent must carry the extra
            // and DatabaseSync must find a card for it.
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId, this);
        }
        setupToolbar();
        // The adapter is set before setupWithViewPager, so the tabs take their titles from
        // getPageTitle.
        setupViewPager(viewPagerSubmitBill);
        tabLayoutSubmitBill = findViewById(R.id.tab_layout);
        tabLayoutSubmitBill.setupWithViewPager(viewPagerSubmitBill);
        tvTitle.setText(getResources().getString(R.string.submit_bill));
        applyMembershipColor();
        AppUtils.setSoftInputHidden(this);
        AnalyticsHelper.trackScreen(this, "SubmitBill", SubmitBillActivity.class.getName());
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void applyMembershipColor() {
        // The code is expected without a leading '#', so "1E88E5" becomes "#1E88E5"; parseColor
        // accepts six or eight hex digits and throws IllegalArgumentException for anything else.
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());
        tabLayoutSubmitBill.setSelectedTabIndicatorColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        // Unselected tabs show black text, and the selected tab shows the membership color.
        tabLayoutSubmitBill.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                Color.parseColor("#" + membershipCard.getMembershipColorCode()));
    }

    private void setupViewPager(ViewPager viewPager) {
        SubmitBillPagerAdapter adapter = new SubmitBillPagerAdapter(getSupportFragmentManager());
        // Page order follows the order of the addFragment calls: index 0 is Upload Bills and index
        // 1 is Uploaded Bills.
        adapter.addFragment(new UploadBillsFragment(), "Upload Bills");
        adapter.addFragment(new UploadedBillsFragment(), "Uploaded Bills");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles as parallel lists; addFragment appends to both, so a position
     * names the same page in each.
     */
    class SubmitBillPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SubmitBillPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        // Fragment shown on the given page
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        // Tab title of the given page
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Returns the card loaded in onCreate, or null when none was loaded.
     */
    public MembershipCardData getMembershipCard() {
        return membershipCard;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // requestCounter is a static field of UploadBillsFragment, shared by all its instances,
        // and is reset to 0 each time this screen resumes.
        UploadBillsFragment.requestCounter = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
