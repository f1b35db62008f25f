/*
 * Shows a membership's points screen as two tabs, a transaction list and an expiring-points list,
 * inside a ViewPager. onCreate reads the merchant id from the launching intent and loads the
 * matching MembershipCardData from the local database through DatabaseSync. It then builds the
 * toolbar, pager and tabs and tints them with the card's colour. The loaded card is kept in a
 * field and handed out by getMembershipCard.
 */
package com.mimevik.inloyal.transaction;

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
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.transaction.fragment.ExpiringPointsFragment;
import com.mimevik.inloyal.transaction.fragment.TransactionFragment;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends ToolbarActivity  {

    /**
     * Taken from the "merchant_data_id" extra; it stays null when the intent carries no extras.
     */
    String  merchantDataId;
    private MembershipCardData membershipCard;

    /**
     * Both views are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayoutShop;
    @BindView(R.id.view_pager)
    ViewPager viewPagerShop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        ButterKnife.bind(this);


        if(getIntent().getExtras()!=null){
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId,this);
        }
        setupToolbar();
        // The adapter must be on the pager before setupWithViewPager, because the tab layout
        // builds its tabs from the adapter's page titles.
        setupViewPager(viewPagerShop);
        tabLayoutShop = (TabLayout)findViewById(R.id.tab_layout);
        tabLayoutShop.setupWithViewPager(viewPagerShop);
        tvTitle.setText(getResources().getString(R.string.dash_points));
        // Runs after the toolbar and tabs are set up, since it tints both of them.
        applyMembershipColors();
        AppUtils.setSoftInputHidden(this);
        AnalyticsHelper.trackScreen(this, "Points",TransactionActivity.class.getName());
    }



    public void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void applyMembershipColors() {
        // The stored colour code is kept without a leading '#', so one is prefixed: a code
        // "1A73E8" becomes "#1A73E8". Color.parseColor throws IllegalArgumentException on a
        // malformed code.
        toolbar.setBackgroundColor(Color.parseColor("#"+membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this,membershipCard.getMembershipColorCode());
        tabLayoutShop.setSelectedTabIndicatorColor(Color.parseColor("#"+membershipCard.getMembershipColorCode()));
        // Unselected tab titles are black and the selected tab title takes the membership colour.
        tabLayoutShop.setTabTextColors(ContextCompat.getColor(this, R.color.black), Color.parseColor("#" + membershipCard.getMembershipColorCode()));
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages appear in addFragment order: position 0 is the transaction list and position 1 is
        // the expiring points.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TransactionFragment(), getResources().getString(R.string.trans_title));
        adapter.addFragment(new ExpiringPointsFragment(), getResources().getString(R.string.expiring_points));
        viewPager.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();


    }




    public MembershipCardData getMembershipCard() {
        return membershipCard;
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment always grows together, so
     * one position indexes the same page in both.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public PagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * A position outside 0..getCount()-1 throws IndexOutOfBoundsException from the list.
         */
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
