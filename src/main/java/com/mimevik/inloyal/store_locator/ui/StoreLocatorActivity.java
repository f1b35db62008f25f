/*
 * Lists a merchant's stores for one city, showing cached Realm rows first and fetching through
 * StoreLocatorPresenter when the cache is empty, stale, refreshed by swipe, or a new city is
 * picked. The presenter calls back into the StoreLocatorView methods here, and showStoreList
 * replaces the shown list, writes it and any returned cities to Realm, and records the refresh
 * time. The chosen city id and name are kept in preferences under keys prefixed with the card's
 * merchant id, and selectedCityId carries that choice into each fetch. A toolbar image opens
 * StoreLocMapActivity with the current locations.
 */
package com.mimevik.inloyal.store_locator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.store_locator.adapter.StoreLocatorAdapter;
import com.mimevik.inloyal.store_locator.data.StoreLocationData;
import com.mimevik.inloyal.store_locator.data.StoreLocatorCity;
import com.mimevik.inloyal.store_locator.data.StoreLocatorResult;
import com.mimevik.inloyal.store_locator.presenter.StoreLocatorPresenter;
import com.mimevik.inloyal.store_locator.presenter.StoreLocatorView;
import com.mimevik.inloyal.submitbill.CommonSearchActivity;
import com.mimevik.inloyal.submitbill.data.BillOption;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;

