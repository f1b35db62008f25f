/*
 * Screen side of the brand and location picker. BrandPresenter calls these methods to toggle the
 * loading indicator, forward row clicks, and deliver loaded locations or brands or their failure
 * messages.
 */
package com.mimevik.inloyal.shop.mvp;

import com.mimevik.inloyal.database.model.ShopBrandsData;
import com.mimevik.inloyal.database.model.SubmitBillLocation;

import java.util.List;

/**
 * onBrandsLoaded receives brands whose ids already carry "_" plus the merchant id.
 */
public interface BrandView {

    void showLoading();
    void hideLoading();
    void onBrandClicked();
    void onLocationClicked();
    void onMerchantListClicked();
    void onLocationsLoaded(List<SubmitBillLocation> locations);
    void onBrandsLoaded(List<ShopBrandsData> brands);
    void onLocationLoadFailed(String error);
    void onBrandLoadFailed(String error);


}
