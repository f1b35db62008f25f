/*
 * Hosts the Sort and Refine pages of a filter screen and returns the chosen filters to the caller.
 * onCreate looks up the membership card from the merchant_data_id extra and derives a theme colour
 * from it. It then builds the two pages and their custom tab views and marks each tab whose
 * filters are active. Selections live in static state shared with the pages:
 * SortFragment.selectedSortId, the FilterSelections lists and RefineFragment's price bounds.
 * Apply, the reset confirmation and a yes on the back prompt all end in onClickApply, which packs
 * that state into the result Intent.
 */
package com.mimevik.inloyal.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SortRefineActivity extends ToolbarActivity implements FilterSelections {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.btn_apply)
    Button btnApply;

    @BindView(R.id.btn_reset)
    Button btnReset;

    Context context;

    /**
     * Indexed by tab position: entry 0 is Sort and entry 1 is Refine, matching the page order set
     * in setupViewPager. createTabView reads this array and tabTitles by the same index.
     */
    private int[] tabIcons = {
            R.drawable.filter_sort,
            R.drawable.filter_refine
    };

    private String[] tabTitles = {
            "Sort","Refine"
    };

    /**
     * Card colour when a card is found, else colorPrimary; used for the selected tab's text and
     * indicator.
     */
    int themeColor;

    /**
     * Stays null when the activity is started without extras; then no card is looked up.
     */
    String merchantDataId;

    private MembershipCardData membershipCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_refine);
        ButterKnife.bind(this);
        context = this;

        if (getIntent().getExtras() != null) {
            merchantDataId = getIntent().getExtras().getString(
                    "merchant_data_id");
            // No card may be found for the id; the later uses of membershipCard here check for
            // null.
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId, this);
        }

        if (membershipCard != null) {
            // The code gets a '#' prepended before parsing, so it must be stored without one.
            themeColor = Color.parseColor("#" + membershipCard.getMembershipColorCode());
        }else {
            themeColor = ContextCompat.getColor(context, R.color.colorPrimary);
        }

        setupToolbar();
        // Order matters: setupWithViewPager builds the tabs from the adapter's pages, and
        // setupTabs then replaces each with a custom view. updateFilterIndicators below needs
        // those custom views.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        setupTabs();
        setupBackNavigation();

        if (membershipCard != null) {
            // applyMembershipColor dereferences membershipCard, so it runs only when a card was
            // found for this id.
            applyMembershipColor();
        }

        AppUtils.setSoftInputHidden(this);

        // ViewPagerOnTabSelectedListener's own handlers switch the pager page, so each override
        // calls super first. It then recolours the tab: theme colour when selected, dark slate
        // gray when not.
        tabLayout.setOnTabSelectedListener(
                new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        super.onTabSelected(tab);

                        ((TextView)tab.getCustomView().findViewById(R.id.tab_text))
                                .setTextColor(themeColor);
                        tab.getCustomView().findViewById(R.id.tab_indicator)
                                .setBackgroundColor(themeColor);

                        if (((TextView)tab.getCustomView().findViewById(
                                R.id.tab_text)).getText().equals(getResources().getString(R.string.icon_offer))) {
                            tab.getCustomView().findViewById(R.id.tv_new_offers_indicator).setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        super.onTabUnselected(tab);

                        ((TextView)tab.getCustomView().findViewById(R.id.tab_text))
                                .setTextColor(ContextCompat.getColor(context, R.color.dark_slate_gray));
                        tab.getCustomView().findViewById(R.id.tab_indicator)
                                .setBackgroundColor(ContextCompat.getColor(context, R.color.dark_slate_gray));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        super.onTabReselected(tab);
                    }
                }
        );

        // The apply button takes the card colour only in dashboard mode and only when a card
        // exists.
        if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
            // setup common theme
            if (membershipCard != null) {
                AppUtils.setStateBackgroundColor(btnApply, membershipCard.getMembershipColorCode());
            }
        }
        // apply filter indicators on load, if required
        updateFilterIndicators();
    }

    /**
     * Sets the toolbar title and makes the back arrow check for pending choices before leaving.
     */
    private void setupBackNavigation(){
        tvTitle.setText(getResources().getString(R.string.filters));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sort, brand, merchant, location or price choice, leave at once; otherwise ask
                // whether to apply first. A maxPrice of 0 or at least 1000 counts as no upper
                // limit.
                if(SortFragment.selectedSortId.equals("") &&
                        selectedBrands.size() <= 0 &&
                        selectedMerchants.size() <= 0 &&
                        selectedLocations.size() <= 0 &&
                        RefineFragment.minPrice <= 0 &&
                        (RefineFragment.maxPrice >= 1000 || RefineFragment.maxPrice <= 0)
                        ){
                    // Calls the inherited onBackPressed from inside the listener, leaving without
                    // building the filter result Intent.
                    SortRefineActivity.super.onBackPressed();
                }else {
                    // No leaves without a result Intent, while the static selections stay as they
                    // are.
                    AlertDialogHelper.showDialog(context,
                            getResources().getString(R.string.alert_warning),
                            getResources().getString(R.string.alert_apply_filter),
                            getResources().getString(R.string.yes),
                            getResources().getString(R.string.no),
                            new AlertDialogHelper.AlertDialogListener() {
                                @Override
                                public void onPositiveClick() {
                                    onClickApply();
                                }

                                @Override
                                public void onNegativeClick() {
                                    SortRefineActivity.super.onBackPressed();
                                }
                            });
                }
            }
        });
    }

    /**
     * Refreshes the tab markers first. It then packs the sort key, the three selection lists and
     * both price bounds into the result with code 102 and closes the screen.
     */
    @OnClick(R.id.btn_apply)
    void onClickApply(){
        updateFilterIndicators();

        Intent returnIntent = new Intent();
        // An empty sort_id means no sort was picked.
        returnIntent.putExtra("sort_id",SortFragment.selectedSortId);
        returnIntent.putExtra("selected_locations_list",
                FilterSelections.selectedLocations);
        returnIntent.putExtra("selected_brands_list",
                FilterSelections.selectedBrands);
        returnIntent.putExtra("selected_merchant_list",
                FilterSelections.selectedMerchants);
        returnIntent.putExtra("min_price",
                RefineFragment.minPrice);
        returnIntent.putExtra("max_price",
                RefineFragment.maxPrice);
        ((Activity)context).setResult(102,returnIntent);
        ((Activity)context).finish();
    }

    /**
     * The Sort marker is driven by the selected flag on sortOptions items, not by selectedSortId.
     * The Refine marker shows when any brand, location or merchant is picked or the price range is
     * narrowed. For example, minPrice 0 with maxPrice 500 shows it, while maxPrice 0 or 1000
     * leaves it hidden.
     */
    void updateFilterIndicators(){
        // update indicator on sort tab
        tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_is_filter_applied).setVisibility(View.INVISIBLE);

        // loop and find if any of the item is selected
        for(int index = 0; index< sortOptions.size(); index++){
            if(sortOptions.get(index).getSelected()){
                tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_is_filter_applied).setVisibility(View.VISIBLE);
                break;
            }
        }

        // update indicator on refine tab
        if(selectedBrands.size() <= 0 &&
                selectedLocations.size() <= 0 &&
                selectedMerchants.size() <= 0 &&
                RefineFragment.minPrice <= 0 &&
                (RefineFragment.maxPrice >= 1000 || RefineFragment.maxPrice <= 0)
                ){
            tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_is_filter_applied).setVisibility(View.INVISIBLE);
        }else{
            tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_is_filter_applied).setVisibility(View.VISIBLE);
        }
    }

    /**
     * On yes, resets the refine state, refreshes the markers and applies at once; on no, leaves
     * through the inherited back behaviour.
     */
    @OnClick(R.id.btn_reset)
    void clearFilters(){
        // display alert dialog
        // remove selected filters and update the tab indicators
        AlertDialogHelper.showDialog(context,
                getResources().getString(R.string.title_clear_filters),
                getResources().getString(R.string.clear_filters),
                getResources().getString(R.string.yes),
                getResources().getString(R.string.no),
                new AlertDialogHelper.AlertDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        RefineFragment.resetFilters();
                        updateFilterIndicators();
                        // Applying right after the reset hands the cleared selection to the caller
                        // without a second tap.
                        onClickApply();
                    }

                    @Override
                    public void onNegativeClick() {

                        // go back
                        SortRefineActivity.super.onBackPressed();
                    }
                });
    }

    /**
     * Only tab 0 starts in the theme colour because the pager opens on the first page; later
     * changes come from the tab listener.
     */
    private void setupTabs() {
        for(int i = 0; i< tabLayout.getTabCount(); i++){
            // setupWithViewPager created one tab per page, so this loop calls createTabView with 0
            // and 1.
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }

        ((TextView)tabLayout.getTabAt(0).getCustomView()
                .findViewById(R.id.tab_text))
                .setTextColor(themeColor);
        tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_indicator)
                .setBackgroundColor(themeColor);
    }

    /**
     * index must be 0 or 1, the bounds of tabTitles and tabIcons. Tab 0's indicator uses the card
     * colour when a card exists, and tab 1 starts dark slate gray. The layout's
     * tv_is_filter_applied background must be a GradientDrawable for the casts below.
     */
    public View createTabView(int index) {
        // Inflated without a parent; TabLayout attaches it through setCustomView.
        View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_sort_refine, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tab_text);
        textView.setText(tabTitles[index]);
        ImageView indicator = (ImageView) tabView.findViewById(R.id.tab_indicator);
        indicator.setImageResource(tabIcons[index]);
        TextView tvFilter = (TextView) tabView.findViewById(R.id.tv_is_filter_applied);

        if (index != 0) {
            //sets the color of tab indicator
            indicator.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.dark_slate_gray));
        }else {
            // set the color of tab indicator
            if (membershipCard != null) {
                indicator.setBackgroundColor(
                        Color.parseColor("#"+membershipCard.getMembershipColorCode()));
            }else {
                indicator.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.dark_slate_gray));
            }
        }

        // sets the fill color of the filter applied indicator
        if (membershipCard != null) {
            AppUtils.setFillColor((GradientDrawable)tvFilter.getBackground(), membershipCard.getMembershipColorCode());
        }else {
            ((GradientDrawable)tvFilter.getBackground())
                    .setColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        return tabView;
    }

    public void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Tints the toolbar, the status bar and the tab indicator. Tab text is black when unselected
     * and the card colour when selected.
     */
    private void applyMembershipColor() {
        // setting the background color of titlebar and status bar
        toolbar.setBackgroundColor(Color.parseColor("#"+membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());

        // sets the color of tab indicator
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#"+membershipCard.getMembershipColorCode()));
        // set the color for selected and normal tab of tab layout
        tabLayout.setTabTextColors(
                ContextCompat.getColor(SortRefineActivity.this, R.color.black),
                Color.parseColor("#" + membershipCard.getMembershipColorCode()));
    }

    /**
     * Page order here fixes the tab indices, Sort at 0 and Refine at 1, which tabTitles, tabIcons
     * and updateFilterIndicators rely on.
     */
    private void setupViewPager(final ViewPager viewPager) {
        SortPagerAdapter adapter = new SortPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SortFragment(), getResources().getString(R.string.sort));
        adapter.addFragment(new RefineFragment(), getResources().getString(R.string.refine_by));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * fragments and titles are parallel lists. addFragment keeps them the same length, so position
     * i maps to the same page in getItem, getCount and getPageTitle.
     */
    class SortPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SortPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
     * Read by SortFragment for its list colour; null when no extras were passed or no card matched
     * the id.
     */
    public MembershipCardData getMembershipCard() {
        return membershipCard;
    }
}
