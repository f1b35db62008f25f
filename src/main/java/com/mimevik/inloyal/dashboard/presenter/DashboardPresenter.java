/*
 * Turns dashboard input into view calls and network requests, and routes the results back to the
 * view. Grid taps are dispatched by the tapped cell's label text, and button clicks by view id.
 * Each fetch method creates a new OfferApi or MyPocketRepository and passes this presenter as the
 * callback. The callbacks hide the progress indicator, then either hand data to DashboardView or
 * show an error. A response counts as successful only when its status equals "Success" exactly.
 */
package com.mimevik.inloyal.dashboard.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.dashboard.model.DashboardResponse;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.mypocket.model.MerchantBalanceResponse;
import com.mimevik.inloyal.mypocket.presenter.MyPocketCallback;
import com.mimevik.inloyal.mypocket.presenter.MyPocketRepository;
import com.mimevik.inloyal.offer.data.ApiResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;
import com.mimevik.inloyal.offer.presenter.OfferApi;
import com.mimevik.inloyal.offer.presenter.OfferCallback;

/**
 * {@link DashboardPresenter} is a presenter class
 * which holds the logics of dashboard module.
 */
public class DashboardPresenter implements View.OnClickListener, AdapterView.OnItemClickListener, DashboardListener, MyPocketCallback, OfferCallback {

    /**
     * The screen that every result is sent to. Listener parameters that are also called view
     * shadow this field, which is why those methods write this.view.
     */
    DashboardView view;
    Context context;

    public DashboardPresenter(Context context, DashboardView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Ignores the position and id and reads the label from txt_tab_name inside the tapped cell, so
     * it relies on the adapter's layout. Labels with no case do nothing when tapped, such as
     * "Transactions" and "Points Expiry", which the adapter gives icons.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        TextView buttonText = (TextView) view.findViewById(R.id.txt_tab_name);
        switch (buttonText.getText().toString()) {
            case "Submit Bill":
                this.view.openSubmitBill();
                break;
            case "Shop":
                this.view.openShop();
                break;
            // The "Points" label opens the transactions screen.
            case "Points":
                this.view.openTransactions();
                break;
            case "Membership":
                this.view.openMembership();
                break;
            case "Store Locator":
                this.view.openStoreLocator();
                break;
            case "Feedback":
                this.view.openFeedback();
                break;

            case "Contact Us":
                this.view.openContactUs();
                break;
            case "More":
                this.view.openMore();
                break;
            case "Facebook":
                this.view.openFacebook();
                break;
            case "Twitter":
               this.view.openTwitter();
                break;
            case "Delete this Card":
                this.view.onDeleteCardClicked();
                break;
            case "FAQs":
                this.view.openFaq();
                break;
            case "Terms of Use":
                this.view.openTermsOfUse();
                break;
            case "Refer & Earn":
                this.view.openReferral();
                break;
       }
    }

    /**
     * Shows no progress itself and passes this presenter as the callback to a new OfferApi.
     */
    public void fetchOfferDetails(String offerId) {
        OfferApi api = new OfferApi();
        api.fetchOfferDetails(context, offerId, this);
    }
    public void fetchOffers(String customerId, String merchantId, String offerId, String
            pocketCardId) {
        OfferApi api = new OfferApi();
        api.fetchOffers(context, customerId, merchantId, offerId, pocketCardId, "", this);
    }

    @Override
    public void onError(String error) {
        view.hideProgress();
        view.onOffersFailed(error);
    }


    @Override
    public void onOffersLoaded(OffersResponse response) {
        view.hideProgress();
        // Case-sensitive comparison: a status such as "success" takes the failure branch and shows
        // the server's description.
        if (response.getStatus().equals("Success")) {
            view.onOffersLoaded(response);
        } else {
            view.onOffersFailed(response.getStatusDescription());
        }
    }

    /**
     * {@link #fetchNotificationCount} requests the notification count
     * through the pocket repository; the result arrives in this presenter.
     */
    public void fetchNotificationCount(String customerId, String authToken, String loyaltyId) {
        MyPocketRepository respository = new MyPocketRepository();
        respository.fetchNotificationCount(context, customerId, authToken, loyaltyId, this);
    }


    public void fetchPocketCard(String loyaltyId, String customerid) {
        // Progress is shown before the request; both points callbacks below hide it.
        view.showProgress();
        MyPocketRepository respository = new MyPocketRepository();
        respository.fetchMerchantPoints(loyaltyId, customerid, this, context);
    }

    @Override
    public void onDashboardLoaded(ApiResponse dashboardResponse) {
        view.hideProgress();
        if (dashboardResponse.getStatus().equals("Success")) {
            // On success the offer details, which must be present, are stored before the view
            // opens them.
            RealmDatabase.getInstance(context).updateOfferDetails(dashboardResponse.getResponse().getOfferDetails(), "id");
            view.openOfferDetails();
        } else {
            view.showError(dashboardResponse.getStatusDescription());
        }


    }

    /**
     * Retry shows the progress indicator before starting the pending-bill upload. Clicks on any
     * other view id are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                this.view.showProgress();
                this.view.uploadPendingBills();
                break;
            case R.id.txt_get_point:
                this.view.onRefreshPoints();
                break;
        }
    }


    @Override
    public void onDashboardLoaded(MerchantBalanceResponse pointResponse) {
        view.hideProgress();
        // A null response is dropped silently; the progress indicator is already hidden.
        if (pointResponse != null) {
            if (pointResponse.getStatus().equals("Success")) {
                view.onTiersUpdated(pointResponse.getMerchantBalances());

            } else {
                view.showError(pointResponse.getStatusDescription());
            }
        }
    }

    @Override
    public void onPointsError(String error) {
        view.hideProgress();
    }

    @Override
    public void onDashboardLoaded(DashboardResponse response) {
        if (response != null) {
            if (response.getStatus().equals("Success")) {
                // The count arrives as text and is parsed, for example "3" to 3. A null or
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                view.setNotificationCount(Integer.parseInt(response.getResponse().getPushNotificationCount()));

            }
        }
    }

    @Override
    public void onDashboardError(String error) {

    }

    @Override
    public void onOtherPointsLoaded(MerchantBalanceResponse pointResponse,String merchantId) {
        view.hideProgress();
        if (pointResponse != null) {
            if (pointResponse.getStatus().equals("Success")) {
                view.onTiersUpdated(pointResponse.getMerchantBalances());

            } else {
                // status code 201 carries a message of its own
                if(pointResponse.getStatusCode()==201){
                    view.onMerchantUpdateRequired(pointResponse.getStatusDescription());
                } else {
                    // Other failure codes show a fixed string resource instead of the server's
                    // description.
                    view.showError(context.getString(R.string.other_merchant_get_point_failure));
                }
            }
        }
    }

    @Override
    public void onOtherPointsError(String error,String merchantId) {
        // The error text goes to the view unchanged.
        view.hideProgress();
        view.showError(error);
    }


    /**
     * {@link #loadPocketCardDetails} shows the progress
     * and requests the points of another merchant.
     */
    public void loadPocketCardDetails(String customerId, String merchantId, String loyaltyId, String authToken) {
        view.showProgress();
        MyPocketRepository respository = new MyPocketRepository();
        respository.fetchOtherMerchantPoints(customerId, merchantId, loyaltyId, authToken, this, context);
    }


}
