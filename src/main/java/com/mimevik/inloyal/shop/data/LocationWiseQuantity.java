package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The stock of a product at one merchant location, read by Gson and cached in Realm under
 * newId = "<productMerchantId>_<locationId>".
 */
public class LocationWiseQuantity extends RealmObject {
    @SerializedName("product_merchant_id")
    @Expose
    private String productMerchantId;
    @SerializedName("products_merchant_status")
    @Expose
    private String productsMerchantStatus;
    @PrimaryKey
    private String newId;
    @SerializedName("current_quantity")
    @Expose
    private String currentQuantity;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    private String merchantId;

    public String getProductMerchantId() {
        return productMerchantId;
    }

    public String getProductsMerchantStatus() {
        return productsMerchantStatus;
    }

    public String getCurrentQuantity() {
        return currentQuantity;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }
}
