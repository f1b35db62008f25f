package com.mimevik.inloyal.submitbill.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A bill the customer submitted, with its review state, read by Gson and cached in Realm.
 * status is "1" pending, "2" approved, "3" rejected or "4" cancelled; billImage is a JSON array
 * of S3 keys.
 */
public class UploadedBill extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    private String merchantId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("bill_number")
    @Expose
    private String billNumber;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    @SerializedName("bill_date")
    @Expose
    private String billDate;
    @SerializedName("bill_amount")
    @Expose
    private String billAmount;
    @SerializedName("points_earned")
    @Expose
    private String pointsEarned;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reason_for_rejection")
    @Expose
    private String reasonForRejection;
    @SerializedName("bill_image")
    @Expose
    private String billImage;

    public String getId() {
        return id;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getPointsEarned() {
        return pointsEarned;
    }

    public String getStatus() {
        return status;
    }

    public String getReasonForRejection() {
        return reasonForRejection;
    }

    public String getBillImage() {
        return billImage;
    }
}
