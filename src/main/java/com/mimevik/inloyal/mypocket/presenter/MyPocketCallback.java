/*
 * Declares the results a points request reports back, in success and error pairs.
 */
package com.mimevik.inloyal.mypocket.presenter;

import com.mimevik.inloyal.mypocket.model.MerchantBalanceResponse;

public  interface MyPocketCallback {
    void onDashboardLoaded(MerchantBalanceResponse dashboardResponse);

    /**
     * The other-merchant variants carry the merchant id so the receiver can tie the result to that
     * merchant.
     */
    void onOtherPointsLoaded(MerchantBalanceResponse dashboardResponse,String merchantId);

    void onOtherPointsError(String errorDecscription, String merchantId);

    void onPointsError(String errorDecscription);
}
