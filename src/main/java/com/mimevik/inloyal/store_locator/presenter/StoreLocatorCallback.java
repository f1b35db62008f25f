/*
 * Receives the outcome of a store-locations request: either the parsed response or an error
 * message text.
 */
package com.mimevik.inloyal.store_locator.presenter;

import com.mimevik.inloyal.store_locator.data.StoreLocatorResponse;

public interface StoreLocatorCallback {
    void onLocationsLoaded(StoreLocatorResponse response);
    void onLocationsError(String error);
}
