package com.mimevik.inloyal.database.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * A shop brand at a merchant location, read by Gson and cached in Realm. BrandPresenter makes
 * the id "<brand id>_<merchant id>" before it is saved.
 */
public class ShopBrandsData extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("merchant_id")
    @Expose
    private String merchantId;
    @Index
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("location_id")
    @Expose
    private String locationId;

    public String getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
