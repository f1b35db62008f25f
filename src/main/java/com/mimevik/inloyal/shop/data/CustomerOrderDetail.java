package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * One line of a shop order (id is the order id), read by Gson and cached in Realm under a
 * local tempId. The spend rate, points units, currency and xCurrency come from the membership card.
 */
public class CustomerOrderDetail extends RealmObject {
    @PrimaryKey
    @Index
    private int tempId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("item_quantity")
    @Expose
    private String itemQuantity;
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;
    @SerializedName("selling_price")
    @Expose
    private String sellingPrice;
    @SerializedName("selling_price_points_value")
    @Expose
    private String sellingPricePointsValue;
    @SerializedName("special_price")
    @Expose
    private String specialPrice;
    @SerializedName("special_price_points_value")
    @Expose
    private String specialPricePointsValue;
    @SerializedName("special_price_start_date")
    @Expose
    private String specialPriceStartDate;
    @SerializedName("special_price_end_date")
    @Expose
    private String specialPriceEndDate;
    @SerializedName("sub_product_name")
    @Expose
    private String subProductName;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    private String spendRate;
    private double xCurrency;
    private String pointsUnitShortName;
    private String loyaltyCurrencyCode;
    private String pointsUnitName;
    @SerializedName("total_amount_payable")
    @Expose
    private String totalAmountPayable;
    @SerializedName("total_points_redeemable")
    @Expose
    private String totalPointsRedeemable;
    @SerializedName("razorpay_payment_id")
    @Expose
    private String razorpayPaymentId;

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public String getId() {
        return id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getItemQuantity() {
        return itemQuantity;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSellingPricePointsValue() {
        return sellingPricePointsValue;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getSpecialPricePointsValue() {
        return specialPricePointsValue;
    }

    public String getSubProductName() {
        return subProductName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getSpendRate() {
        return spendRate;
    }

    public void setSpendRate(String spendRate) {
        this.spendRate = spendRate;
    }

    public double getxCurrency() {
        return xCurrency;
    }

    public void setxCurrency(double xCurrency) {
        this.xCurrency = xCurrency;
    }

    public String getPointsUnitShortName() {
        return pointsUnitShortName;
    }

    public void setPointsUnitShortName(String pointsUnitShortName) {
        this.pointsUnitShortName = pointsUnitShortName;
    }

    public String getLoyaltyCurrencyCode() {
        return loyaltyCurrencyCode;
    }

    public void setLoyaltyCurrencyCode(String loyaltyCurrencyCode) {
        this.loyaltyCurrencyCode = loyaltyCurrencyCode;
    }

    public String getPointsUnitName() {
        return pointsUnitName;
    }

    public void setPointsUnitName(String pointsUnitName) {
        this.pointsUnitName = pointsUnitName;
    }

    public String getTotalAmountPayable() {
        return totalAmountPayable;
    }

    public String getTotalPointsRedeemable() {
        return totalPointsRedeemable;
    }

    public String getRazorpayPaymentId() {
        return razorpayPaymentId;
    }
}
