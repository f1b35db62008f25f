package com.mimevik.inloyal.database.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A brand offered at a merchant location when submitting a bill, read by Gson and cached in
 * Realm. billScanningType is "1" for a barcode and "2" for a QR code.
 */
public class SubmitBillBrand extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("bill_scanning_type")
    @Expose
    private String billScanningType;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    @SerializedName("merchant_id")
    @Expose
    private String merchantId;

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBillScanningType() {
        return billScanningType;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBillScanningType(String billScanningType) {
        this.billScanningType = billScanningType;
    }
}
