package io.realm;

import com.mimevik.inloyal.customer_profile.data.CategoryList;

/**
 * Accessors a Realm proxy implements for a merchant tier. They cover tier identity, a points range
 * from rangeStartsAt to rangeEndsAt, and earning settings, all as String, plus a list of
 * per-category entries. Because the range bounds are text, "500" compares after "1000" unless both
 * are parsed.
 */
public interface MerchantTierRealmProxyInterface {
    public String realmGet$merchantId();
    public String realmGet$tierId();
    public String realmGet$catName();
    public String realmGet$xCurrency();
    public String realmGet$earnPoints();
    public String realmGet$xPointsEquivalentTo();
    public String realmGet$tierName();
    public String realmGet$everyXCurrencySpent();
    /**
     * categoryList returns a RealmList of CategoryList and is the only to-many field here; the
     * tier's own catName, earnPoints and related fields sit alongside it.
     */
    public RealmList<CategoryList> realmGet$categoryList();
    public String realmGet$rangeStartsAt();
    public String realmGet$rangeEndsAt();
    public void realmSet$merchantId(String value);
    public void realmSet$tierId(String value);
    public void realmSet$catName(String value);
    public void realmSet$xCurrency(String value);
    public void realmSet$earnPoints(String value);
    public void realmSet$xPointsEquivalentTo(String value);
    public void realmSet$tierName(String value);
    public void realmSet$everyXCurrencySpent(String value);
    public void realmSet$categoryList(RealmList<CategoryList> value);
    public void realmSet$rangeStartsAt(String value);
    public void realmSet$rangeEndsAt(String value);
}
