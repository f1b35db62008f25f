/*
 * Hosts the shop for one merchant: two tabs, buy/redeem and orders, shown in a ViewPager. The
 * toolbar, tabs, cart badge and status bar are tinted with the colour of the membership card named
 * by the merchant_data_id extra. The filter control shows only on the buy/redeem tab, and only
 * while canRedeem is true. The cart icon opens MyCartActivity for the same merchant unless the
 * badge reads zero, and onResume refreshes that count. When the is_dashboard preference is set,
 * back from the toolbar clears the shared filter lists before leaving.
 */
package com.mimevik.inloyal.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends ToolbarActivity implements FilterSelections {
    @BindView(R.id.tab_layout)
    TabLayout tabLayoutShop;
    @BindView(R.id.view_pager)
    ViewPager viewPagerShop;
    String merchantDataId;
    private MembershipCardData membershipCard;
    private Context activityContext;
    /**
     * Read on each tab selection to decide whether the filter shows, so a change takes effect at
     * the next tab switch.
     */
    public boolean canRedeem;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        ButterKnife.bind(this);
        activityContext = this;

        // Without extras, membershipCard stays null, yet applyMerchantColors dereferences it. This
        // screen therefore needs a merchant_data_id extra that resolves to a card.
        if (getIntent().getExtras() != null) {
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId, this);
        }

        // addToCartImage, imgBack, toolbar, tvTitle and cartCountView are not declared here; the
        // parent binding fills them during ButterKnife.bind above.
        setupClickListeners();
        // The pager needs its adapter before setupWithViewPager, so that the tabs take their
        // titles from getPageTitle.
        setupViewPager(viewPagerShop);
        tabLayoutShop.setupWithViewPager(viewPagerShop);
        setupTabListener();
        tvTitle.setText(getResources().getString(R.string.dash_shop));
        applyMerchantColors();
        AppUtils.setSoftInputHidden(this);
        setAddToCartVisible(true);
        AnalyticsHelper.trackScreen(this, "Shop", ShopActivity.class.getName());

    }


    private void setupTabListener() {
        // Extending ViewPagerOnTabSelectedListener and calling super in each method keeps the
        // pager moving with the selected tab.
        tabLayoutShop.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPagerShop) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their title text, compared with the shop_buy_redeem
                // string.
                super.onTabSelected(tab);
                Log.d("tab.getText()", tab.getText().toString());
                // The filter is only offered on the buy/redeem tab
                if (tab.getText().toString().equals(getResources().getString(R.string.shop_buy_redeem)) && canRedeem) {
                    setFilterVisible(true);
                } else {
                    setFilterVisible(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
    }

    public void setupClickListeners() {
        addToCartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge text must parse as an integer. A count of 0 shows a warning instead of
                // opening the cart.
                if (Integer.parseInt(cartCountView.getText().toString()) != 0) {
                    Intent intent = new Intent(ShopActivity.this, MyCartActivity.class);
                    intent.putExtra("merchant_data_id", merchantDataId);
                    startActivity(intent);
                } else {
                    com.mimevik.inloyal.view.dialog.AlertDialogHelper.showAlert(activityContext,
                            getResources().getString(R.string.alert_warning),
                            getResources().getString(R.string.yet_you_have_not_any_product_in_cart)
                            , getResources().getString(R.string.button_ok),
                            null, null);
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when the is_dashboard preference is true does this clear the shared
                // location, brand and sort lists and go back; otherwise the click does nothing.
                if (PrefUtils.getBoolean(activityContext, "is_dashboard", false)) {
                    locationOptions.clear();
                    brandOptions.clear();
                    sortOptions.clear();
                    selectedLocations.clear();
                    selectedBrands.clear();
                    ShopActivity.super.onBackPressed();
                }
            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The card's code lacks the leading hash, so each use adds it. Unselected tab text stays
     * black, and the selected tab takes the card colour.
     */
    private void applyMerchantColors() {
        cartCountView.setTextColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());
        tabLayoutShop.setSelectedTabIndicatorColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        tabLayoutShop.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                Color.parseColor("#" + membershipCard.getMembershipColorCode()));
    }

    private void setupViewPager(ViewPager viewPager) {
        // Tab order is fixed here, with buy/redeem at position 0 and orders at position 1.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ShopFragment(), getResources().getString(R.string.shop_buy_redeem));
        adapter.addFragment(new OrdersFragment(), getResources().getString(R.string.shop_orders));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back, so it reflects changes made while
        // the user was away.
        updateCartCount(merchantDataId);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so one
     * position indexes both. All fragments are added before the adapter is attached to the pager.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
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

    /**
     * Null when the activity was started without extras.
     */
    public MembershipCardData getMembershipCard() {
        return membershipCard;
    }
}
