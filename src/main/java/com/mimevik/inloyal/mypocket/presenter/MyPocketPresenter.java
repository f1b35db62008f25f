/*
 * Presenter for the wallet screen. It maps clicks and pull-to-refresh onto view actions and starts
 * network loads through MyPocketRepository. It then receives the asynchronous results through the
 * SignUpResultCallback and MyPocketCallback methods it implements, and turns them into
 * MyPocketView calls. Each load builds a fresh repository, so the presenter keeps no request
 * state; its only state is the view and context given to the constructor.
 */
package com.mimevik.inloyal.mypocket.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.login.model.LoginApiResponse;
import com.mimevik.inloyal.login.signup.SignUpResultCallback;
import com.mimevik.inloyal.mypocket.model.MerchantBalanceResponse;
import com.mimevik.inloyal.mypocket.model.StatusResponse;

public class MyPocketPresenter implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,SignUpResultCallback,MyPocketCallback {
    MyPocketView view;
    Context context;
    public MyPocketPresenter(MyPocketView view, Context context)
    {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the view field, hence this.view below; ids other than the two
        // cases do nothing.
        switch (view.getId()) {
            case R.id.fab_add_a_card:
                this.view.openAddCard();
                break;
            case R.id.img_close:
                this.view.closeScreen();
                break;

        }
    }

    public void loadMerchantsList(String userId) {
        MyPocketRepository repository = new MyPocketRepository();
        repository.fetchMerchantsList(userId,this,context);
    }

    @Override
    public void onRefresh() {
        // Refresh does not fetch here; it hands control to the view's reloadData.
        view.reloadData();
    }


    @Override
    public void onWalletReceived(StatusResponse walletDetailsResponse) {
        // Only an exact, case-sensitive "Success" counts; any other status shows the server's
        // description as an error.
        if(walletDetailsResponse.getStatus().equals("Success")){

            // A successful status with no inner payload is shown as a server problem. Otherwise
            // the payload is saved through DatabaseSync before the success message, so the data is
            // stored first.
            if(walletDetailsResponse.getResponse().getResponse()!=null) {
                DatabaseSync.saveLoginData(context, walletDetailsResponse.getResponse().getResponse());
                view.showSuccess(walletDetailsResponse.getStatusDescription());
            }
            else
                view.showError(context.getResources().getString(R.string.server_prob));
        }else{
            view.showError(walletDetailsResponse.getStatusDescription());
        }
    }

    @Override
    public void onSignUpError(String errorDecscription) {
        view.showError(errorDecscription);
    }

    public void loadMerchantPoints(String id, String merchantsId) {

        MyPocketRepository repository = new MyPocketRepository();
        repository.fetchMerchantPoints(id,merchantsId,this,context);
    }

    public void loadOtherMerchantPoints(String id, String merchantsId,String loyaltyId,String isLoyalCrawlingNeeded) {

        MyPocketRepository repository = new MyPocketRepository();
        repository.fetchOtherMerchantPoints(id,merchantsId,loyaltyId,isLoyalCrawlingNeeded,this,context);
    }

    @Override
    public void onDashboardLoaded(MerchantBalanceResponse dashboardResponse) {
        // The repository forwards only non-null bodies; a null here would produce no view call at
        // all.
        if(dashboardResponse!=null) {
            if (dashboardResponse.getStatus().equals("Success")) {
                view.showMerchants(dashboardResponse.getMerchantBalances());
            } else {
                view.showError(dashboardResponse.getStatusDescription());
            }
        }
    }

    @Override
    public void onOtherPointsLoaded(MerchantBalanceResponse dashboardResponse,String merchantId) {
        if(dashboardResponse!=null) {
            if (dashboardResponse.getStatus().equals("Success")) {
                view.showMerchants(dashboardResponse.getMerchantBalances());
            } else {
                // A failed status with code 201 asks the user about loyalty for that merchant; any
                // other code shows an error tied to the merchant id.
                if (dashboardResponse.getStatusCode() == 201) {
                    view.showLoyaltyPrompt(dashboardResponse.getStatusDescription(), merchantId);
                } else {
                    view.showMerchantError(dashboardResponse.getStatusDescription(), merchantId);
                }
            }
        }

    }


    @Override
    public void onOtherPointsError(String errorDecscription,String merchantId) {
        // The merchant id is dropped, and the message goes to the general error display.
        view.showError(errorDecscription);
    }

    /**
     * Required by SignUpResultCallback; no action is taken.
     */
    @Override
    public void onSignUpResponse(LoginApiResponse loginAPIResponse) {

    }

    @Override
    public void onPointsError(String errorDecscription) {
        view.showError(errorDecscription);
    }
}
