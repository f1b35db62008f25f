/*
 * Operations the store-locator screen offers its presenter: showing loading, results or errors,
 * reloading stores and opening a city picker.
 */
package com.mimevik.inloyal.store_locator.presenter;

import com.mimevik.inloyal.store_locator.data.StoreLocatorResult;

public interface StoreLocatorView {
    void showStoreList(StoreLocatorResult storeLocatorResult);
    void showError(String message);
    void reloadStores();
    void showLoading();
    void openCityPicker();
}
