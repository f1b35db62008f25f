package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A shop order of the customer, read by Gson and cached in Realm. The merchant, points unit
 * and currency come from the membership card; orderDetailsExists turns true once its details are
 * stored.
 */
public class CustomerOrder extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    private String loyaltyCurrencyCode;
    @SerializedName("against_rupees")
    @Expose
    private String againstRupees;
    private String pointsUnitShortName;
    private boolean orderDetailsExists;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("total_points_redeemed")
    @Expose
    private String totalPointsRedeemed;
    private String merchantId;
    @SerializedName("created_at")
    @Expose
    private Date createdAt;

    public String getId() {
        return id;
    }

    public String getLoyaltyCurrencyCode() {
        return loyaltyCurrencyCode;
    }

    public void setLoyaltyCurrencyCode(String loyaltyCurrencyCode) {
        this.loyaltyCurrencyCode = loyaltyCurrencyCode;
    }

    public String getAgainstRupees() {
        return againstRupees;
    }

    public String getPointsUnitShortName() {
        return pointsUnitShortName;
    }

    public void setPointsUnitShortName(String pointsUnitShortName) {
        this.pointsUnitShortName = pointsUnitShortName;
    }

    public void setOrderDetailsExists(boolean orderDetailsExists) {
        this.orderDetailsExists = orderDetailsExists;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTotalPointsRedeemed() {
        return totalPointsRedeemed;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
