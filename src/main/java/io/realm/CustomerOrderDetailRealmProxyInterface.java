package io.realm;

/**
 * Lists the per-field accessors a Realm proxy implements for one line of a customer order. Each
 * realmGet$ returns the value stored for that field and its realmSet$ replaces it. Prices, points,
 * quantities and dates are all carried as String, so callers convert them before comparing or
 * summing. Only tempId (int) and xCurrency (double) are numeric.
 */
public interface CustomerOrderDetailRealmProxyInterface {
    public String realmGet$specialPricePointsValue();
    public String realmGet$locationName();
    public String realmGet$id();
    public String realmGet$expiryDate();
    public String realmGet$loyaltyCurrencyCode();
    public String realmGet$specialPriceEndDate();
    public String realmGet$razorpayPaymentId();
    public String realmGet$itemQuantity();
    public String realmGet$sellingPricePointsValue();
    public String realmGet$specialPriceStartDate();
    public String realmGet$specialPrice();
    public String realmGet$pointsUnitShortName();
    public String realmGet$orderStatus();
    public String realmGet$subProductName();
    /**
     * tempId is an int, unlike the String id, so the two identifiers cannot be compared without
     * conversion.
     */
    public int realmGet$tempId();
    public String realmGet$pointsUnitName();
    /**
     * xCurrency is a double here, while CategoryList, MerchantTier and MembershipCardData keep
     * xCurrency as a String, so values copied between them need conversion.
     */
    public double realmGet$xCurrency();
    public String realmGet$sellingPrice();
    public String realmGet$spendRate();
    public String realmGet$totalAmountPayable();
    public String realmGet$createdAt();
    public String realmGet$totalPointsRedeemable();
    public void realmSet$specialPricePointsValue(String value);
    public void realmSet$locationName(String value);
    public void realmSet$id(String value);
    public void realmSet$expiryDate(String value);
    public void realmSet$loyaltyCurrencyCode(String value);
    public void realmSet$specialPriceEndDate(String value);
    public void realmSet$razorpayPaymentId(String value);
    public void realmSet$itemQuantity(String value);
    public void realmSet$sellingPricePointsValue(String value);
    public void realmSet$specialPriceStartDate(String value);
    public void realmSet$specialPrice(String value);
    public void realmSet$pointsUnitShortName(String value);
    public void realmSet$orderStatus(String value);
    public void realmSet$subProductName(String value);
    public void realmSet$tempId(int value);
    public void realmSet$pointsUnitName(String value);
    public void realmSet$xCurrency(double value);
    public void realmSet$sellingPrice(String value);
    public void realmSet$spendRate(String value);
    public void realmSet$totalAmountPayable(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$totalPointsRedeemable(String value);
}
