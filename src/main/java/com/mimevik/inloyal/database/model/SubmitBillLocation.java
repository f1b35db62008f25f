package com.mimevik.inloyal.database.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A merchant location offered when submitting a bill, read by Gson and cached in Realm.
 */
public class SubmitBillLocation extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    @SerializedName("merchant_id")
    @Expose
    private String merchantId;

    public String getId() {
        return id;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
