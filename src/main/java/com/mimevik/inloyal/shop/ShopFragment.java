/*
 * Shows shop products either across all merchants (an empty merchantId, with "0" used as the
 * storage key) or for one merchant's card. Items come from a local Realm cache, and further pages
 * come from the server through OrderListPresenter. With no sort or filter, the per-location stock
 * of active products is fetched first; showLocations writes the summed quantities and
 * loadFromCache builds the list. With filters, requestFilteredProducts builds a JSON filter and
 * pages server results into productList. The presenter callbacks update the shared isPaging,
 * isSearching and canLoadMore flags, pageToken and the offerCache cursor, which together decide
 * what the next scroll, refresh or search request sends.
 */
package com.mimevik.inloyal.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.shop.adpater.ShopListAdapter;
import com.mimevik.inloyal.shop.data.CustomerOrder;
import com.mimevik.inloyal.shop.data.CustomerOrderDetail;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.shop.data.ProductListData;
import com.mimevik.inloyal.shop.mvp.OrderListPresenter;
import com.mimevik.inloyal.shop.mvp.OrderListView;
import com.mimevik.inloyal.submitbill.data.BillOption;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that acts as the OrderListView for its presenter, and hosts the product list, search
 * box and pull-to-refresh.
 */
public class ShopFragment extends Fragment implements OrderListView {

    @BindView(R.id.recycler_shop_list)
    RecyclerView recyclerShopList;
    @BindView(R.id.tv_no_shop_data)
    TextView tvNoShopData;
    @BindView(R.id.search_product)
    SearchView edtSearch;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Set only when the host is ShopActivity; the filter button there reads its merchant id.
     */
    MembershipCardData membershipCard;
    ShopListAdapter adapter;
    OrderListPresenter presenter;

    /**
     * Selections returned by SortRefineActivity; countActiveFilters and requestFilteredProducts
     * read them.
     */
    ArrayList<BillOption> selectedLocations = new ArrayList<>();
    ArrayList<BillOption> selectedBrands = new ArrayList<>();
    ArrayList<BillOption> selectedMerchants = new ArrayList<>();

    /**
     * True while sorted or filtered results are paged through requestProducts, false for the plain
     * cached flow; refresh and load-more branch on it.
     */
    boolean isPaging;
    boolean isSearching = false;
    /**
     * Server date from the last list response (or the stored timestamp), sent with every list
     * request.
     */
    String pageToken;
    /**
     * Price range from the refine screen; it counts as a filter when min is above 0 or max lies
     * strictly between 0 and 1000.
     */
    long minPrice;
    long maxPrice;
    String sortId;

    //variables to be saved for redirection
    String productId;
    String productRowId;
    String brandId;
    /**
     * An empty value selects the global list, whose timestamps and offerCache entry are keyed by
     * "0".
     */
    String merchantId = "";
    String voucherValue;

