/*
 * Hosts two tabs, the user's referral code and the list of referees, tinted in the colour of one
 * merchant's membership card. onCreate reads the merchant id from the intent, loads that card from
 * the local database, builds the pager and links the tab strip to it, then applies the colours.
 * The loaded card is kept in a field and exposed through getMembershipCardData.
 */
package com.mimevik.inloyal.referral.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.referral.ui.fragment.RefereeListFragment;
import com.mimevik.inloyal.referral.ui.fragment.ReferralFragment;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class ReferralActivity extends ToolbarActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayoutShop;
    @BindView(R.id.view_pager)
    ViewPager viewPagerShop;

    private String merchantDataId;
    private MembershipCardData membershipCardData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            // applyMerchantColors reads this card, so the activity must be started with a
            // merchant_data_id extra.
            membershipCardData = DatabaseSync.getMembershipCard(merchantDataId, this);
        }
        setupToolbar();
        // The adapter is set before setupWithViewPager, which builds its tabs from the adapter's
        // page titles.
        setupViewPager(viewPagerShop);
        tabLayoutShop = (TabLayout) findViewById(R.id.tab_layout);
        tabLayoutShop.setupWithViewPager(viewPagerShop);

        AppUtils.setSoftInputHidden(this);
        applyMerchantColors();
        tvTitle.setText("Refer & Earn");
    }

    private void applyMerchantColors() {
        // The stored colour code is used without a leading '#', so a value like FF5722 becomes
        // #FF5722; Color.parseColor throws IllegalArgumentException for text it cannot read.
        this.toolbar.setBackgroundColor(Color.parseColor("#" + membershipCardData.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCardData.getMembershipColorCode());
        this.tabLayoutShop.setSelectedTabIndicatorColor(Color.parseColor("#" + membershipCardData.getMembershipColorCode()));
        // Unselected tab labels stay black while the selected one takes the merchant colour.
        this.tabLayoutShop.setTabTextColors(ContextCompat.getColor(this, R.color.black), Color.parseColor("#" + membershipCardData.getMembershipColorCode()));
    }

    /**
     * @return membership card data of the merchant passed in the intent
     */
    public MembershipCardData getMembershipCardData() {
        return membershipCardData;
    }

    /**
     * Sets up the toolbar
     */
    public void setupToolbar() {
        // setSupportActionBar has to run first, since getSupportActionBar returns the bar
        // installed by it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Sets up the fragments in the view pager of the tab layout
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ReferralFragment(), getResources().getString(R.string.my_referral_code));
        adapter.addFragment(new RefereeListFragment(), getResources().getString(R.string.referrer_list));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adapter for the fragments in the tab layout
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists: addFragment appends to both, so index i in one
         * matches index i in the other, which getItem and getPageTitle rely on.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
