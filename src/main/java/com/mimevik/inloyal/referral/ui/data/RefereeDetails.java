/*
 * Holds one referee entry as both a Realm record and a Gson-mapped JSON object, each field
 * carrying the snake_case key it is read from. Every value, including points and status, is kept
 * as a string; ReferralAdapter shows the status icon only for the status "1".
 */
package com.mimevik.inloyal.referral.ui.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Business entity object to hold referee details info
 */
public class RefereeDetails  extends RealmObject {
    @Expose
    @SerializedName("referral_type")
    private String referralType;
    @Expose
    @SerializedName("merchant_id")
    private String merchantId;
    /**
     * As the primary key, customer_id lets Realm hold at most one row per referee, regardless of
     * merchant.
     */
    @Expose
    @SerializedName("customer_id")
    @PrimaryKey
    private String customerId;
    @Expose
    @SerializedName("referee_name")
    private String refereeName;
    @Expose
    @SerializedName("points")
    private String points;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getReferralType() {
        return referralType;
    }

    public void setReferralType(String referralType) {
        this.referralType = referralType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
