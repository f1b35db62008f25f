package com.mimevik.inloyal.shop.mvp;

import com.mimevik.inloyal.database.model.ShopBrandsData;
import com.mimevik.inloyal.database.model.SubmitBillLocation;

import java.util.List;

/**
 * showBrands receives brands whose ids already carry "_" plus the merchant id.
 */
public interface BrandView {

    void showLoading();
    void hideLoading();
    void onBrandClicked();
    void onLocationClicked();
    void onMerchantListClicked();
    void showLocations(List<SubmitBillLocation> locations);
    void showBrands(List<ShopBrandsData> brands);
    void showLocationError(String error);
    void showBrandError(String error);


}
