/*
 * Describes one earn or redeem entry in a loyalty transaction history; Gson reads it from the
 * transactionDetails array and Realm can store it. Nearly every value, including amounts, point
 * counts and most dates, is kept as the raw text the server sent, and only createdAt becomes a
 * Date. The merchant id is the one field with no JSON key mapping, so its value depends on how the
 * Gson instance is configured or on a later setter call.
 */
package com.mimevik.inloyal.transaction.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm persists every non-static field here, including merchantId, and needs the implicit
 * no-argument constructor. Setters on a managed instance throw unless they are called inside a
 * write transaction.
 */
public class TransactionModel extends RealmObject{

    /**
     * The three point totals below are strings, so sums or comparisons need parsing first, and
     * empty or null server values pass through unchanged.
     */
    @Expose
    @SerializedName("app_expiring_points")
    private String appExpiringPoints;
    @Expose
    @SerializedName("carry_forwarded")
    private String carryForwarded;
    @Expose
    @SerializedName("expiring_points")
    private String expiringPoints;
    private String merchantId;
    @Expose
    @SerializedName("earned_redeemed_flag")
    private String earnedRedeemedFlag;
    @Expose
    @SerializedName("reference_id")
    private String referenceId;
    @Expose
    @SerializedName("points_earned_or_redeemed")
    private String pointsEarnedOrRedeemed;
    @Expose
    @SerializedName("against_amount")
    private String againstAmount;
    /**
     * Kept as unparsed text, so sorting on this field compares strings rather than dates.
     */
    @Expose
    @SerializedName("date_earned_or_redeemed")
    private String dateEarnedOrRedeemed;
    /**
     * Text here, while ExpiringPointData maps the same key to a Date, so moving a value between
     * the two needs an explicit parse.
     */
    @Expose
    @SerializedName("points_expiry_date")
    private String pointsExpiryDate;
    /**
     * A string rather than a boolean, so any truth test must compare its text.
     */
    @Expose
    @SerializedName("is_points_expired")
    private String isPointsExpired;
    @Expose
    @SerializedName("earn_or_redeemed_reason_id")
    private String earnOrRedeemedReasonId;
    @Expose
    @SerializedName("earn_or_redeemed_reason_other")
    private String earnOrRedeemedReasonOther;
    /**
     * The only Date in this class, so Gson must parse created_at with its configured date format;
     * a mismatch throws and aborts deserialisation of the whole reply.
     */
    @Expose
    @SerializedName("created_at")
    private java.util.Date createdAt;

    public String getAppExpiringPoints() {
        return appExpiringPoints;
    }

    public void setAppExpiringPoints(String appExpiringPoints) {
        this.appExpiringPoints = appExpiringPoints;
    }

    public String getCarryForwarded() {
        return carryForwarded;
    }

    public void setCarryForwarded(String carryForwarded) {
        this.carryForwarded = carryForwarded;
    }

    public String getExpiringPoints() {
        return expiringPoints;
    }

    public void setExpiringPoints(String expiringPoints) {
        this.expiringPoints = expiringPoints;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getEarnedRedeemedFlag() {
        return earnedRedeemedFlag;
    }

    public void setEarnedRedeemedFlag(String earnedRedeemedFlag) {
        this.earnedRedeemedFlag = earnedRedeemedFlag;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getPointsEarnedOrRedeemed() {
        return pointsEarnedOrRedeemed;
    }

    public void setPointsEarnedOrRedeemed(String pointsEarnedOrRedeemed) {
        this.pointsEarnedOrRedeemed = pointsEarnedOrRedeemed;
    }

    public String getAgainstAmount() {
        return againstAmount;
    }

    public void setAgainstAmount(String againstAmount) {
        this.againstAmount = againstAmount;
    }

    public String getDateEarnedOrRedeemed() {
        return dateEarnedOrRedeemed;
    }

    public void setDateEarnedOrRedeemed(String dateEarnedOrRedeemed) {
        this.dateEarnedOrRedeemed = dateEarnedOrRedeemed;
    }

    public String getPointsExpiryDate() {
        return pointsExpiryDate;
    }

    public void setPointsExpiryDate(String pointsExpiryDate) {
        this.pointsExpiryDate = pointsExpiryDate;
    }

    public String getIsPointsExpired() {
        return isPointsExpired;
    }

    public void setIsPointsExpired(String isPointsExpired) {
        this.isPointsExpired = isPointsExpired;
    }

    public String getEarnOrRedeemedReasonId() {
        return earnOrRedeemedReasonId;
    }

    public void setEarnOrRedeemedReasonId(String earnOrRedeemedReasonId) {
        this.earnOrRedeemedReasonId = earnOrRedeemedReasonId;
    }

    public String getEarnOrRedeemedReasonOther() {
        return earnOrRedeemedReasonOther;
    }

    public void setEarnOrRedeemedReasonOther(String earnOrRedeemedReasonOther) {
        this.earnOrRedeemedReasonOther = earnOrRedeemedReasonOther;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
