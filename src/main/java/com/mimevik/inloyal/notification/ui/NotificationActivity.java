/*
 * Shows the customer's notifications from the local Realm store, then fetches fresh pages through
 * NotificationPresenter and merges them in. onCreate builds comma-separated merchant and
 * loyalty-program id lists, either for one merchant from the intent when the is_dashboard
 * preference is set or for all added cards. loadNotifications prunes old cached rows, shows the
 * rest and requests the first page. The presenter answers through showNotifications or showError,
 * where new rows are saved and the store re-queried. Scrolling requests the next page by the last
 * received id, and a tap marks the row read and follows its deep link.
 */
package com.mimevik.inloyal.notification.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.membership.MembershipActivity;
import com.mimevik.inloyal.notification.presenter.NotificationPresenter;
import com.mimevik.inloyal.notification.presenter.NotificationView;
import com.mimevik.inloyal.notification.adapter.NotificationListAdapter;
import com.mimevik.inloyal.notification.data.NotificationData;
import com.mimevik.inloyal.offer.OfferDetailsActivity;
import com.mimevik.inloyal.shop.ShopActivity;
import com.mimevik.inloyal.shop.ShopDetailsActivity;
import com.mimevik.inloyal.submitbill.SubmitBillActivity;
import com.mimevik.inloyal.transaction.TransactionActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends ToolbarActivity implements NotificationView {

    @BindView(R.id.recycler_view)RecyclerView mRecyclerView;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.txtNoDataFound) TextView txtNoDataFound;

    private NotificationPresenter presenter;

    /**
     * Holds only the most recent non-empty server page, not the whole list; its last element's id
     * is the cursor for the next page request.
     */
    ArrayList<NotificationData> notificationList;
    NotificationListAdapter adapter;
    /**
     * Realm query that backs the adapter; first set in loadNotifications from onCreate, then
     * replaced after each non-empty server page.
     */
    RealmResults<NotificationData> notificationResults;

    RealmDatabase database;

    /**
     * Comma-separated list sent as merchant_id; it starts as "0," and loadMerchantIds appends each
     * card's id plus a comma, so cards 5 and 7 give "0,5,7,".
     */
    private String merchantIds = "0,";
    /**
     * Built like merchantIds from the cards' loyalty program ids, or replaced by one card's id in
     * single-merchant mode.
     */
    private String loyaltyProgramIds = "0,";
    /**
     * Cleared when the server returns an empty page and set again by a non-empty page or a reload;
     * while false, scroll page requests are ignored.
     */
    private boolean canLoadMore = true;
    /**
     * Card for the merchant passed in the intent; stays null outside dashboard mode or when no
     * stored card matches.
     */
    private MembershipCardData membershipCard;

    Context context;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        context = this;
        database= RealmDatabase.getInstance(context);

        // In dashboard mode the screen is limited to the merchant in the intent extra; with no
        // extras both lists keep their "0," start and no card ids are added.
        if (PrefUtils.getBoolean(context,"is_dashboard",false)) {
            if (getIntent().getExtras() != null) {
                merchantIds = getIntent().getExtras().getString("merchant_data_id");
                membershipCard = DatabaseSync.getMembershipCard(merchantIds, this);
                //apply merchant color
                if (membershipCard != null) {
                    // A matched card replaces both lists with that one merchant id and its loyalty
                    // program id, with no trailing comma.
                    loyaltyProgramIds = membershipCard.getLoyaltyProgramId();
                    applyMembershipColor();
                } else {
                    // No stored card: the passed id gets a comma and all added cards follow, so
                    // extra "12" with cards 5 and 7 gives "12,5,7," and loyalty ids "0,5,7,".
                    merchantIds += ",";
                    loadMerchantIds();
                }
            }
        }
        else{
            loadMerchantIds();
        }

        // Created before the refresh listener and loadNotifications, which both call into it.
        presenter = new NotificationPresenter(this,context);

        // Must exist before any page request, because onPageRequested reads its last element.
        notificationList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        tvTitle.setText(getString(R.string.notification));

        // Swipe-to-refresh is handled by the presenter itself.
        swipeContainer.setOnRefreshListener(presenter);

        loadNotifications();

    }

    //append the merchant and loyalty program ids of all added cards
    private void loadMerchantIds() {

        // Uses the cards returned by getAddedCards with argument "1"; an empty result leaves both
        // lists at "0,".
        RealmResults<MembershipCardData> results = database.getAddedCards(MembershipCardData.class, "1");

        for (int i=0;i<results.size();i++){
            merchantIds+=results.get(i).getMerchantId()+",";
            loyaltyProgramIds+=results.get(i).getLoyaltyProgramId()+",";
        }
    }

    private void applyMembershipColor() {
        // The stored colour code has no '#', so one is prepended; Color.parseColor throws
        // IllegalArgumentException on a malformed code.
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this,membershipCard.getMembershipColorCode());
    }

    @Override
    public void showError(String message) {
        // Stops the spinner too, so a failed swipe refresh does not keep spinning.
        AlertDialogHelper.showAlert(context, getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null,null);
        stopRefreshing();
    }

    @Override
    public void showNotifications(List<NotificationData> notifications) {

        stopRefreshing();
        if (!notifications.isEmpty()){
            canLoadMore = true;
            RealmDatabase database= RealmDatabase.getInstance(context);

            int notificationSize = notifications.size();

            // Replaces rather than appends, so the list holds only this page and its last id
            // becomes the next page cursor.
            notificationList.clear();
            notificationList.addAll(notifications);

            // Saves only notifications whose id is not stored yet, so an existing row, including
            // state written by markNotificationRead, is left as is.
            for (int index=0;index<notificationSize;index++){
                NotificationData responseData =database.getFirstObject(NotificationData.class,"id",notifications.get(index).getId());
                if (responseData == null){
                    database.saveObject(notifications.get(index));
                }
            }

            // Re-queries the store instead of showing the page alone, so cached and new rows are
            // listed together, filtered by merchantIds in dashboard mode.
            if (PrefUtils.getBoolean(context,"is_dashboard",false))
                notificationResults = database.getNotificationsByMerchant(merchantIds);
            else notificationResults = database.getNotifications();

            // An adapter is built here only when the cache was empty at start and
            // loadNotifications skipped setupAdapter.
            if(adapter != null){
                adapter.setNotifications(notificationResults);
            }else {
                setupAdapter(notificationResults);
            }
        }else {
            // An empty page ends paging: later scroll requests are ignored and the load-more row
            // and its spinner are hidden.
            canLoadMore = false;
            if(adapter != null) {
                adapter.setShowLoadMore(false);
                adapter.hideLoadingBar();
            }
        }

        // Shows the empty message when there is nothing to list, and hides it otherwise.
        if (notificationResults.isEmpty()){
            txtNoDataFound.setVisibility(View.VISIBLE);
        } else {
            txtNoDataFound.setVisibility(View.GONE);
        }

    }

    @Override
    public void reloadData() {
        // Restarts paging with last_id "0"; notificationList is replaced only when that page
        // arrives.
        canLoadMore = true;
        presenter.loadNotifications(TokenManager.getInstance(context).getCustomerToken(),
                merchantIds,
                loyaltyProgramIds,
                "0");
    }

    public void loadNotifications() {

        RealmDatabase database= RealmDatabase.getInstance(context);

        if (PrefUtils.getBoolean(context,"is_dashboard",false))
            notificationResults = database.getNotificationsByMerchant(merchantIds);
        else notificationResults = database.getNotifications();

        int notificationSize = notificationResults.size();

        // Walks from the last index down so that, if the live results shrink after a delete, the
        // indexes still to visit point at the same rows.
        for (int index=notificationSize-1;index>=0;index--){
            NotificationData notificationData = notificationResults.get(index);

            // delete notifications that are too old from the database
            if (AppUtils.isOlderThan16Days(notificationData.getCreatedAt())){

                database.deleteByField(NotificationData.class,"id", notificationData.getId());
            }
        }

        // Cached rows show at once; with none, the adapter is built when the first non-empty
        // server page arrives.
        if (!notificationResults.isEmpty())
            setupAdapter(notificationResults);

        // The first server page (last_id "0") is requested every time, after the cached view is
        // shown.
        presenter.loadNotifications(TokenManager.getInstance(context).getCustomerToken(),
                merchantIds,
                loyaltyProgramIds,
                "0");
    }

    private void stopRefreshing() {
        if(swipeContainer.isRefreshing()){
            swipeContainer.setRefreshing(false);
        }
    }

    public void setupAdapter(List<NotificationData> notificationDataList) {

        // Each call builds a new adapter and listener; the listener reads canLoadMore and
        // notificationList when an event fires, not when it is created.
        adapter = new NotificationListAdapter(context, notificationDataList, new NotificationListAdapter.OnNotificationClickListener() {

            @Override public void onNotificationClick(NotificationData notificationData) {
                // Marks the row read before navigating; notifyDataSetChanged at the end redraws
                // it.
                RealmDatabase.getInstance(context).markNotificationRead(notificationData.getId());

                if ("MERCHANT_OFFERS".equals(notificationData.getDeepLinkScreen())||"GLOBAL_OFFERS".equals(notificationData.getDeepLinkScreen())||"MERCHANT_SHOP".equals(notificationData.getDeepLinkScreen())){
                    // For offer and shop links, an alert replaces navigation when an end date is
                    // set and isTodayOrPast returns false for it; with no end date the link opens
                    // directly.
                    if(notificationData.getOfferEndDate() != null && !AppUtils.isTodayOrPast(AppUtils.parseIsoDate(notificationData.getOfferEndDate()))) {
                        if ("MERCHANT_SHOP".equals(notificationData.getDeepLinkScreen())){
                            AlertDialogHelper.showAlert(context, null, "The product that you are trying to fetch is no longer available.", getResources().getString(R.string.button_ok), null,null);
                       }
                        else AlertDialogHelper.showAlert(context, null, "The offer that you are trying to fetch is no longer available.", getResources().getString(R.string.button_ok), null,null);
                    }
                    else{
                        openDeepLink (notificationData.getDeepLinkScreen(),
                                notificationData.getCustomData(),
                               notificationData.getMerchantId());
                    }
                }else openDeepLink (notificationData.getDeepLinkScreen(),
                        notificationData.getCustomData(),
                        notificationData.getMerchantId());

                adapter.notifyDataSetChanged();
            }

            // The page argument is unused; the cursor is the id of the last item of the latest
            // server page.
            @Override public void onPageRequested(String page) {
                if(canLoadMore){
                    if(adapter != null) {
                        adapter.setShowLoadMore(true);
                    }
                    // With no server page received yet, for example only cached rows on screen, no
                    // request is sent.
                    if(!notificationList.isEmpty()) {
                        NotificationData lastNotification = notificationList.get(notificationList.size() - 1);
                        presenter.loadNotifications(TokenManager.getInstance(context).getCustomerToken(),
                            merchantIds,
                            loyaltyProgramIds,
                            lastNotification.getId());
                    }
                }
            }
        });
        adapter.setShowLoadMore(false);
        mRecyclerView.setAdapter(adapter);
    }


    private void openDeepLink (String screen,String customData,String merchantId) {

        // A null screen makes the switch throw NullPointerException; an unknown screen name does
        // nothing and the activity stays open.
        switch (screen) {
            case "UPLOADED_BILLS":
                Intent intentSubmitBill = new Intent(NotificationActivity.this, SubmitBillActivity.class);
                intentSubmitBill.putExtra("merchant_data_id",merchantId);
                startActivity(intentSubmitBill);
                break;
            case "DASHBOARD":
                // merchantId must not be null here; the dashboard opens only outside dashboard
                // mode with a non-empty id, and this screen closes either way.
                if (!merchantId.equals("") && !PrefUtils.getBoolean(context,"is_dashboard",false)){
                    Intent intentDashboard = new Intent(NotificationActivity.this, DashboardActivity.class);
                    intentDashboard.putExtra("merchant_data_id",merchantId);
                    startActivity(intentDashboard);
                }
                finish();
                break;
            case "MERCHANT_OFFERS":
                if (customData != null){
                    Intent intentOffers = new Intent(NotificationActivity.this, OfferDetailsActivity.class);
                    intentOffers.putExtra("merchant_data_id",merchantId);
                    intentOffers.putExtra("offer_id", customData);
                    intentOffers.putExtra("notification_tag",true);
                    startActivity(intentOffers);
                }
                break;
            case "MERCHANT_SHOP":
                // A non-empty customData goes in as product_merchant_id with an empty product_id;
                // otherwise the merchant's shop list opens.
                if (customData != null && !customData.equals("")){
                    Intent intentViewProduct = new Intent(context, ShopDetailsActivity.class);
                    intentViewProduct.putExtra("product_merchant_id",customData);
                    intentViewProduct.putExtra("product_id","");
                    intentViewProduct.putExtra("ProductFromNotification",true);
                    intentViewProduct.putExtra("brand_id","");
                    intentViewProduct.putExtra("merchant_data_id",merchantId);
                    startActivity(intentViewProduct);
                }
                else {
                    Intent intentVisitShop = new Intent(NotificationActivity.this, ShopActivity.class);
                    intentVisitShop.putExtra("merchant_data_id",merchantId);
                    startActivity(intentVisitShop);
                }
                break;
            case "ORDERS":
                // An orders link opens the same ShopActivity as a shop link, with only the
                // merchant id.
                Intent intentOrders = new Intent(NotificationActivity.this, ShopActivity.class);
                intentOrders.putExtra("merchant_data_id",merchantId);
                startActivity(intentOrders);
                break;
            case "TIERS":
                Intent intentTiers = new Intent(NotificationActivity.this, MembershipActivity.class);
                intentTiers.putExtra("merchant_data_id", merchantId);
                startActivity(intentTiers);
                break;
            case "TRANSACTIONS":
                Intent intentTransactions = new Intent(NotificationActivity.this, TransactionActivity.class);
                intentTransactions.putExtra("merchant_data_id",merchantId);
                startActivity(intentTransactions);
                break;
            case "MY_POCKET":
                finish();
                break;
            case "GLOBAL_OFFERS":
                // Returns the link to the caller as a result with merchant id "0"; without
                // customData no result is set, but the screen still closes.
                if (customData!=null) {
                    Intent intentResult = new Intent();
                    intentResult.putExtra("merchant_data_id", "0");
                    intentResult.putExtra("deep_link", screen);
                    intentResult.putExtra("custom_data",customData);
                    setResult(Activity.RESULT_OK, intentResult);
                }
                finish();
                break;
            case "GLOBAL_SHOP":
                // Like GLOBAL_OFFERS but always sets the result, with no custom_data extra.
                Intent intentResult = new Intent();
                intentResult.putExtra("merchant_data_id", "0");
                intentResult.putExtra("deep_link", screen);
                setResult(Activity.RESULT_OK, intentResult);
                finish();
                break;
            case "ADD_CARD":
                // Opens the add-merchant screen and closes this one, so going back does not return
                // here.
                Intent intentAddCard = new Intent(NotificationActivity.this, AddMerchantActivity.class);
                startActivity(intentAddCard);
                finish();
                break;
        }
    }
}
