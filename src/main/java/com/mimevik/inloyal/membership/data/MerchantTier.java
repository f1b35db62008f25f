/*
 * Realm-stored, Gson-mapped description of one merchant loyalty tier: spend and points settings,
 * what points are worth, the tier's range bounds and its categories. Gson fills the annotated
 * fields from JSON, and Realm stores the object keyed by tierId. All amounts and bounds are kept
 * as strings, so any arithmetic needs parsing by the caller.
 */
package com.mimevik.inloyal.membership.data;

import com.mimevik.inloyal.customer_profile.data.CategoryList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MerchantTier extends RealmObject {
    private String merchantId;
    /**
     * As the Realm primary key, tierId must be unique among stored tiers; writing a second object
     * with the same id either conflicts with or updates the first, depending on which Realm call
     * is used.
     */
    @PrimaryKey
    @SerializedName("tier_id")
    @Expose
    private String tierId;
    /**
     * Numeric-looking values such as this one arrive and stay as strings, so a non-numeric or
     * empty value only fails at the point where a caller parses it.
     */
    @SerializedName("every_x_currency_spent")
    @Expose
    private String everyXCurrencySpent;
    @SerializedName("earn_points")
    @Expose
    private String earnPoints;
    @SerializedName("x_points_equivalent_to")
    @Expose
    private String xPointsEquivalentTo;
    @SerializedName("x_currency")
    @Expose
    private String xCurrency;
    @SerializedName("tier_name")
    @Expose
    private String tierName;
    @SerializedName("range_starts_at")
    @Expose
    private String rangeStartsAt;
    @SerializedName("range_ends_at")
    @Expose
    private String rangeEndsAt;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("categoryList")
    @Expose
    private RealmList<CategoryList> categoryList;


    public MerchantTier() {
        // Starting with an empty list keeps getCategoryList non-null for new objects. Gson builds
        // the object through this no-arg constructor, so it keeps this default when the JSON has
        // no categoryList key.
        this.categoryList = new RealmList<>();
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * This pair and getXPointsEquivalentTo/setXPointsEquivalentTo read and write the same field,
     * as do the two xCurrency pairs, so either spelling gives the same result.
     */
    public String getxPointsEquivalentTo() {
        return xPointsEquivalentTo;
    }

    public void setxPointsEquivalentTo(String xPointsEquivalentTo) {
        this.xPointsEquivalentTo = xPointsEquivalentTo;
    }

    public String getxCurrency() {
        return xCurrency;
    }

    public void setxCurrency(String xCurrency) {
        this.xCurrency = xCurrency;
    }

    public String getTierId() {
        return tierId;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public String getEveryXCurrencySpent() {
        return everyXCurrencySpent;
    }

    public void setEveryXCurrencySpent(String everyXCurrencySpent) {
        this.everyXCurrencySpent = everyXCurrencySpent;
    }

    public String getEarnPoints() {
        return earnPoints;
    }

    public void setEarnPoints(String earnPoints) {
        this.earnPoints = earnPoints;
    }

    public String getXPointsEquivalentTo() {
        return xPointsEquivalentTo;
    }

    public void setXPointsEquivalentTo(String xPointsEquivalentTo) {
        this.xPointsEquivalentTo = xPointsEquivalentTo;
    }

    public String getXCurrency() {
        return xCurrency;
    }

    public void setXCurrency(String xCurrency) {
        this.xCurrency = xCurrency;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public String getRangeStartsAt() {
        return rangeStartsAt;
    }

    public void setRangeStartsAt(String rangeStartsAt) {
        this.rangeStartsAt = rangeStartsAt;
    }

    public String getRangeEndsAt() {
        return rangeEndsAt;
    }

    public void setRangeEndsAt(String rangeEndsAt) {
        this.rangeEndsAt = rangeEndsAt;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public RealmList<CategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(RealmList<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

}
