/*
 * Decides which screen to open when the app starts. onCreate reads notification or deep-link
 * extras into fields. For a logged-in user it then calls fetchNewOffersCount, whose callback
 * refreshes stored card balances and tiers before calling navigateNext; a logged-out user goes
 * straight to navigateNext. navigateNext opens the home screen (passing the offer flag, update
 * info and notification fields), the add-merchant screen when no cards are added, the tutorial on
 * first run, or login. Each of these branches calls finish, so the splash is not left on the back
 * stack.
 */
package com.mimevik.inloyal.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.home_screen.NetworkHomeScreen;
import com.mimevik.inloyal.home_screen.model.HomeScreenResponse;
import com.mimevik.inloyal.login.ui.LoginActivity;
import com.mimevik.inloyal.mypocket.model.MerchantBalance;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.network.ApiClient;

import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    RealmDatabase database;
    private Context context;
    /**
     * Only a successful response with a positive count sets this to true, so it stays false on
     * failure or when there is no body.
     */
    private boolean hasNewOffers = false;
    private String notificationTag = "";
    private String offerId = "";
    private String merchantId = "";
    /**
     * Filled from the server response in the offers callback; navigateNext turns a null updateTag
     * into "" before passing it on.
     */
    private String updateTag = "", updateMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        database = RealmDatabase.getInstance(context);
        // Cleared on every launch, before any navigation happens.
        PrefUtils.putBoolean(this, "is_dashboard", false);
        Bundle extras = getIntent().getExtras();
        // Two extra layouts are accepted: a nested "NotificationData" bundle with
        // merchant_data_id, notification_tag and offer_id, or flat extras named merchant_id,
        // deep_link and id.
        if (extras != null) {
            Bundle notificationdata = extras.getBundle("NotificationData");
            if (notificationdata != null) {
                merchantId = notificationdata.getString("merchant_data_id");
                notificationTag = notificationdata.getString("notification_tag");
                offerId = notificationdata.getString("offer_id");
            } else {
                merchantId = extras.getString("merchant_id");
                notificationTag = extras.getString("deep_link");
                offerId = extras.getString("id");
            }
            // A null tag means there is no target, so the merchant id is blanked too and the home
            // screen gets empty strings; offerId is kept as it was read and may be null.
            if (notificationTag == null) {
                notificationTag = "";
                merchantId = "";
            }
        }

        AnalyticsHelper.trackEvent(this, "UserOpensApp");

        // The login flag decides whether a network round trip happens before navigation.
        if (PrefUtils.getBoolean(this, "is_login", false)) {
            fetchNewOffersCount();
        } else {
            navigateNext(hasNewOffers);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces what getIntent returns; the extras parsing in onCreate does not run again for
        // this intent.
        setIntent(intent);
        Log.d("intent", intent.toString());
    }

    private void fetchNewOffersCount() {
        NetworkHomeScreen api = ApiClient.getRetrofit(context).create(NetworkHomeScreen.class);
        // Reads the stored value for the global offer category, or "0" if none is stored, and
        // sends it as the category parameter.
        String categoryId = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_OFFER_GLOBAL.categoryId, "0");
        String merchantIds = "";
        // Builds a comma-terminated list of the added cards' merchant ids, e.g. ids 12 and 40 give
        // "12,40,"; with no cards it stays "".
        RealmResults<MembershipCardData> results = database.getAddedCards(MembershipCardData.class, "1");
        for (int i = 0; i < results.size(); i++) {
            merchantIds = merchantIds + results.get(i).getMerchantId() + ",";
        }
        Call<HomeScreenResponse> call = api.getNewOffersCount(merchantIds, TokenManager.getInstance(context).getCustomerToken(), categoryId, AppUtils.getAppVersionName(context), "1");
        call.enqueue(new Callback<HomeScreenResponse>() {
            @Override
            public void onResponse(Call<HomeScreenResponse> call, Response<HomeScreenResponse> response) {
                AppUtils.hideLoading();
                HomeScreenResponse homeScreenResponse = response.body();
                if (homeScreenResponse != null) {
                    if (homeScreenResponse.getStatus().equals("Success")) {
                        // An empty count is skipped before parsing; "3" sets the flag, while "0"
                        // leaves it false.
                        if (!homeScreenResponse.getData().getNewOfferCount().equals("") && Integer.parseInt(homeScreenResponse.getData().getNewOfferCount()) > 0) {
                            hasNewOffers = true;
                        }
                        int size = homeScreenResponse.getData().getMerchantBalances().size();
                        for (int i = 0; i < size; i++) {
                            MerchantBalance merchantBalance = homeScreenResponse.getData().getMerchantBalances().get(i);
                            String merchantId = merchantBalance.getMerchantId();
                            MembershipCardData membershipCardData = DatabaseSync.getMembershipCard(merchantId, SplashActivity.this);
                            // Both balances are parsed as floats, e.g. server "120.5" against
                            // stored "100" fires PointsEarned. The comparison must run before
                            // updateMembershipBalance, or the stored value would already equal the
                            // server value.
                            if (Float.valueOf(merchantBalance.getCurrentPointsBalance()) > Float.valueOf(membershipCardData.getCurrentPointsBalance())) {
                                trackPointsEarned(membershipCardData.getMerchantName());
                            }
                            database.updateMembershipBalance(merchantId, merchantBalance.getCurrentPointsBalance(), merchantBalance.getIsValid());
                            // The tier is stored under a key made per merchant, e.g. merchant 12
                            // uses "current_tier12".
                            PrefUtils.putString(context, "current_tier" + merchantId, merchantBalance.getCurrentTierId());
                        }
                    }
                    // Update info is read whenever a body exists, even when the status is not
                    // "Success".
                    updateTag = homeScreenResponse.getData().getUpdateTag();
                    updateMessage = homeScreenResponse.getData().getUpdateMessage();
                }
                // Navigation continues whatever the status was, using whatever flags were set
                // above.
                navigateNext(hasNewOffers);
            }

            @Override
            public void onFailure(Call<HomeScreenResponse> call, Throwable t) {
                AppUtils.hideLoading();
                // On a transport failure nothing is refreshed, and navigation proceeds with
                // hasNewOffers still false.
                navigateNext(hasNewOffers);
            }
        });
    }

    private void trackPointsEarned(String merchantName) {

        AnalyticsHelper.trackMerchantEvent(this, "PointsEarned", merchantName);

    }

    void navigateNext(boolean isOfferTag) {
        if (PrefUtils.getBoolean(this, "is_login", false)) {
            DatabaseSync.saveCustomerId(getApplicationContext());
            if (updateTag == null) {
                updateTag = "";
            }
            RealmResults<MembershipCardData> results = database.getAddedCards(MembershipCardData.class, "1");
            // At least one added card leads to the home screen; with none, the user is sent to add
            // a merchant.
            if ((results).size() >= 1) {
                Intent intent = new Intent(context, HomeScreenActivity.class);
                intent.putExtra("is_offer_tag", isOfferTag);
                intent.putExtra("is_update_tag", updateTag);
                intent.putExtra("is_update_message", updateMessage);
                intent.putExtra("notification_tag", notificationTag);
                intent.putExtra("merchant_data_id", merchantId);
                intent.putExtra("offer_id", offerId);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, AddMerchantActivity.class);
                // Tells AddMerchantActivity to show its back icon.
                intent.putExtra("back_icon", true);
                startActivity(intent);
                finish();
            }
        } else {
            // The flag defaults to true and is cleared before the tutorial opens, so the tutorial
            // and the download event happen only once per install.
            if (PrefUtils.getBoolean(context, "is_first_time", true)) {
                AnalyticsHelper.trackEvent(this, "UserDownloadedApp");
                PrefUtils.putBoolean(context, "is_first_time", false);
                Intent intent = new Intent(context, ViewPagerActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }
}
