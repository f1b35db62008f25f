/*
 * Drives a brand and location picker. Clicks on three rows go straight to BrandView. loadLocations
 * and loadBrandsAtLocation each show loading, send a request through SubmitBillRepository with
 * this presenter as the SubmitBillCallback, and turn the reply into a BrandView call. Both
 * requests share one error callback, so the brandsRequest flag, set just before each request,
 * decides whether an error is reported as a brand failure or a location failure. A brand reply
 * marked Success replaces every cached ShopBrandsData record before the view gets the list.
 */
package com.mimevik.inloyal.shop.mvp;

import android.content.Context;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.ShopBrandsData;
import com.mimevik.inloyal.shop.data.BrandsResponse;
import com.mimevik.inloyal.submitbill.mvp.form.SubmitBillCallback;
import com.mimevik.inloyal.submitbill.mvp.form.SubmitBillRepository;
import com.mimevik.inloyal.submitbill.data.SubmitBillBrandResponse;
import com.mimevik.inloyal.submitbill.data.LocationsResponse;

import java.util.ArrayList;
import java.util.List;

public class BrandPresenter implements View.OnClickListener, SubmitBillCallback{

    BrandView view;
    Context context;
    /**
     * True when the last request sent was for brands, false when it was for locations. If a
     * location request and a brand request overlap, an error from either is reported as a failure
     * of whichever was sent last.
     */
    private boolean brandsRequest;

    public BrandPresenter(Context context, BrandView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Clicks on any view other than these three rows are ignored.
        int id = view.getId();
        switch (id){
            case R.id.ll_brand:
                this.view.onBrandClicked();
                break;
            case R.id.ll_location:
                this.view.onLocationClicked();
                break;
            case R.id.ll_merchant_list:
                this.view.onMerchantListClicked();
                break;
        }
    }

    public void loadLocations(String consumer_id, String merchantId){
        view.showLoading();
        brandsRequest = false;
        new SubmitBillRepository().fetchLocations(context, consumer_id, merchantId, this);
    }
    private void loadLocationResponse(LocationsResponse response){
        // The status match ignores case, so "success" or "SUCCESS" also count as success. Any
        // other status sends its description to the view as a location failure.
        if (response.getStatus().equalsIgnoreCase("Success")){
            view.onLocationsLoaded(response.getResponse());
        } else {
            view.onLocationLoadFailed(response.getStatusDescription());
        }
    }

    @Override
    public void onLocationsLoaded(LocationsResponse response) {
        // Loading is hidden before the status is checked, so it is hidden on success and on
        // failure alike.
        view.hideLoading();
        loadLocationResponse(response);
    }

    @Override
    public void onBrandsLoaded(SubmitBillBrandResponse response) {

    }

    @Override
    public void onValidateSuccess(String response) {

    }

    @Override
    public void onSubmitSuccess(String response) {

    }

    @Override
    public void onError(String error) {
        view.hideLoading();
        // onError does not say which request failed, so this flag is the only way to pick between
        // the brand and location failure methods.
        if (brandsRequest) {
            view.onBrandLoadFailed(error);
        } else {
            view.onLocationLoadFailed(error);
        }
    }

    public void loadBrandsAtLocation(String consumer_id, String merchant_id, String location_id){
        view.showLoading();
        brandsRequest = true;
        new SubmitBillRepository().fetchShopBrands(context, consumer_id, merchant_id, location_id, this);
    }

    @Override
    public void onBrandShopsLoaded(BrandsResponse response){
        view.hideLoading();
        loadBrandResponse(response);
    }

    private void loadBrandResponse(BrandsResponse response){
        if (response.getStatus().equalsIgnoreCase("Success")){
            RealmDatabase database = RealmDatabase.getInstance(context);
            List<ShopBrandsData> shopBrandsDataList = new ArrayList<>();
            // The objects from the response are changed in place. The list later given to
            // onBrandsLoaded carries the suffixed ids too, so id "12" with merchant "7" shows as
            // "12_7".
            for (int i = 0; i < response.getBrands().size(); i++) {
                com.mimevik.inloyal.database.model.ShopBrandsData brands = response.getBrands().get(i);
                ShopBrandsData shopBrandsData = new ShopBrandsData();
                // Brand ids are made unique per merchant before they are cached
                brands.setId(brands.getId() + "_" + brands.getMerchantId());
                shopBrandsDataList.add(brands);
            }
            // deleteAll runs before saveRecords, so afterwards the cache holds only the brands
            // from this reply. A Success reply with an empty brand list leaves the cache empty.
            database.deleteAll(ShopBrandsData.class);
            database.saveRecords(shopBrandsDataList);
            view.onBrandsLoaded(response.getBrands());
        } else {
            view.onBrandLoadFailed(response.getStatusDescription());
        }
    }
}
