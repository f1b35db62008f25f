/*
 * Connects a store-locator screen to StoreLocatorService. searchStores shows loading and starts
 * the fetch with this presenter as callback; the callbacks hide loading and pass the store list or
 * an error text to the view. It also forwards pull-to-refresh and taps on the city field to the
 * view.
 */
package com.mimevik.inloyal.store_locator.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.store_locator.data.StoreLocatorResponse;
import com.mimevik.inloyal.utils.AppUtils;

public class StoreLocatorPresenter implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, StoreLocatorCallback {

    StoreLocatorView view;
    Context context;

    public StoreLocatorPresenter(Context context, StoreLocatorView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onLocationsLoaded(StoreLocatorResponse response) {
        AppUtils.hideLoading();
        showResult(response);
    }

    public void searchStores(String appID,String cityID,String onlineStore){
        view.showLoading();
        new StoreLocatorService().fetchStoreLocations(context, appID, cityID, onlineStore, this);
    }

    private void showResult(StoreLocatorResponse response){
        // Any status other than "Success" (ignoring case) is shown as an error using the
        // response's status description.
        if (response.getStatus().equalsIgnoreCase("Success")) {
            view.showStoreList(response.getResponse());
        }else{
            view.showError(response.getStatusDescription());
        }
    }

    @Override
    public void onLocationsError(String error) {
        AppUtils.hideLoading();
        view.showError(error);
    }

    @Override
    public void onRefresh() {
        view.reloadStores();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.edt_city_list){
            this.view.openCityPicker();
        }
    }
}