    /**
     * Built by requestFilteredProducts and reused by load-more and refresh while isPaging is true.
     */
    JSONObject filterJson;//object of filter
    RealmDatabase database;
    /**
     * Live in-stock results for the plain flow; productList instead accumulates pages for the
     * filtered and searched flows.
     */
    RealmResults<Product> cachedProducts = null;
    ArrayList<Product> productList = new ArrayList<>();
    private Context context;
    private String searchQuery = "";
    /**
     * Guards onLoadMore. It is cleared when typing a query or when an empty page arrives, and set
     * again on refresh, on clearing the search and in loadFirstPage.
     */
    boolean canLoadMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.shop_fragment, container, false);
        // Views must be bound before setupListeners and the loaders touch them.
        ButterKnife.bind(this, v);

        context = getActivity();
        database = RealmDatabase.getInstance(context);

        // The presenter has to exist before setupListeners, which installs it as the swipe-refresh
        // listener.
        initPresenter();
        setupListeners();

        // The merchant id must be known before loadProducts, so the merchant-scoped queries use
        // it; under HomeScreenActivity it stays "".
        if (getActivity() instanceof ShopActivity) {
            membershipCard = ((ShopActivity) getActivity()).getMembershipCard();
            merchantId = membershipCard.getMerchantId();
        }

        // Cached data is shown first, then checkRefreshTime may start a reload if the last refresh
        // is stale.
        loadProducts();
        checkRefreshTime();

        return v;
    }




    /**
     * Chooses between the plain cache flow and the filtered server flow. The test reads the static
     * state of SortFragment and RefineFragment, not this fragment's own sortId and price fields.
     */
    private void loadProducts() {

        // Plain flow only when there is no sort id, no brand, merchant or location selection, min
        // price 0, and max unset or at least 1000; for example max 500 sends the filtered request
        // instead.
        if (SortFragment.selectedSortId.equals("") && selectedBrands.size() <= 0 && selectedMerchants.size() <= 0 && selectedLocations.size() <= 0
                && RefineFragment.minPrice <= 0 && (RefineFragment.maxPrice >= 1000 || RefineFragment.maxPrice <= 0)) {

            isPaging = false;
            // The plain flow leaves productList empty, because requestProducts uses its last
            // element as the paging cursor.
            productList.clear();

            String currentProductId;
            if (merchantId.equals("")) { //Global
                // An empty string means no active product ids.
                currentProductId = database.getActiveProductIds();
            } else {
                currentProductId = database.getActiveProductIdsWhere("merchantId", merchantId);
            }

            // When there are active product ids, their per-location quantities are fetched first,
            // and showLocations then reads the cache. Otherwise the cache is read at
            // once.
            if (!currentProductId.equals("")) {

                presenter.loadLocationQuantity(currentProductId, "");

            } else {
                loadFromCache();
            }
        } else {
            requestFilteredProducts();
        }
    }


    private void initPresenter() {

        // Created before any list request, since every load goes through it.
        presenter = new OrderListPresenter(getActivity(), this);
    }

    private void setupListeners() {

        // Pull-to-refresh gestures go to the presenter.
        swipeContainer.setOnRefreshListener(presenter);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerShopList.setLayoutManager(llm);
        recyclerShopList.setHasFixedSize(true);

        // Submitting a query searches the server; changing the text only filters what is already
        // shown.
        edtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Returning false keeps the SearchView's default submit handling.
                searchProducts(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Clearing the text restores the cached list through searchProducts.
                if (s.equals("")) {
                    searchProducts(s);
                } else {

                    // While a query is typed, load-more is stopped and the adapter filters its
                    // current items, but only if both the cache and the adapter exist.
                    canLoadMore = false;

                    if (cachedProducts != null && adapter != null) {
                        adapter.filter("Search");
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });


            // The ShopActivity filter button passes the card's merchant id; the result comes back
            // to onActivityResult under request code 100.
            if (context instanceof ShopActivity) {

                ((ShopActivity) context).filterContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(context, SortRefineActivity.class);
                        i.putExtra("merchant_data_id", membershipCard.getMerchantId());
                        startActivityForResult(i, 100);
                    }
                });
            }


        // The HomeScreenActivity filter button opens the same screen without a merchant id.
        if(context instanceof HomeScreenActivity) {

            ((HomeScreenActivity) context).filterContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, SortRefineActivity.class);
                    startActivityForResult(i, 100);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's badge is set to the filter count; any host that is not HomeScreenActivity is
        // cast to ShopActivity.
        edtSearch.clearFocus();
        if (context instanceof HomeScreenActivity) {

            ((HomeScreenActivity) context).setFilterCount(countActiveFilters());
        } else {
            ((ShopActivity) context).setFilterCount(countActiveFilters());
        }
    }

    /**
     * Counts filter groups rather than selections. For example, two brands, one location and a
     * sort id give 3; merchant selections count only when the "is_dashboard" preference is false.
     */
    int countActiveFilters() {
        int count = 0;

        if (selectedBrands != null) {
            if (selectedBrands.size() != 0) {
                count += 1;
            }
        }
        if (selectedLocations != null) {
            if (selectedLocations.size() != 0) {
                count += 1;
            }
        }
        if (!PrefUtils.getBoolean(context, "is_dashboard", true)) {
            if (selectedMerchants != null) {
                if (selectedMerchants.size() != 0) {
                    count += 1;
                }
            }
        }

        if (sortId != null) {
            if (!sortId.equals("")) {
                count += 1;
            }
        }


        // For example min 0 with max 1000 adds nothing, while min 0 with max 400 adds 1.
        if (minPrice > 0 || (maxPrice < 1000 && maxPrice > 0)) {
            count += 1;
        }
        return count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 comes from the filter buttons, and result 102 carries the new selections; the
        // search text is cleared in either case.
        if (requestCode == 100) {
            edtSearch.setQuery("", false);

            if (resultCode == 102) {

                productList.clear();
                selectedLocations = (ArrayList<BillOption>) data.getSerializableExtra("selected_locations_list");
                selectedBrands = (ArrayList<BillOption>) data.getSerializableExtra("selected_brands_list");
                selectedMerchants = (ArrayList<BillOption>) data.getSerializableExtra("selected_merchant_list");
                // Resetting the stored cursor to "0" makes the next plain page start from the
                // beginning.
                if (merchantId.equals("")) {
                    AppConstants.offerCache.put("0", "0");
                } else {
                    AppConstants.offerCache.put(merchantId, "0");
                }

                minPrice = data.getExtras().getLong("min_price");
                maxPrice = data.getExtras().getLong("max_price");
                sortId = data.getStringExtra("sort_id");

                // Again decided by the static fragment state: with no filters the list restarts
                // from page one, otherwise loadProducts sends the filtered request.
                if(SortFragment.selectedSortId.equals("") && selectedBrands.size() <= 0 && selectedMerchants.size() <= 0 && selectedLocations.size() <= 0
                        && RefineFragment.minPrice <= 0 && (RefineFragment.maxPrice >= 1000 || RefineFragment.maxPrice <= 0)){

                    loadFirstPage();

                }else {

                    loadProducts();
                }

            }
        }
    }

    @Override
    public void showOrderDetails(ArrayList<CustomerOrderDetail> items) {

    }

    @Override
    public void showCustomerOrders(List<CustomerOrder> items) {

    }

    @Override
    public void onDestroyView() {
        // Drops the list and search view references once the view hierarchy is gone.
        super.onDestroyView();
        recyclerShopList = null;
        edtSearch = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Builds {"price":{"min","max"}} plus optional "location" and "brand" id strings, with labels
     * mapped to ids through the database, then requests a page with the current sortId. A
     * JSONException is only printed, and then no request is sent.
     */
    private void requestFilteredProducts() {

        filterJson = new JSONObject();


        try {

            JSONObject priceJson = new JSONObject();

            priceJson.put("min", minPrice);
            priceJson.put("max", maxPrice);
            filterJson.put("price", priceJson);

            if (selectedLocations != null && selectedLocations.size() != 0) {
                String locations = "";
                for (int i = 0; i < selectedLocations.size(); i++) {

                    // Each label's ids are appended as returned, and the final character of the
                    // joined string is dropped afterwards.
                    locations += database.getLocationIds(selectedLocations.get(i).getLabel());

                }
                String locations_id = locations.substring(0, locations.length() - 1);
                filterJson.put("location", locations_id);
            }

            if (selectedBrands != null && selectedBrands.size() != 0) {
                String brands = "";
                for (int i = 0; i < selectedBrands.size(); i++) {
                    // For example, brand ids 7 and 9 build "7,9,", which is trimmed to "7,9".
                    brands += database.getBrandId(selectedBrands.get(i).getLabel()) + ",";
                }
                String brandStr = brands.substring(0, brands.length() - 1);
                filterJson.put("brand", brandStr);
            }


            requestProducts(sortId, filterJson.toString());

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * An empty query restores the cached list, but only when an adapter already exists. A
     * non-empty query resets the refine filters and sort, refreshes the badge, and asks the server
     * for matches starting at cursor "0".
     */
    public void searchProducts(String pQuery) {


        if (pQuery.equals("")) {
            if (adapter != null) {
                isSearching = false;
                if (cachedProducts != null) {
                    setupAdapter(cachedProducts);
                }
                canLoadMore = true;
            }

        } else {
            searchQuery = pQuery;
            isSearching = true;
            // Search pages accumulate in productList, so it starts empty for each new query.
            productList.clear();
            RefineFragment.resetFilters();
            sortId = "";

            // Called directly to recount filters after the reset; this also clears the search
            // focus.
            onResume();

            presenter.loadProductList(TokenManager.getInstance(context).getCustomerToken(), merchantId, pageToken, "0", "", "", pQuery);

        }
    }

    /**
     * Runs from checkRefreshTime and as a view callback. The plain flow restarts from the first
     * page, while the filtered flow repeats requestProducts with the stored filterJson.
     */
    @Override
    public void showRefreshing() {
        canLoadMore = true;
        edtSearch.setQuery("", false);
        if (!isPaging) {
            loadFirstPage();
        } else if (isPaging) {
            requestProducts(sortId, filterJson.toString());
        }
    }

    @Override
    public void showLoading() {

        AppUtils.showLoading(context);
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    private void stopRefreshing() {

        // Stops the spinner only if one is showing.
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }


    /**
     * Creates a new adapter over the given list each time. Its listener opens product details on
     * tap and chooses the next page request on scroll.
     */
    void setupAdapter(List<Product> pItems) {

        adapter = new ShopListAdapter(context, pItems, tvNoShopData, new ShopListAdapter.ProductListener() {
            @Override
            public void onProductClick(Product pProduct) {

                // Saved in fields so notifyDataChanged can open the detail screen once the
                // presenter has loaded it.
                productId = pProduct.getProductId();
                productRowId = String.valueOf(pProduct.getId());
                voucherValue = String.valueOf(pProduct.getVoucherValue());
                brandId = pProduct.getBrandId();

                if (AppUtils.isNetworkConnected(context)) {


                    // With no stored details the presenter fetches them and notifyDataChanged
                    // opens the screen. Otherwise the stored details are used directly.
                    if (!pProduct.isProductDetailsExists()) {

                        presenter.loadProductDetails(TokenManager.getInstance(context).getCustomerToken(), pProduct.getMerchantId(), pProduct.getProductId(), String.valueOf(pProduct.getId()));

                    } else {

                        Product product = RealmDatabase.getProductDetails(productId, productRowId);
                        if (product != null) {

                            Intent i = new Intent(context, ShopDetailsActivity.class);
                            i.putExtra("product_id", productId);
                            // This extra carries the product's row id, not a merchant id.
                            i.putExtra("product_merchant_id", String.valueOf(pProduct.getId()));
                            i.putExtra("ProductFromNotification", false);
                            i.putExtra("brand_id", pProduct.getBrandId());
                            i.putExtra("merchant_data_id", pProduct.getMerchantId());
                            startActivity(i);


                        }else{
                            AlertDialogHelper.showMessage(getActivity(), getResources().getString(R.string.alert_failure), getResources().getString(R.string.no_product_detail), getResources().getString(R.string.button_ok), null, null);

                        }
                    }
                } else {
                    AlertDialogHelper.showMessage(getActivity(), null, getResources().getString(R.string.alert_net), getResources().getString(R.string.button_ok), null, null);
                }
            }

            @Override
            public void onLoadMore(String pId) {

                if (canLoadMore) {

                    if (adapter != null) {
                        adapter.setProgressVisible(true);
                    }

                    if (isSearching) {

                        if (!productList.isEmpty()) {

                            presenter.loadProductList(TokenManager.getInstance(context).getCustomerToken(), merchantId, pageToken, String.valueOf(productList.get(productList.size() - 1).getTempId()), "", "", searchQuery);
                        }

                    } else {
                        if (!isPaging) {
                            loadNextPage();
                        } else if (isPaging) {
                            requestProducts(sortId, filterJson.toString());
                        }
                    }
                }
            }
        });
        adapter.setProgressVisible(false);
        recyclerShopList.setAdapter(adapter);
        updateEmptyState();

    }

    /**
     * Handles each list page. It records the refresh time and server date under the global or
     * merchant key, then either ends paging on an empty page, or stores the products and shows
     * them appended to productList (filtered or search) or re-read from the cache (plain). Nothing
     * runs once the fragment is detached, apart from stopping the spinner.
     */
    @Override
    public void showOrderDetail(ProductListData productListData) {

        stopRefreshing();
        if (isAdded()) {

            if (merchantId.equals("")) {
                DatabaseSync.saveRefreshTime("0", AppConstants.CategoryId.CATEGORY_ID_SHOP_GLOBAL.categoryId, new Date(), database);
                DatabaseSync.saveTimeStamp("0", AppConstants.CategoryId.CATEGORY_ID_SHOP_GLOBAL.categoryId, productListData.getCurrentDate(), database);
            } else {
                DatabaseSync.saveRefreshTime(merchantId, AppConstants.CategoryId.CATEGORY_ID_SHOP.categoryId, new Date(), database);
                DatabaseSync.saveTimeStamp(merchantId, AppConstants.CategoryId.CATEGORY_ID_SHOP.categoryId, productListData.getCurrentDate(), database);
            }

            // An empty page is treated as the end of the data, but only if an adapter exists.
            if (productListData.getProducts().size() == 0 && adapter != null) {

                canLoadMore = false;

                adapter.setProgressVisible(false);
                adapter.hideLoadMore();
                if (isPaging || isSearching) {

                    setupAdapter(productList);

                    if (productList.size() == 0) {
                        tvNoShopData.setVisibility(View.VISIBLE);

                    }

                } else {
                    if (cachedProducts == null || cachedProducts.size() == 0) {
                        tvNoShopData.setVisibility(View.VISIBLE);

                    }
                }
            } else if (productListData.getProducts().size() != 0) {

                DatabaseSync.updateProducts(productListData.getProducts(), database);
                // Receives the previous request's token, because pageToken is replaced just below.
                RealmDatabase.deleteExpiredProducts(pageToken);
                tvNoShopData.setVisibility(View.GONE);
                pageToken = productListData.getCurrentDate();

                if (isPaging || isSearching) {

                    // The first filtered or searched page creates a new adapter, and later pages
                    // append to productList and reuse the adapter.
                    if (productList.size() == 0) {
                        setupAdapter(productListData.getProducts());
                        productList.addAll(productListData.getProducts());

                    } else {
                        productList.addAll(productListData.getProducts());
                        adapter.setProducts(productList);
                    }



                } else {

                    if (merchantId.equals("")) {
                        // The last product's tempId becomes the cursor: for example, a page ending
                        // at tempId "42" makes the next loadNextPage send "42".
                        AppConstants.offerCache.put("0", productListData.getProducts().get(productListData.getProducts().size() - 1).getTempId());
                        cachedProducts = database.getInStockProducts();
                    } else {
                        AppConstants.offerCache.put(merchantId, productListData.getProducts().get(productListData.getProducts().size() - 1).getTempId());
                        cachedProducts = database.getInStockProductsWhere("merchantId", merchantId);
                    }

                    if (adapter != null) {
                        adapter.setProducts(cachedProducts);
                    } else {
                        setupAdapter(cachedProducts);
                    }


                }
            }

            // Final empty-state text: for a search, an empty productList shows the no-data message
            // even when the cache has items.
            if (cachedProducts != null) {
                if (cachedProducts.size() == 0) {

                    tvNoShopData.setVisibility(View.VISIBLE);
                } else {
                    if (isSearching) {
                        if (productList.size() == 0) {

                            tvNoShopData.setVisibility(View.VISIBLE);
                            tvNoShopData.setText(getString(R.string.alert_nodatashop));
                        } else {
                            tvNoShopData.setVisibility(View.GONE);
                        }
                    } else {
                        tvNoShopData.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * With no items the search box is hidden and the host is told the shop is inactive; otherwise
     * both are shown or enabled.
     */
    public void updateEmptyState() {

        if (adapter != null) {

            if (adapter.getItemCount() == 0) {
                hideSearch();
                setShopActive(false);
            } else {
                showSearch();
                setShopActive(true);
            }
        }
    }

    /**
     * Follows presenter.loadProductDetails and reads the saved productId and productRowId; it
     * opens the detail screen only when the fragment is attached and the product exists.
     */
    @Override
    public void notifyDataChanged() {

        Product product = RealmDatabase.getProductDetails(productId, productRowId);
        if (isAdded()) {

            if (product != null) {


                Intent i = new Intent(context, ShopDetailsActivity.class);
                i.putExtra("product_id", productId);
                i.putExtra("ProductFromNotification", false);
                i.putExtra("product_merchant_id", productRowId);
                i.putExtra("brand_id", product.getBrandId());
                i.putExtra("merchant_data_id", product.getMerchantId());
                startActivity(i);
            } else {


                AlertDialogHelper.showMessage(getActivity(), getResources().getString(R.string.alert_failure), getResources().getString(R.string.no_product_detail), getResources().getString(R.string.button_ok), null, null);
            }
        }

    }

    /**
     * Stops every progress indicator before the failure dialog, so scrolling does not stay stuck
     * on a spinner.
     */
    @Override
    public void showError(String message) {

        stopRefreshing();

        if (adapter != null) {
            adapter.setProgressVisible(false);
            adapter.hideLoadMore();
        }
        if (isAdded()) {

            AlertDialogHelper.showMessage(getActivity(), getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null, null);
        }
    }

    /**
     * Marks filtered mode and uses the stored timestamp as pageToken. The cursor is the last
     * productList item's tempId, unless the "is_card_added_for_shop" flag is set; then the flag is
     * cleared and the cursor stays "0".
     */
    void requestProducts(String pSortId, String pFilterJson) {

        isPaging = true;

        if (merchantId.equals("")) {
            pageToken = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_SHOP_GLOBAL.categoryId, "0");
        } else {
            pageToken = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_SHOP.categoryId, merchantId);
        }
        String tempId = "0";
        if (!PrefUtils.getBoolean(context, "is_card_added_for_shop", false)) {

            if (SortFragment.selectedSortId.equals("") && productList.size() != 0) {

                tempId = String.valueOf(productList.get(productList.size() - 1).getTempId());
            } else if (productList.size() != 0) {

                tempId = productList.get(productList.size() - 1).getTempId();
            }
        } else {

            PrefUtils.putBoolean(context, "is_card_added_for_shop", false);
        }

        // Outside the dashboard, the selected merchant keys are sent instead of merchantId; for
        // example keys 3 and 5 give "3,5," with the trailing comma kept.
        if (!PrefUtils.getBoolean(context, "is_dashboard", true)) {

            String merchantIds = "";

            for (int i = 0; i < selectedMerchants.size(); i++) {

                merchantIds += selectedMerchants.get(i).getKey() + ",";
            }

            presenter.loadProductList(TokenManager.getInstance(context).getCustomerToken(), merchantIds, pageToken, tempId, pSortId, pFilterJson, "");

        } else {

            presenter.loadProductList(TokenManager.getInstance(context).getCustomerToken(), merchantId, pageToken, tempId, pSortId, pFilterJson, "");
        }
    }

    /**
     * Restarts the plain flow at cursor "0" and re-enables load-more. Right after the request is
     * sent, the merchant's stored products are marked inactive.
     */
    void loadFirstPage() {

        canLoadMore = true;
        isPaging = false;

        if (merchantId.equals("")) {
            pageToken = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_SHOP_GLOBAL.categoryId, "0");
        } else {
            pageToken = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_SHOP.categoryId, merchantId);
        }

        presenter.loadProductList(TokenManager.getInstance(context).getCustomerToken(), merchantId, pageToken, "0", "", "", "");

        database.setProductsActive(false, merchantId);
    }

    /**
     * Pages the plain flow. The cursor comes from offerCache only when the cache has products,
     * falls back to "0" when no entry exists, and is "0" for one call after the card-added flag is
     * cleared.
     */
    void loadNextPage() {

        isPaging = false;
        String tempId = "0";

        if (!PrefUtils.getBoolean(context, "is_card_added_for_shop", false)) {

            if (cachedProducts != null && !cachedProducts.isEmpty()) { //get offer from offerCache
                if (merchantId.equals("")) {
                    tempId = AppConstants.offerCache.get("0");
                } else {
                    tempId = AppConstants.offerCache.get(merchantId);
                }

                if (tempId == null) {
                    tempId = "0";
                }
            }


        } else {

            PrefUtils.putBoolean(context, "is_card_added_for_shop", false);
        }

        if (merchantId.equals("")) {
            pageToken = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_SHOP_GLOBAL.categoryId, "0");
        } else {
            pageToken = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_SHOP.categoryId, merchantId);
        }

        presenter.loadProductList(TokenManager.getInstance(context).getCustomerToken(), merchantId, pageToken, tempId, "", "", "");
    }

    /**
     * Shows in-stock cached products. When there are none, it hides search and fetches from the
     * server; because the cache is empty, loadNextPage then sends cursor "0".
     */
    public void loadFromCache() {

        if (merchantId.equals("")) {
            pageToken = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_SHOP_GLOBAL.categoryId, "0");
            cachedProducts = database.getInStockProducts();
        } else {
            pageToken = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_SHOP.categoryId, merchantId);
            cachedProducts = database.getInStockProductsWhere("merchantId", merchantId);
        }

        if (cachedProducts.isEmpty()) {
            hideSearch();
            loadNextPage();

        } else {
            showSearch();
            setupAdapter(cachedProducts);
        }
    }

    void showSearch() {
        edtSearch.setVisibility(View.VISIBLE);

    }

    void hideSearch() {
        edtSearch.setVisibility(View.GONE);
    }

    /**
     * ShopActivity gets the redeem flag and filter visibility, while HomeScreenActivity gets only
     * its visibility flag.
     */
    void setShopActive(boolean pIsShop) {
        if (context instanceof ShopActivity) {

            ((ShopActivity) context).canRedeem = pIsShop;
            ((ShopActivity) context).setFilterVisible(pIsShop);

        }

        if (context instanceof HomeScreenActivity) {

            ((HomeScreenActivity) context).isVisible = pIsShop;
        }
    }

    /**
     * Compares the stored refresh time of the current scope with now, and does nothing if none was
     * ever stored.
     */
    void checkRefreshTime() {

        String categoryId;
        String id;
        if (merchantId.equals("")) {
            categoryId = AppConstants.CategoryId.CATEGORY_ID_SHOP_GLOBAL.categoryId;
            id = "0";
        } else {
            categoryId = AppConstants.CategoryId.CATEGORY_ID_SHOP.categoryId;
            id = merchantId;
        }

        Date pastDate = RealmDatabase.getRefreshTimeStamp(categoryId, id);
        if (pastDate == null || pastDate.equals("")) {
            return;
        }
        final long hours = AppUtils.hoursBetween(new Date(), pastDate);

        // reload when the last refresh is outdated or lies in the future
        if (hours >= 1 || hours < 0) {

            showRefreshing();
        }
    }

    @Override
    public void showLocations(List<LocationWiseQuantity> pItems) {

        if (isAdded()) {
            // A fresh instance is taken here, and it shadows the field.
            RealmDatabase database = RealmDatabase.getInstance(context);
            // A row is one store's stock: a product's quantity is the sum over its stores, and it
            // is active when a store offers it. Every product is written first, and then the
            // cached list is read once for the whole batch.
            Map<String, Integer> stock = new LinkedHashMap<>();
            Map<String, String> status = new HashMap<>();
            for (LocationWiseQuantity row : pItems) {
                // Rows without a quantity are skipped entirely, so they add neither stock nor
                // status.
                if (row.getCurrentQuantity() == null) continue;
                Integer counted = stock.get(row.getProductMerchantId());
                stock.put(row.getProductMerchantId(), (counted == null ? 0 : counted) + Integer.parseInt(row.getCurrentQuantity()));
                // For example, rows for one product of (3,"0"), (2,"1") and (4,"0") give quantity
                // 9 and status "1"; without a "1", the last row's status wins.
                if (!"1".equals(status.get(row.getProductMerchantId()))) status.put(row.getProductMerchantId(), row.getProductsMerchantStatus());
            }
            for (Map.Entry<String, Integer> product : stock.entrySet()) {
                database.updateProductQuantity(product.getKey(), String.valueOf(product.getValue()), status.get(product.getKey()));
            }
            // The list is rebuilt from the cache only after every quantity has been written.
            loadFromCache();
        }
    }

}
