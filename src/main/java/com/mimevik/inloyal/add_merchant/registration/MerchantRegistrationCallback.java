package com.mimevik.inloyal.add_merchant.registration;

import com.mimevik.inloyal.add_merchant.model.EmptyRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.MerchantRegistrationResponse;
import com.mimevik.inloyal.login.model.IdResponse;

/**
 * The interface Merchant registration callback.
 */
public interface MerchantRegistrationCallback {
    /**
     * On error.
     *
     * @param error the error
     */
    void onError(String error);

    /**
     * On error from MerchantRegistrationService; implementers that do not override it get onError.
     *
     * @param error the error
     */
    default void onError2(String error) { onError(error); }

    /**
     * On otp sent.
     *
     * @param response the response
     */
    void onOtpSent(IdResponse response);

    /**
     * On otp received.
     *
     * @param response the response
     */
    void onOtpReceived(IdResponse response);

    /**
     * On registered.
     *
     * @param response the response
     */
    void onRegistered(MerchantRegistrationResponse response);

    /**
     * On login attribute updated.
     *
     * @param response the response
     */
    void onLoginAttributeUpdated(EmptyRegistrationResponse response);
}
