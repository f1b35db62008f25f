/*
 * Lists the customer's orders for the current membership card's merchant, cached in Realm and
 * fetched through OrderListPresenter, which calls back into the OrderListView methods here.
 * onCreateView shows the cached orders or requests them when none are stored, requests again when
 * the last refresh is stale, and then requests once more through showRefreshing, so every creation
 * sends at least one request. showCustomerOrders saves a non-empty response with its refresh time
 * and redisplays from the table. Tapping an order deletes its stored detail rows and requests them
 * again; showOrderDetails saves the new rows and opens OrderStatusActivity in details mode, with
 * selectedOrderId shared between the tap and that callback.
 */
package com.mimevik.inloyal.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mimevik.inloyal.shop.adpater.CustomerOrdersAdapter;
import com.mimevik.inloyal.shop.data.CustomerOrder;
import com.mimevik.inloyal.shop.data.CustomerOrderDetail;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.ProductListData;
import com.mimevik.inloyal.shop.mvp.OrderListPresenter;
import com.mimevik.inloyal.shop.mvp.OrderListView;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrdersFragment extends Fragment implements OrderListView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.txt_no_data)
    TextView tvNoData;
    /**
     * Set true on a non-empty response and false on an empty one when an adapter exists.
     */
    boolean loaded = true;
    CustomerOrdersAdapter ordersAdapter;
    Context context;
    MembershipCardData membershipCardData;
    /**
     * Set on tap and read when the details response arrives; a second tap before that response
     * replaces it.
     */
    String selectedOrderId;
    /**
     * Also serves as the swipe-refresh listener.
     */
    OrderListPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.common_recycler_view, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();

        mRecyclerView.setVisibility(View.VISIBLE);

        // The host activity must be a ShopActivity, or this cast throws ClassCastException.
        membershipCardData = ((ShopActivity) getActivity()).getMembershipCard();

        // Must come before setupRecyclerView, which registers the presenter as the refresh
        // listener.
        createPresenter();
        setupRecyclerView();
        loadCachedOrders();
        refreshIfStale();
        // showRefreshing sends a request, so this runs even when loadCachedOrders or
        // refreshIfStale has already sent one.
        showRefreshing();

        return view;
    }

    private void setupRecyclerView(){

        swipeContainer.setOnRefreshListener(presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

    }

    private void createPresenter() {

        presenter = new OrderListPresenter(context, this);
    }

    private void requestOrders(){

        presenter.loadCustomerOrders(TokenManager.getInstance(context).getCustomerToken(), membershipCardData.getMerchantId());
    }

    @Override
    public void showLocations(List<LocationWiseQuantity> locations) {

    }

    @Override
    public void showOrderDetail(ProductListData data) {

    }

    @Override
    public void showCustomerOrders(List<CustomerOrder> orders) {
        // The response can arrive after the fragment is detached, when getResources would throw.
        if (isAdded()) {
            RealmResults<CustomerOrder> realmResults = null;
            if (orders.size() != 0) {
                RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
                // The refresh time is saved only for non-empty responses, so an empty one leaves
                // refreshIfStale seeing the older time.
                DatabaseSync.saveRefreshTime(membershipCardData.getMerchantId(), AppConstants.CategoryId.CATEGORY_ID_ORDERS.categoryId, new Date(), realmDatabase);

                loaded = true;
                DatabaseSync.saveCustomerOrders(orders, membershipCardData, realmDatabase);
                // Reads back from the table after saving, so the list shows the stored rows for
                // this merchant rather than only the response.
                realmResults = realmDatabase.getOrdersByMerchant(membershipCardData.getMerchantId());
                displayOrders(realmResults);
            } else if (orders.size() == 0) {
                // On an empty response only the adapter's progress bar is hidden; any cached list
                // stays on screen.
                if (ordersAdapter != null) {
                    loaded = false;
                    ordersAdapter.setShowProgressBar(false);
                    ordersAdapter.hideProgressBar();
                }
            }

            hideRefreshing();

            // realmResults is null only for an empty response, so "no orders" shows then unless
            // cached rows are still listed.
            if (realmResults == null && RealmDatabase.getInstance(context).getOrdersByMerchant(membershipCardData.getMerchantId()).isEmpty()){
                tvNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getResources().getString(R.string.alert_no_orders));
            }
            else {
                tvNoData.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void showOrderDetails(ArrayList<CustomerOrderDetail> orderDetails) {

        // An empty response saves nothing and does not navigate.
        if (orderDetails.size() != 0) {

            RealmDatabase realmDatabaseObject = RealmDatabase.getInstance(context);

            for (int i = 0; i < orderDetails.size(); i++) {
                // Each row gets a fresh temp id, and the card's spend rate, currency and points
                // names are copied onto it before saving.
                orderDetails.get(i).setTempId(realmDatabaseObject.getNextTempId());
                orderDetails.get(i).setSpendRate(membershipCardData.getSpendRate());
                orderDetails.get(i).setPointsUnitShortName(membershipCardData.getGetPointsUnitShortName());
                // The card's currency value is a string; a non-numeric value makes Double.valueOf
                // throw.
                orderDetails.get(i).setxCurrency(Double.valueOf(membershipCardData.getxCurrency()));
                orderDetails.get(i).setLoyaltyCurrencyCode(membershipCardData.getLoyaltyCurrencyCode());
                orderDetails.get(i).setPointsUnitName(membershipCardData.getPointsUnitName());
                realmDatabaseObject.saveObject(orderDetails.get(i));
            }

            // Marks the stored order with selectedOrderId as having its details saved.
            RealmDatabase.getInstance(context).markOrderDetailsExist("id", selectedOrderId);
            if (orderDetails != null && orderDetails.size() != 0 && isAdded())
                navigateToOrderDetails();
        }
    }

    void navigateToOrderDetails() {
        Intent in = new Intent(context, OrderStatusActivity.class);
        in.putExtra("is_order_details", true);
        in.putExtra("order_id", selectedOrderId);
        in.putExtra("merchant_data_id", membershipCardData.getMerchantId());
        startActivity(in);
    }

    private void displayOrders(RealmResults<CustomerOrder> orders){
        ordersAdapter = new CustomerOrdersAdapter(getActivity(), orders, membershipCardData.getGetPointsUnitShortName(), new CustomerOrdersAdapter.OrderSelectionListener() {


            @Override
            public void onOrderSelected(CustomerOrder order) {
                selectedOrderId = order.getId();

                // Clearing the old rows first means the rows saved by showOrderDetails are the
                // only ones OrderStatusActivity finds for this id.
                RealmDatabase.getInstance(context).deleteByField(CustomerOrderDetail.class, "id", selectedOrderId);

                presenter.loadCustomerOrderDetails(order.getId());
            }

            @Override
            public void onLoadMore() {
                // No further page is requested; the progress bar is only hidden.
                if (ordersAdapter != null) {
                    ordersAdapter.setShowProgressBar(false);
                    ordersAdapter.hideProgressBar();
                }
            }
        });
        ordersAdapter.setShowProgressBar(false);
        ordersAdapter.hideProgressBar();

        mRecyclerView.setAdapter(ordersAdapter);

        if (orders.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.alert_no_orders));
        } else {
            tvNoData.setVisibility(View.GONE);
        }

    }


    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void showError(String error) {

        hideRefreshing();

        if (isAdded()) {
            AlertDialogHelper.showAlert(context, getResources().getString(R.string.alert_failure), error, getResources().getString(R.string.button_ok), null, null);
        }
    }

    @Override
    public void showRefreshing() {

        // Despite its name, this sends the orders request; the spinner is only stopped, in
        // hideRefreshing.
        requestOrders();
    }

    private void hideRefreshing() {
        if (swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
    }

    @Override
    public void showLoading() {

        AppUtils.showLoading(context);
    }

    @Override
    public void hideLoading() {

        AppUtils.hideLoading();
    }

    public void loadCachedOrders() {
        RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
        RealmResults<CustomerOrder> realmResults = realmDatabase.getOrdersByMerchant(membershipCardData.getMerchantId());
        // An empty cache triggers a request; otherwise the cached rows are shown at once.
        if (realmResults.isEmpty()) {
            requestOrders();
        } else {
            displayOrders(realmResults);
        }
    }

    void refreshIfStale() {

        RealmDatabase database = RealmDatabase.getInstance(context);
        Date lastListTimeStamp = database.getRefreshTimeStamp(AppConstants.CategoryId.CATEGORY_ID_ORDERS.categoryId, membershipCardData.getMerchantId());
        // No stored time means no successful non-empty fetch yet, so nothing is requested here;
        // loadCachedOrders covers an empty cache.
        if (lastListTimeStamp == null || lastListTimeStamp.equals(""))
            return;
        long diff = AppUtils.hoursBetween(new Date(), lastListTimeStamp);
        // Refreshes when 5 or more hours have passed, or when the difference is negative because
        // the stored time is later than now.
        if (diff >= 5 || diff < 0)
            showRefreshing();
    }
}
