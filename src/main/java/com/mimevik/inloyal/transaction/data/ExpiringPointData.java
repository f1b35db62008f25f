/*
 * Holds one expiring-points entry of a loyalty account. Gson fills it from the keys named in each
 * @SerializedName, and as a RealmObject it can be stored in a Realm database. Every field is
 * reached only through its getter and setter pair, and nothing is derived or checked.
 */
package com.mimevik.inloyal.transaction.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm needs a no-argument constructor, which the implicit default one supplies, so adding a
 * constructor with arguments means keeping an empty one as well. Setters on an instance managed by
 * Realm must run inside a write transaction.
 */
public class ExpiringPointData extends RealmObject{

    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("merchant_id")
    @Expose
    private String merchantId;
    @SerializedName("loyalty_id")
    @Expose
    private String loyaltyId;
    @SerializedName("earned_redeemed_flag")
    @Expose
    private String earnedRedeemedFlag;
    /**
     * Points arrive as text, so callers must parse them before doing arithmetic, and the field
     * stays null when the key is missing.
     */
    @SerializedName("points_earned")
    @Expose
    private String pointsEarned;
    /**
     * The expiry here is a Date, so Gson must be able to parse the server's date text with its
     * configured format, or deserialisation throws.
     */
    @SerializedName("points_expiry_date")
    @Expose
    private Date pointsExpiryDate;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

    public void setLoyaltyId(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public String getEarnedRedeemedFlag() {
        return earnedRedeemedFlag;
    }

    public void setEarnedRedeemedFlag(String earnedRedeemedFlag) {
        this.earnedRedeemedFlag = earnedRedeemedFlag;
    }

    public String getPointsEarned() {
        return pointsEarned;
    }

    public void setPointsEarned(String pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    public Date getPointsExpiryDate() {
        return pointsExpiryDate;
    }

    public void setPointsExpiryDate(Date pointsExpiryDate) {
        this.pointsExpiryDate = pointsExpiryDate;
    }

}
