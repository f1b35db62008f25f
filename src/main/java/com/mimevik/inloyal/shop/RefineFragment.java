/*
 * Lets the user narrow the shop by a price range and by chosen locations, brands and merchants.
 * Every choice is kept in static state, so it outlives the fragment and resetFilters can clear it
 * without an instance. onCreateView wires the range bar and the three picker rows. Clicks on those
 * rows go to a BrandPresenter built with this fragment as its BrandView. Each picker is filled
 * from the Realm database, fetching from the server first when the stored data is missing or its
 * refresh stamp is four or more hours old, and then opened as MultipleSelectionListActivity under
 * request code 101, 102 or 103. On a successful result, the matching update…Label method rebuilds
 * the selected list from the option flags and writes the subtitle.
 */
package com.mimevik.inloyal.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.rangebar.RangeBar;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.ShopBrandsData;
import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.shop.mvp.BrandPresenter;
import com.mimevik.inloyal.shop.mvp.BrandView;
import com.mimevik.inloyal.submitbill.data.BillOption;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RefineFragment extends Fragment implements FilterSelections, BrandView {

    /**
     * Hold the last label text built by updateMerchantLabel, updateBrandLabel and
     * updateLocationLabel. They are empty strings when nothing is selected, not the placeholder
     * text shown on screen.
     */
    String merchantSummary;
    String brandSummary;
    String locationSummary;

    /**
     * Created in initRequester. It is also the click listener of the three picker rows, so it must
     * exist before setupListeners runs.
     */
    BrandPresenter requester;
    Context context;
    /**
     * Static so resetFilters can reach them without an instance. They point at the views of the
     * most recently created fragment view, and are null while no such view exists.
     */
    static TextView locationSubtitle;
    static TextView brandSubtitle;
    static TextView merchantSubtitle;


    /**
     * Returns every filter to its default: price 0 to 1000, all option and selection lists
     * emptied, subtitles back to their placeholder text, and no sort chosen. Views and lists are
     * checked for null because this can run while no refine view exists.
     */
    public static void resetFilters() {
        minPrice = 0;
        maxPrice = 1000;
        if (rangeBar!=null)
            rangeBar.setRangePinsByValue(minPrice, maxPrice);
        if (locationOptions!=null)
            locationOptions.clear();

        if (brandOptions!=null)
            brandOptions.clear();
        if (merchantOptions!=null)
            merchantOptions.clear();
        if (selectedLocations!=null)
            selectedLocations.clear();
        if (selectedBrands!=null)
            selectedBrands.clear();
        if (selectedMerchants!=null)
            selectedMerchants.clear();

        if (brandSubtitle!=null) {
            brandSubtitle.setText("Select Brand");
            Log.d("", "");
        }
        if (locationSubtitle!=null) {
            locationSubtitle.setText("Select Location");
            Log.d("", "");
        }
        if (merchantSubtitle!=null) {
            merchantSubtitle.setText("Select Merchant");
            Log.d("", "");
        }
        // Also clears the sort choice kept by SortFragment, unmarking each sort option and
        // refreshing its adapter when one exists.
        SortFragment.selectedSortId = "";
        for (int i = 0; i < sortOptions.size(); i++) {
            sortOptions.get(i).setSelected(false);
        }
        if (SortFragment.searchAdapter!=null)
        SortFragment.searchAdapter.notifyDataSetChanged();
    }

    @BindView(R.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;
    @BindView(R.id.ll_dividers)
    LinearLayout llDividers;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    @BindView(R.id.ll_merchant_list)
    LinearLayout llMerchant;


    /**
     * Taken from the host SortRefineActivity. When present, the merchant filter is fixed to the
     * card's merchant and the card's colour tints the range bar and the pickers.
     */
    private MembershipCardData membershipCard;
    /**
     * Static so the chosen range survives a new fragment view and resetFilters can reach it. The
     * range bar listener sets the two bounds as whole numbers; they default to 0 and 1000.
     */
    static RangeBar rangeBar;
    static long minPrice ;
    static long maxPrice = 1000;
    RealmDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refine, container, false);
        ButterKnife.bind(this, view);
        // The range bar and the three subtitles go into the static fields so resetFilters and the
        // label methods can reach them; each new view replaces the ones from any earlier view.
        rangeBar = (RangeBar) view.findViewById(R.id.seekbar);
        locationSubtitle = (TextView) view.findViewById(R.id.tv_location_subtitle);
        brandSubtitle = (TextView) view.findViewById(R.id.tv_brand_subtitle);
        merchantSubtitle = (TextView) view.findViewById(R.id.tv_merchant_subtitle);
        // Must be set before initRequester and before addDividers, which casts it to an Activity.
        context = getActivity();

        // The host activity must be a SortRefineActivity, or this cast throws ClassCastException.
        membershipCard = ((SortRefineActivity)getActivity()).getMembershipCard();

        // Must run before setupListeners, which installs requester as the click listener of the
        // picker rows.
        initRequester();

        database = RealmDatabase.getInstance(context);

        setupListeners();
        // With a card, the merchant row is hidden and the card's merchant is added to
        // selectedMerchants as a preselected merchant.
        if (membershipCard!=null) {
            applyMembershipColor();
            llMerchant.setVisibility(View.GONE);
            BillOption item = new BillOption();
            item.setKey(membershipCard.getMerchantId());
            item.setLabel(membershipCard.getMerchantName());
            selectedMerchants.add(item);
        }

        // Restores the stored range onto the new bar; with the defaults this is 0 to 1000.
        if (maxPrice!=0)
            rangeBar.setRangePinsByValue(minPrice, maxPrice);

        updateLocationLabel();
        updateBrandLabel();
        // Skipped with a card because updateMerchantLabel rebuilds selectedMerchants from the
        // flags in merchantOptions, which would drop the card's merchant added above.
        if (membershipCard==null)
            updateMerchantLabel();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Only drop the static views if they still belong to this fragment's view.
        if (view != null && rangeBar != null && rangeBar == view.findViewById(R.id.seekbar)) {
            rangeBar = null;
            locationSubtitle = null;
            brandSubtitle = null;
            merchantSubtitle = null;
        }
        super.onDestroyView();
    }

    /**
     * True only while onLocationsLoaded runs buildLocationList. During that window, a fresh load
     * that finds no matching locations opens the picker instead of requesting again, which would
     * otherwise repeat the load.
     */
    private boolean locationsJustLoaded;

    private void applyMembershipColor() {
        // The card stores its colour without the leading hash, so a code of FF5722 becomes
        // #FF5722. Color.parseColor throws IllegalArgumentException on a malformed code.
        int color = Color.parseColor("#" + membershipCard.getMembershipColorCode());
        rangeBar.setConnectingLineColor(color);
        rangeBar.setSelectorColor(color);
        rangeBar.setTickColor(color);
    }

    private void initRequester() {
        requester = new BrandPresenter(context, this);
    }

    private void setupListeners() {
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // A left pin at 0 shows the min placeholder instead of an amount.
                if (Double.parseDouble(leftPinValue)==0)
                    tvMinPrice.setText(context.getResources().getString(R.string.min));
                else
                    tvMinPrice.setText(context.getResources().getString(R.string.dash_rs)+leftPinValue);

                // Only the top value 1000 gets a trailing " +". For example, pins at 200 and 1000
                // show the dash_rs text followed by 200, and the dash_rs text followed by "1000
                // +".
                if (rightPinValue.equals("1000"))
                    tvMaxPrice.setText(context.getResources().getString(R.string.dash_rs)+rightPinValue+" +");
                else
                    tvMaxPrice.setText(context.getResources().getString(R.string.dash_rs)+rightPinValue);

                // The pin values are stored in the static range, so they remain after this view is
                // destroyed.
                minPrice = Long.parseLong(leftPinValue);
                maxPrice = Long.parseLong(rightPinValue);
            }
        });

        llBrand.setOnClickListener(requester);
        llMerchant.setOnClickListener(requester);
        llLocation.setOnClickListener(requester);
        addDividers();
    }

    void addDividers() {
        // Adds ten divider views to llDividers; giving each a weight of 1 shares the row's spare
        // width equally among them.
        for (int i = 0; i < 10; i++) {
            View view = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.range_selector_vertical_line, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;

            view.setLayoutParams(lp);
            llDividers.addView(view);
            // The last divider also shows its right edge line
            if (i == 9) {
                view.findViewById(R.id.view_right).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // These codes match the openSelectionList calls: 101 for locations, 102 for brands and
            // 103 for merchants. A result other than RESULT_OK leaves the label unchanged.
            case 101:
                if (resultCode == Activity.RESULT_OK)
                    updateLocationLabel();
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK)
                    updateBrandLabel();
                break;
            case 103:
                if (resultCode == Activity.RESULT_OK)
                    updateMerchantLabel();
                break;
        }
    }


    /**
     * Rebuilds selectedLocations from the isSelected flags in locationOptions, then writes the
     * subtitle. Two or more picks show the first two labels, and more than two add a count, so
     * picks A, B, C and D give "A, B and 2 More". One pick shows its own label, and none shows the
     * select_location placeholder.
     */
    void updateLocationLabel() {
        selectedLocations.clear();
        String label  = "";
        for (int i=0; i<locationOptions.size(); i++) {
            if (locationOptions.get(i).isSelected())
                selectedLocations.add(locationOptions.get(i));
        }
        if (selectedLocations.size() >= 2) {
            label = selectedLocations.get(0).getLabel() +", "+ selectedLocations.get(1).getLabel();
            if (selectedLocations.size()>2) {
                label += " and "+ (selectedLocations.size() - 2) +" More";
            }
            locationSubtitle.setText(label);
        } else if (selectedLocations.size() > 0) {
            label = selectedLocations.get(0).getLabel();
            locationSubtitle.setText(label);
        } else if (selectedLocations.size() == 0) {
            locationSubtitle.setText(context.getResources().getString(R.string.select_location));
        }
        locationSummary = label;
    }

    /**
     * Same scheme as updateLocationLabel, applied to merchantOptions and selectedMerchants with
     * the select_merchant placeholder.
     */
    void updateMerchantLabel() {
        selectedMerchants.clear();
        String label = "";
        for (int i=0; i<merchantOptions.size(); i++) {
            if (merchantOptions.get(i).isSelected())
                selectedMerchants.add(merchantOptions.get(i));
        }
        if (selectedMerchants.size() >= 2) {
            label = selectedMerchants.get(0).getLabel() + ", " + selectedMerchants.get(1).getLabel();
            if (selectedMerchants.size()>2) {
                label = label + " and "+ (selectedMerchants.size() - 2) +" More";
            }
            merchantSubtitle.setText(label);
        } else if (selectedMerchants.size() > 0){
            label = selectedMerchants.get(0).getLabel();
            merchantSubtitle.setText(label);
        } else if (selectedMerchants.size() == 0){
            merchantSubtitle.setText(context.getResources().getString(R.string.select_merchant));
        }
        merchantSummary = label;
    }

    /**
     * Same scheme as updateLocationLabel, applied to brandOptions and selectedBrands with the
     * select_brand placeholder.
     */
    void updateBrandLabel() {
        selectedBrands.clear();
        for (int i=0; i<brandOptions.size(); i++) {
            if (brandOptions.get(i).isSelected())
                selectedBrands.add(brandOptions.get(i));
        }
        String label = "";
        if (selectedBrands.size()>= 2) {
            label = selectedBrands.get(0).getLabel() + ", " + selectedBrands.get(1).getLabel();
            if (selectedBrands.size()>2) {
                label = label + " and "+ (selectedBrands.size() - 2) +" More";
            }
            brandSubtitle.setText(label);
        } else if (selectedBrands.size()>0){
            label = selectedBrands.get(0).getLabel();
            brandSubtitle.setText(label);
        } else if (selectedBrands.size() == 0){
            brandSubtitle.setText(context.getResources().getString(R.string.select_brand));
        }
        brandSummary = label;
    }

    @Override
    public void onBrandClicked () {
        // When isBrandCacheStale returns true it has already started the reload, so nothing else
        // is done here.
        if (isBrandCacheStale()) {

        } else {
            // With a fresh stamp, an empty brand table still triggers a load; otherwise the list
            // is built from the database at once.
            if (database.getShopBrands().isEmpty()) {
                requester.loadBrandsAtLocation(TokenManager.getInstance(context).getCustomerToken(), DatabaseSync.getMerchantIds(context), "");
            } else {
                buildBrandList();
            }
        }
    }

    /**
     * Fills brandOptions with brands that match the chosen merchants and locations. An item stays
     * ticked when its key matches a brand already in selectedBrands. Each item's value holds that
     * row's location id, and the brand picker opens afterwards.
     */
    private void buildBrandList() {
        List<ShopBrandsData> list = new ArrayList<>();
        list = database.getShopBrandsFor(selectedMerchants, selectedLocations);

        brandOptions.clear();
        for (int i = 0; i < list.size(); i++) {
            BillOption item = new BillOption();
            // The brand key is the part of the id before the first underscore
            String []splited = list.get(i).getId().split("_");
            // For example, an id of 12_5 gives the key 12, so every row sharing that prefix
            // matches a selected brand whose key is 12.
            item.setKey(splited[0]);
            item.setLabel(list.get(i).getBrandName());
            item.setValue(list.get(i).getLocationId());
            item.setSelected(false);
            for (int j = 0; j < selectedBrands.size(); j++) {
                if (splited[0].equals(selectedBrands.get(j).getKey())) {
                    item.setSelected(true);
                }
            }
            brandOptions.add(item);
        }
        openSelectionList(getResources().getString(R.string.select_brand), 102);

    }

    @Override
    public void onLocationClicked() {
        if(isLocationCacheStale()) {

        } else {
            // When no locations are stored at all, they are fetched first; otherwise the picker is
            // built from the database.
            if (database.getLocationsByMerchant(null).isEmpty()) {
                requester.loadLocations(TokenManager.getInstance(context).getCustomerToken(), DatabaseSync.getMerchantIds(context));
            } else {
                buildLocationList();
            }
        }
    }

    /**
     * Fills locationOptions with stored locations that match the chosen merchants and brands.
     * Ticks are kept for ids already in selectedLocations, and each item's value is set to its
     * merchant id.
     */
    private void buildLocationList() {
        List<SubmitBillLocation> list = new ArrayList<>();
        list = database.getSubmitBillLocations(selectedMerchants, selectedBrands);
        // An empty filtered list triggers a reload instead of opening an empty picker, unless it
        // was just reloaded. onLocationsLoaded rebuilds afterwards.
        if (list.isEmpty() && !locationsJustLoaded) {
            requester.loadLocations(TokenManager.getInstance(context).getCustomerToken(), DatabaseSync.getMerchantIds(context));
        } else {
            locationOptions.clear();
            for (int i = 0; i < list.size(); i++) {
                BillOption item = new BillOption();
                item.setKey(list.get(i).getId());
                item.setLabel(list.get(i).getLocationName());
                item.setValue(list.get(i).getMerchantId());
                item.setSelected(false);
                for (int j = 0; j < selectedLocations.size(); j++) {
                    if (list.get(i).getId().equals(selectedLocations.get(j).getKey())) {
                        item.setSelected(true);
                    }
                }
                locationOptions.add(item);
            }
            openSelectionList(getResources().getString(R.string.select_location), 101);
        }
    }

    @Override
    public void onMerchantListClicked() {
        // Merchants come from stored membership cards that match the chosen locations and brands,
        // with no server request. Ticks are kept for merchant ids already in selectedMerchants.
        List<MembershipCardData> list = database.getMembershipCards(selectedLocations, selectedBrands);
        merchantOptions.clear();
        for (int i = 0; i < list.size(); i++) {
            MembershipCardData data = list.get(i);
            BillOption item = new BillOption();
            item.setKey(data.getMerchantId());
            item.setLabel(data.getMerchantName());
            item.setSelected(false);
            for (int j = 0; j < selectedMerchants.size(); j++) {
                if (list.get(i).getMerchantId().equals(selectedMerchants.get(j).getKey())) {
                    item.setSelected(true);
                }
            }
            merchantOptions.add(item);
        }
        openSelectionList(getResources().getString(R.string.select_merchant), 103);

    }

    @Override
    public void onLocationLoadFailed(String error) {
        // After a failed location fetch, options left from an earlier build are still offered; the
        // error alert shows only when there are none.
        if (locationOptions.size() != 0) {
            openSelectionList(getResources().getString(R.string.select_location), 101);
        } else
            AlertDialogHelper.showAlert(context, getResources().getString(R.string.alert_failure), error, getResources().getString(R.string.button_ok), null, null);
    }

    @Override
    public void onBrandLoadFailed(String error) {
        // Same fallback as onLocationLoadFailed, applied to brands.
        if (brandOptions.size() != 0)
            openSelectionList(getResources().getString(R.string.select_brand), 102);
        else
            AlertDialogHelper.showAlert(context, getResources().getString(R.string.alert_failure), error, getResources().getString(R.string.button_ok), null, null);
    }

    @Override
    public void onBrandsLoaded(List<ShopBrandsData> list) {
        // Records the refresh time under key "0" and the brand category, so isBrandCacheStale
        // measures its four hours from this moment. The list is then rebuilt from the database.
        DatabaseSync.saveRefreshTime("0",
                AppConstants.CategoryId.CATEGORY_ID_PRODUCT_BRAND.categoryId, new Date(), database);
        buildBrandList();
    }

    private void openSelectionList(String activityTitle, int requestCode) {
        // Started from the fragment so the result returns to this fragment's onActivityResult.
        // With a card, its colour code is passed along as merchant_colour.
        Intent intent = new Intent(context, MultipleSelectionListActivity.class);
        intent.putExtra("activity_title", activityTitle);
        if (membershipCard!=null)
            intent.putExtra("merchant_colour", membershipCard.getMembershipColorCode());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onLocationsLoaded(List<SubmitBillLocation> list) {
        // Stamps the location refresh time and stores the fetched rows before rebuilding the list
        // from the database.
        DatabaseSync.saveRefreshTime("0",
                AppConstants.CategoryId.CATEGORY_ID_PRODUCT_LOCATION.categoryId, new Date(), database);
        database.saveRecords(list);
        locationsJustLoaded = true;
        buildLocationList();
        // Cleared right after the rebuild so that a later click on an empty filtered list can
        // trigger a reload again.
        locationsJustLoaded = false;
    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(context);
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    // Refetches the brands when their cached timestamp is too old or lies in the future
    boolean isBrandCacheStale () {
        RealmDatabase database = RealmDatabase.getInstance(context);
        // Reads the stamp that onBrandsLoaded saves under the same key "0" and category. With no
        // stamp, the cache counts as fresh and the method returns false.
        Date brandTimestamp = RealmDatabase.getRefreshTimeStamp(AppConstants.CategoryId.CATEGORY_ID_PRODUCT_BRAND.categoryId, "0");
        if (brandTimestamp!=null && !brandTimestamp.equals("")) {
            // A gap of four or more hours, or a negative gap, starts a reload and returns true, so
            // the caller must not load again.
            if (AppUtils.hoursBetween(new Date(), brandTimestamp) >= 4 || AppUtils.hoursBetween(new Date(), brandTimestamp) < 0) {
                requester.loadBrandsAtLocation(TokenManager.getInstance(context).getCustomerToken(), DatabaseSync.getMerchantIds(context), "");
                return true;
            }
        }
        return false;
    }

    // Refetches the locations when their cached timestamp is too old or lies in the future
    boolean isLocationCacheStale () {
        RealmDatabase database = RealmDatabase.getInstance(context);
        // Same rule as isBrandCacheStale, using the stamp that onLocationsLoaded saves for the
        // location category.
        Date locationTimestamp = RealmDatabase.getRefreshTimeStamp(AppConstants.CategoryId.CATEGORY_ID_PRODUCT_LOCATION.categoryId, "0");
        if (locationTimestamp!=null && !locationTimestamp.equals("")) {
            if (AppUtils.hoursBetween(new Date(), locationTimestamp) >= 4 || AppUtils.hoursBetween(new Date(), locationTimestamp) < 0) {
                requester.loadLocations(TokenManager.getInstance(context).getCustomerToken(), DatabaseSync.getMerchantIds(context));
                return true;
            }
        }
        return false;
    }
    /**
     * Holds an id and a name, readable through getters; the fields have package access and there
     * are no setters.
     */
    public class OptionItem {
        String id, name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
