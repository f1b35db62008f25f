/*
 * Holds one category's points-earning rule as a Realm-storable record that Gson can also fill from
 * JSON, with each field bound to a snake_case key such as cat_name or earn_points. The public
 * getters and setters never touch the fields directly. They pass through the realmGet$ and
 * realmSet$ methods of CategoryListRealmProxyInterface, which in this class read and write the
 * plain fields. Every value, including point counts and currency amounts, is kept as a String, so
 * callers must parse numbers themselves and handle null for keys the JSON left out.
 */
package com.mimevik.inloyal.customer_profile.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.CategoryListRealmProxyInterface;
import io.realm.RealmObject;

public class CategoryList extends RealmObject implements CategoryListRealmProxyInterface {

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
    @SerializedName("cat_name")
    @Expose
    private String catName;

    /**
     * @return The everyXCurrencySpent
     */
    public String getEveryXCurrencySpent() {
        // Goes through realmGet$everyXCurrencySpent rather than the field, so overriding that
        // method changes what this getter returns; here it just returns the field.
        return realmGet$everyXCurrencySpent();
    }

    /**
     * @param everyXCurrencySpent The every_x_currency_spent
     */
    public void setEveryXCurrencySpent(String everyXCurrencySpent) {
        this.realmSet$everyXCurrencySpent(everyXCurrencySpent);
    }

    /**
     * @return The earnPoints
     */
    public String getEarnPoints() {
        return realmGet$earnPoints();
    }

    /**
     * @param earnPoints The earn_points
     */
    public void setEarnPoints(String earnPoints) {
        this.realmSet$earnPoints(earnPoints);
    }

    /**
     * @return The xPointsEquivalentTo
     */
    public String getXPointsEquivalentTo() {
        return realmGet$xPointsEquivalentTo();
    }

    /**
     * @param xPointsEquivalentTo The x_points_equivalent_to
     */
    public void setXPointsEquivalentTo(String xPointsEquivalentTo) {
        this.realmSet$xPointsEquivalentTo(xPointsEquivalentTo);
    }

    /**
     * @return The xCurrency
     */
    public String getXCurrency() {
        return realmGet$xCurrency();
    }

    /**
     * @param xCurrency The x_currency
     */
    public void setXCurrency(String xCurrency) {
        this.realmSet$xCurrency(xCurrency);
    }

    /**
     * @return The catName
     */
    public String getCatName() {
        return realmGet$catName();
    }

    /**
     * @param catName The cat_name
     */
    public void setCatName(String catName) {
        this.realmSet$catName(catName);
    }

    /**
     * These overrides satisfy CategoryListRealmProxyInterface with plain field access and no
     * checks, so null and unparsed text are stored and returned exactly as given.
     */
    @Override
    public String realmGet$catName() {
        return catName;
    }

    @Override
    public String realmGet$earnPoints() {
        return earnPoints;
    }

    @Override
    public String realmGet$everyXCurrencySpent() {
        return everyXCurrencySpent;
    }

    @Override
    public String realmGet$xCurrency() {
        return xCurrency;
    }

    @Override
    public String realmGet$xPointsEquivalentTo() {
        return xPointsEquivalentTo;
    }

    @Override
    public void realmSet$catName(String catName) {
        this.catName = catName;
    }

    @Override
    public void realmSet$earnPoints(String earnPoints) {
        this.earnPoints = earnPoints;
    }

    @Override
    public void realmSet$everyXCurrencySpent(String everyXCurrencySpent) {
        this.everyXCurrencySpent = everyXCurrencySpent;
    }

    @Override
    public void realmSet$xCurrency(String xCurrency) {
        this.xCurrency = xCurrency;
    }

    @Override
    public void realmSet$xPointsEquivalentTo(String xPointsEquivalentTo) {
        this.xPointsEquivalentTo = xPointsEquivalentTo;
    }

}
