/*
 * Hosts the main screen, a four-tab pager whose tab views, icons and toolbar titles stay in step
 * through arrays indexed by tab position. onCreate builds the pager and custom tabs, adds a
 * selection listener, and registers the push token. It then reads launch extras to flag new
 * offers, route to a notification target or offer an update, and finally fetches the notification
 * badge count. The same routing method serves both the launch extras and results returned for
 * request code 1002. Leaving the screen takes two back presses within two seconds.
 */
package com.mimevik.inloyal.home_screen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.dashboard.model.DashboardResponse;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.membership.MembershipActivity;
import com.mimevik.inloyal.more.model.StatusInfo;
import com.mimevik.inloyal.more.ui.MoreFragment;
import com.mimevik.inloyal.mypocket.MyPocketFragment;
import com.mimevik.inloyal.mypocket.network.NetworkMyPocket;
import com.mimevik.inloyal.notification.data.NotificationData;
import com.mimevik.inloyal.offer.OfferDetailsActivity;
import com.mimevik.inloyal.offer.OffersFragment;
import com.mimevik.inloyal.shop.ShopActivity;
import com.mimevik.inloyal.shop.ShopDetailsActivity;
import com.mimevik.inloyal.shop.ShopFragment;
import com.mimevik.inloyal.signup.adapter.TabPagerAdapter;
import com.mimevik.inloyal.submitbill.SubmitBillActivity;
import com.mimevik.inloyal.transaction.TransactionActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PermissionUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeScreenActivity extends ToolbarActivity {

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * All three arrays are indexed by tab position, so each must keep four entries in the same
     * order as the fragments added in setupViewPager; the tab listener swaps unselectedIcons[i]
     * and selectedIcons[i].
     */
    private int[] unselectedIcons = { R.drawable.pocket, R.drawable.offer, R.drawable.shopmenu, R.drawable.more};
    private int[] selectedIcons = {R.drawable.pocket_a, R.drawable.offer_a, R.drawable.shop_a, R.drawable.more_a};
    private String[] tabTitles = {"My Pocket","Offers","Shop","More"};
    /**
     * Set by the first back press and cleared by the second press or by a callback 2000 ms later.
     */
    private boolean backPressedOnce = false;
    public boolean isVisible;
    /**
     * Assigned in onCreate before loadNotificationCount and registerDeviceToken run, because both
     * read it for Realm, Retrofit and preferences.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        AnalyticsHelper.trackScreen(this,"MyPocket",HomeScreenActivity.class.getName());
        AnalyticsHelper.syncUserProfile(this);
        // Binding must happen before tabLayout, viewPager or the toolbar views are touched below,
        // since the generated binder fills those fields.
        ButterKnife.bind(this);
        context=this;

        // The adapter has to be set before setupWithViewPager, which creates one tab per page, and
        // setupTabs then gives each of those tabs its custom view, so these three calls must stay
        // in this order.
        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);
        imgBack.setImageResource(R.drawable.logo_small);
        setupTabs();
        tvTitle.setText("My Pocket");
        setNotificationVisible(true);

        /*
        * implementing tab Selection Listener
        * */
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager){

            // Calling super moves the pager to the tapped tab. The rest of the method restyles the
            // tab's custom view, which setupTabs must already have set, or getCustomView returns
            // null.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                CharSequence tabtext= ((TextView)tab.getCustomView().findViewById(R.id.tab_text)).getText();

                // Tabs are told apart by their label text, so the filter shows only when the label
                // equals the dash_shop string.
                if(tabtext.equals(getResources().getString(R.string.dash_shop))){
                    setFilterVisible(true);
                }else{
                    setFilterVisible(false);
                }
                AppUtils.hideKeyboard(HomeScreenActivity.this);
                ((ImageView)tab.getCustomView().findViewById(R.id.tab_indicator)).setImageResource(selectedIcons[tab.getPosition()]);
                ((TextView)tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(HomeScreenActivity.this,R.color.colorPrimary));
                // The toolbar title follows the position, for example position 2 shows "Shop".
                tvTitle.setText(tabTitles[tab.getPosition()]);
                // Selecting the offers tab hides the new-offers marker that onCreate may have
                // shown from the is_offer_tag extra.
                if((((TextView)tab.getCustomView().findViewById(R.id.tab_text)).getText().equals(getResources().getString(R.string.icon_offer)))){
                    tab.getCustomView().findViewById(R.id.tv_new_offers_indicator).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the styling from onTabSelected, restoring the unselected icon and grey
                // text for the tab being left.
                super.onTabUnselected(tab);
                ((ImageView)tab.getCustomView().findViewById(R.id.tab_indicator)).setImageResource(unselectedIcons[tab.getPosition()]);
                ((TextView)tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(HomeScreenActivity.this,R.color.dark_slate_gray));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);

            }
        });

       registerDeviceToken();

        Bundle dataBundle = getIntent().getExtras();
        if(dataBundle != null){
            // Tab 1 is Offers; its marker stays visible until that tab is selected.
            if(dataBundle.getBoolean("is_offer_tag"))
            tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_new_offers_indicator).setVisibility(View.VISIBLE);
            // A non-empty notification_tag routes straight to its screen or tab, using
            // merchant_data_id as the data id and offer_id as the extra data.
            if(!dataBundle.getString("notification_tag").equals("")){
                openNotificationTarget( dataBundle.getString("merchant_data_id"),dataBundle.getString("notification_tag"),dataBundle.getString("offer_id"));
            }
            // The is_update_tag value is passed as the mandatory flag, so "No" gives the dialog a
            // dismiss button.
            if(!dataBundle.getString("is_update_tag").equalsIgnoreCase("")){
                showUpdateDialog(dataBundle.getString("is_update_tag"),dataBundle.getString("is_update_message"));

            }

        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        loadNotificationCount();

        // Location prediction starts here only when permission is already held; onActivityResult
        // also starts it when request 503 returns RESULT_OK.
        if(PermissionUtils.checkLocationPermission(this)) {

           AnalyticsHelper.predictLocation();

        }

    }

    /**
     * Sends the id of the first stored notification and the merchant ids of added cards to the
     * server, then puts the returned pending count on the bell badge.
     */
    void loadNotificationCount() {


        // These defaults are what gets sent when nothing is stored locally: notification id "0"
        // and a merchant list that is just "0,".
        String notificationId = "0",merchantId="0,";
        RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
        RealmResults<NotificationData> localNotificationList = realmDatabase.getNotifications();
        if (localNotificationList != null && localNotificationList.size() != 0) {
            notificationId = localNotificationList.get(0).getId();
        }


        RealmResults<MembershipCardData> membershipCardResults = realmDatabase.getAddedCards(MembershipCardData.class,"1");
        // Each card appends its merchant id and a comma; with cards for merchants 5 and 9 the
        // parameter becomes "0,5,9,".
        for ( int i = 0; i < membershipCardResults.size(); i++)
            merchantId = merchantId+membershipCardResults.get(i).getMerchantId()+",";

        ApiClient.getRetrofit(context).create(NetworkMyPocket.class).getNotificationCount(
                TokenManager.getInstance(context).getCustomerToken(),
                merchantId,
                notificationId,
                "1"
        ).enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                DashboardResponse dashboardResponse = response.body();
                // Only a body whose status is exactly "Success" updates the badge; a null body or
                // any other status leaves the badge as it was.
                if (dashboardResponse != null && dashboardResponse.getStatus().equals("Success")) {
                   // The count arrives as a string, so "3" becomes badge value 3.
                   setNotificationBadgeCount(Integer.parseInt(dashboardResponse.getResponse().getPushNotificationCount()));
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // A network failure sets the badge to zero rather than keeping an earlier value.
                setNotificationBadgeCount(0);
            }
        });
    }



    /**
     * Builds one tab's icon-and-label view; it is inflated without a parent and is attached by
     * setCustomView in setupTabs.
     */
    public View createTabView(int position){
        View v = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);

        ((TextView)v.findViewById(R.id.tab_text)).setText(tabTitles[position]);

        ImageView img = (ImageView) v.findViewById(R.id.tab_indicator);

        // the first tab starts out selected
        if(position!=0) {
            img.setImageResource(unselectedIcons[position]);
        }
        else {

            img.setImageResource(selectedIcons[position]);
        }
        return v;
    }

    private void setupTabs() {
        // The tab count comes from the adapter's four pages. The selection listener is added only
        // after this runs, so tab 0's selected icon and primary-colour text are applied here
        // directly.
        for(int i=0;i<tabLayout.getTabCount();i++){

            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }

        ((TextView)tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(HomeScreenActivity.this,R.color.colorPrimary));

    }

    private void setupViewPager(ViewPager viewPager) {

        // Pages are added in tabTitles order; openNotificationTarget depends on this order, using
        // page 1 for offers and page 2 for shop.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        //Fragment initialization from fragment list.

        adapter.addFragment(new MyPocketFragment(),tabTitles[0]);
        adapter.addFragment(new OffersFragment(),tabTitles[1]);
        adapter.addFragment(new ShopFragment(),tabTitles[2]);
        adapter.addFragment(new MoreFragment(),tabTitles[3]);

        viewPager.setAdapter(adapter);
    }

    /**
     * Opens the notification list and clears the badge at once, without waiting for the server.
     */
    @OnClick(R.id.hotlist_bell)
    void navigateToNotification() {
        openNotifications("0");
        setNotificationBadgeCount(0);
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is set leaves the screen; for example, presses at 0 ms and
        // 1500 ms exit.
        if (backPressedOnce) {
            backPressedOnce = false;
            super.onBackPressed();
        } else {
            // A first press only arms the flag and shows a hint, so presses at 0 ms and 2500 ms
            // each count as a first press.
            backPressedOnce = true;
            Snackbar
                    .make(viewPager, "Press back again to exit", Snackbar.LENGTH_SHORT)
                    .show();

            // The no-argument Handler posts to the main thread's looper, so the reset runs on the
            // UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Sends the Firebase token, together with the previously stored token, only when it differs
     * from the stored one. The new token is stored only after a successful server response, so a
     * failed call is retried on the next launch.
     */
    private void registerDeviceToken(){
        final String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            Log.d("Server_device_token",token);
            // An empty default makes the first run always differ, so the token is sent once and is
            // then skipped until Firebase issues a new one.
            if(!PrefUtils.getString(context,"device_tokrn","").equals(token)) {
                ApiClient.getRetrofit(context).create(NetworkMyPocket.class).updateDeviceToken(TokenManager.getInstance(context).getCustomerToken(), token, PrefUtils.getString(context, "device_tokrn", ""), "1")
                        .enqueue(new Callback<StatusInfo>() {
                            @Override
                            public void onResponse(Call<StatusInfo> call, Response<StatusInfo> response) {
                                Log.d("Server_device_token", token);
                                if (response.isSuccessful()) {
                                    PrefUtils.putString(context, "device_tokrn", token);
                                }
                            }

                            @Override
                            public void onFailure(Call<StatusInfo> call, Throwable t) {
                            }
                        });
            }
        }
    }

    private void openNotificationTarget(String dataId,String target,String customData) {
        Intent intent;
        // Targets not listed here, and MY_POCKET, leave the user on this screen.
        switch (target) {
            case "MERCHANT_SHOP":
                // A non-empty customData is treated as a merchant id and opens that merchant's
                // product details; without it the merchant's shop list opens.
                if(customData!=null && !customData.equals("")) {
                    intent = new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("product_merchant_id", customData);//merchant ID
                    intent.putExtra("product_id", "");
                    intent.putExtra("ProductFromNotification", true);
                    intent.putExtra("brand_id", "");//brand ID
                    intent.putExtra("merchant_data_id", dataId);
                    startActivity(intent);
                }else{
                     intent = new Intent(this, ShopActivity.class);
                    intent.putExtra("merchant_data_id", dataId);
                    startActivity(intent);
                }
                break;

            case "MERCHANT_OFFERS":

                 intent = new Intent(this, OfferDetailsActivity.class);
                intent.putExtra("merchant_data_id", dataId);
                intent.putExtra("offer_id", customData);//offer_id
                intent.putExtra("notification_tag", true);
                startActivity(intent);
                break;

            case "GLOBAL_OFFERS":

                // Offer and shop targets switch pages in place instead of starting a new activity.
                if(viewPager != null)
                    viewPager.setCurrentItem(1);

                break;

            case "GLOBAL_SHOP":

               if(viewPager != null)
                   viewPager.setCurrentItem(2);

                break;
            case "UPLOADED_BILLS":

                intent = new Intent(this, SubmitBillActivity.class);
                intent.putExtra("merchant_data_id", dataId);
                startActivity(intent);

                break;
            case "ORDERS":

                intent = new Intent(this, ShopActivity.class);
                intent.putExtra("merchant_data_id", dataId);
                startActivity(intent);
                break;

            case "TIERS":
                intent = new Intent(this, MembershipActivity.class);
                intent.putExtra("merchant_data_id", dataId);
                startActivity(intent);

                break;

            case "TRANSACTIONS":

                intent = new Intent(this, TransactionActivity.class);
                intent.putExtra("merchant_data_id", dataId);
                startActivity(intent);
                break;

            case "ADD_CARD":

                intent = new Intent(this, AddMerchantActivity.class);
                startActivity(intent);
                break;

            case "MY_POCKET":

                break;

            case "DASHBOARD":

                intent = new Intent(this, DashboardActivity.class);
                intent.putExtra("merchant_data_id", dataId);
                startActivity(intent);

                break;
        }
    }


    /**
     * The negative button is offered only when isMandatory equals "No", ignoring case; any other
     * value passes null.
     */
    private void showUpdateDialog( String isMandatory, final String message ) {

        String negative_btn = null;
        if(isMandatory.equalsIgnoreCase("No")){
            negative_btn = "No";
        }
        AlertDialogHelper.showDialog(
                context,
                "App update",
                message,
                getResources().getString(R.string.yes),
                negative_btn,
                new AlertDialogHelper.AlertDialogListener() {

                    @Override
                    public void onPositiveClick() {
                        final String appPackageName = getPackageName();
                        try {
                            // Tries the store app first and falls back to the web store page when
                            // no activity can handle the market URI.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }
        );

    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Request codes decide the action, and results that are not RESULT_OK are ignored.
        switch (requestCode) {
            case 503:
                if (responseCode == RESULT_OK) {

                    AnalyticsHelper.predictLocation();

                }
                break;

            case 1002:
                if (responseCode == RESULT_OK) {
                    // The returned deep_link extra acts as the routing target and custom_data as
                    // the extra data, as with a launch notification.
                    openNotificationTarget(intent.getStringExtra("merchant_data_id"),intent.getStringExtra("deep_link"),intent.getStringExtra("custom_data"));
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState ) {
        // Only the parent's state is saved; no tab or back-press state survives recreation.
        super.onSaveInstanceState(outState, outPersistentState);

    }
}