public class StoreLocatorActivity extends ToolbarActivity implements StoreLocatorView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_city_list)
    EditText edtSearchCity;
    @BindView(R.id.txt_no_location)
    TextView txtNoLocation;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    StoreLocatorPresenter presenter;
    /**
     * This intent id keys the Realm queries and the fetches, while preference keys and refresh
     * times use the card's own merchant id.
     */
    String merchantId;
    /**
     * Holds the list handed to the map screen; it is filled from the cache or from the latest
     * non-empty fetch.
     */
    ArrayList<StoreLocationData> locations;
    Context context;
    RealmDatabase storeDatabase;
    /**
     * Options for the city picker; its size decides whether the picker opens at all.
     */
    private ArrayList<BillOption> cityList;
    private String selectedCityId;
    /**
     * Sent only on the first fetch for a merchant with no cached cities, so that the response also
     * carries the city list.
     */
    private String needCityList = "1";
    /**
     * These suffixes are appended to the card's merchant id to form preference keys, e.g. merchant
     * 42 gives "42cityId" and "42cityIdName".
     */
    private final String cityIdKey = "cityId";
    private final String cityIdNameKey = "cityIdName";
    MembershipCardData membershipCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_locator);
        ButterKnife.bind(this);
        context = this;
        AnalyticsHelper.trackScreen(this, "Store Locator", StoreLocatorActivity.class.getName());
        if (getIntent().getExtras() != null) {
            merchantId = getIntent().getExtras().getString("merchant_data_id");
            membershipCard = DatabaseSync.getMembershipCard(merchantId, this);
        }
        // The presenter must exist before loadStoreLocations, which may start a fetch. setupView
        // must also run before loading, because it creates the locations and cityList lists that
        // loading fills.
        createPresenter();
        setupView();
        loadStoreLocations();
        // Runs after loading so that a reload of a stale cache uses the selectedCityId restored
        // from preferences.
        refreshIfStale();
        // The presenter itself is registered as both the swipe-refresh listener and the city
        // field's click listener.
        swipeContainer.setOnRefreshListener(presenter);
        edtSearchCity.setOnClickListener(presenter);
    }

    void createPresenter() {
        presenter = new StoreLocatorPresenter(this, this);
    }

    private void setupView() {
        locations = new ArrayList<>();
        cityList = new ArrayList<>();
        setStoreLocatorVisible(true);
        tvTitle.setText(getString(R.string.dash_store));
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());
        storeLocatorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreLocatorActivity.this, StoreLocMapActivity.class);
                // The list is read when the image is clicked, so the map gets whatever the list
                // holds at that moment.
                intent.putParcelableArrayListExtra("storeLocator", locations);
                intent.putExtra("merchant_data_id", merchantId);
                startActivity(intent);
            }
        });
    }

    private void loadStoreLocations() {
        storeDatabase = RealmDatabase.getInstance(this);
        RealmResults<StoreLocatorCity> storeLocatorCities = storeDatabase.getStoreLocatorCities(merchantId);
        // A single city is selected automatically
        if (storeLocatorCities.size() == 1) {
            selectedCityId = storeLocatorCities.get(0).getId();
            PrefUtils.putString(context, membershipCard.getMerchantId() + cityIdKey, selectedCityId);
            PrefUtils.putString(context, membershipCard.getMerchantId() + cityIdNameKey, storeLocatorCities.get(0).getName());
        }
        edtSearchCity.setText(PrefUtils.getString(context, membershipCard.getMerchantId() + cityIdNameKey, ""));
        // The city id saved in preferences picks the cached rows and, with several cities, becomes
        // selectedCityId, so later fetches ask for the city that is shown.
        if (selectedCityId == null && !PrefUtils.getString(context, membershipCard.getMerchantId() + cityIdKey, "").isEmpty()) {
            selectedCityId = PrefUtils.getString(context, membershipCard.getMerchantId() + cityIdKey, "");
        }
        // Cached rows are looked up by the city id saved in preferences, not by selectedCityId
        // directly.
        RealmResults<StoreLocationData> storeLocations = storeDatabase.getStoreLocations(merchantId, PrefUtils.getString(context, membershipCard.getMerchantId() + cityIdKey, ""));
        for (int i = 0; i < storeLocatorCities.size(); i++) {
            BillOption billOption = new BillOption();
            billOption.setId(storeLocatorCities.get(i).getId());
            billOption.setName(storeLocatorCities.get(i).getName());
            cityList.add(billOption);
        }
        // A non-empty cache is shown without a network call. Otherwise a fetch starts: with no
        // cached cities it passes an empty city id and needCityList "1" to get cities too, and
        // otherwise it asks for the selected city only.
        if (storeLocations != null && storeLocations.size() != 0) {
            locations.addAll(storeLocations);
            StoreLocatorAdapter adapter = new StoreLocatorAdapter(this, storeLocations);
            mRecyclerView.setAdapter(adapter);
        } else {
            if (storeLocatorCities.isEmpty()) {
                presenter.searchStores(merchantId, "", needCityList);
            } else {
                presenter.searchStores(merchantId, selectedCityId, "");
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void showLoading() {
        AppUtils.showLoading(context);
    }

    @Override
    public void showError(String errorMsg) {
        // The refresh spinner is stopped before the alert, so a failed swipe refresh does not
        // leave it spinning.
        hideRefreshing();
        AlertDialogHelper.showAlert(this, getResources().getString(R.string.alert_failure), errorMsg, getResources().getString(R.string.button_ok),
                null, null);
    }

    @Override
    public void showStoreList(final StoreLocatorResult locatorResult) {
        // An empty result hides the list behind a message naming the merchant, but it leaves
        // locations, Realm and the refresh time untouched.
        if (locatorResult.getLocations().isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            txtNoLocation.setVisibility(View.VISIBLE);
            txtNoLocation.setText(getString(R.string.no_store_location)+" "+membershipCard.getMerchantName());
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            txtNoLocation.setVisibility(View.GONE);
            locations.clear();
            locations.addAll(locatorResult.getLocations());
            // The refresh time is written only for non-empty results, and it is the value
            // refreshIfStale measures against.
            DatabaseSync.saveRefreshTime(membershipCard.getMerchantId(), AppConstants.CategoryId.CATEGORY_ID_STORE_LOCATOR.categoryId, new Date(), storeDatabase);
            StoreLocatorAdapter adapter = new StoreLocatorAdapter(this, locations);
            mRecyclerView.setAdapter(adapter);
            storeDatabase.saveStoreLocations(locations, merchantId);
            // Returned cities are cached in Realm and appended to cityList. A single city is also
            // selected and stored in preferences, mirroring the single-city case in
            // loadStoreLocations.
            if (locatorResult.getCities() != null && !locatorResult.getCities().isEmpty()) {
                DatabaseSync.saveStoreLocators(locatorResult.getCities(), storeDatabase, merchantId);
                if (locatorResult.getCities().size() == 1) {
                    edtSearchCity.setText(locatorResult.getCities().get(0).getName());
                    selectedCityId = locatorResult.getCities().get(0).getId();
                    PrefUtils.putString(context, membershipCard.getMerchantId() + cityIdKey, selectedCityId);
                    PrefUtils.putString(context, membershipCard.getMerchantId() + cityIdNameKey, locatorResult.getCities().get(0).getName());
                }
                for (int i = 0; i < locatorResult.getCities().size(); i++) {
                    BillOption billOption = new BillOption();
                    billOption.setId(locatorResult.getCities().get(i).getId());
                    billOption.setName(locatorResult.getCities().get(i).getName());
                    cityList.add(billOption);
                }
            }
        }
        hideRefreshing();

    }

    @Override
    public void openCityPicker() {
        // No cities shows a no-stores toast and one city shows a no-more-locations toast. Only two
        // or more cities open CommonSearchActivity, for request code 100.
        if (cityList.isEmpty()) {
            Toast.makeText(context, getString(R.string.no_store_location) + " " + membershipCard.getMerchantName(), Toast.LENGTH_SHORT).show();
        } else if (cityList.size() == 1) {
            Toast.makeText(context, getString(R.string.no_more_location), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, CommonSearchActivity.class);
            // CommonSearchActivity receives the BillOption list under this key, along with a title
            // and the membership colour.
            intent.putExtra("merchant_data_id", cityList);
            intent.putExtra("activity_title", getString(R.string.city_search));
            intent.putExtra("merchant_colour", membershipCard.getMembershipColorCode());
            startActivityForResult(intent, 100);
        }

    }

    @Override
    public void reloadStores() {
        // Refetches only the selected city without asking for the city list; selectedCityId is
        // still null if no city has been chosen or restored.
        presenter.searchStores(merchantId, selectedCityId, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 changes the city. The id and name are saved to
        // preferences before the fetch, so the next launch reads this city's rows from cache.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            selectedCityId = data.getStringExtra("selected_items_id");
            PrefUtils.putString(context, membershipCard.getMerchantId() + cityIdKey, selectedCityId);
            PrefUtils.putString(context, membershipCard.getMerchantId() + cityIdNameKey, data.getStringExtra("selected_items_name"));
            edtSearchCity.setText(data.getStringExtra("selected_items_name"));
            presenter.searchStores(merchantId, selectedCityId, "");
        }

    }

    private void hideRefreshing() {
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }

    // Reloads when the cached data is at least four hours old or the clock went backwards
    void refreshIfStale() {
        RealmDatabase.getInstance(context);
        // This is the timestamp that showStoreList saves under the card's merchant id; when none
        // exists, no reload happens here.
        Date refreshTime = RealmDatabase.getRefreshTimeStamp(AppConstants.CategoryId.CATEGORY_ID_STORE_LOCATOR.categoryId, membershipCard.getMerchantId());
        if (refreshTime != null && !refreshTime.equals("")) {
            final int noOfHours = 4;
            long timeDiff = AppUtils.hoursBetween(new Date(), refreshTime);
            // For example, a difference of 5 hours reloads, 3 hours does not, and -1 reloads.
            if (timeDiff >= noOfHours || timeDiff < 0) {
                reloadStores();
            }
        }

    }


}
