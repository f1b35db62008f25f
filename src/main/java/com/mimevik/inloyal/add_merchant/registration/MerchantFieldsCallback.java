package com.mimevik.inloyal.add_merchant.registration;

import com.mimevik.inloyal.add_merchant.model.RegistrationResponseEnvelope;

/**
 * The interface Merchant fields callback.
 */
public interface MerchantFieldsCallback {
    /**
     * On error.
     *
     * @param error the error
     */
    void onError(String error);

    /**
     * On fields loaded.
     *
     * @param response the response
     */
    void onFieldsLoaded(RegistrationResponseEnvelope response);
}
