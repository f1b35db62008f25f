/*
 * Accessor pairs for a category entry's five text fields. Earning values such as earnPoints and
 * xCurrency are held as String, so any arithmetic on them must parse them first.
 */
package io.realm;

public interface CategoryListRealmProxyInterface {
    public String realmGet$catName();
    public String realmGet$xCurrency();
    public String realmGet$earnPoints();
    public String realmGet$xPointsEquivalentTo();
    public String realmGet$everyXCurrencySpent();
    public void realmSet$catName(String value);
    public void realmSet$xCurrency(String value);
    public void realmSet$earnPoints(String value);
    public void realmSet$xPointsEquivalentTo(String value);
    public void realmSet$everyXCurrencySpent(String value);
}
