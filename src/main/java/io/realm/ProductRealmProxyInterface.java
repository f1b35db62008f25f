package io.realm;

import java.util.Date;

/**
 * Declares the accessor contract a Realm proxy implements for a catalogue product. Every stored
 * field has a realmGet$ that returns it and a realmSet$ that replaces it. The fields cover pricing
 * in money and points, a special-price window, stock and quantity limits, merchant and brand
 * details, and images. Most values are String; the exceptions are three int fields, one double,
 * two booleans and two Date fields. Code moving values between fields must therefore convert
 * types.
 */
public interface ProductRealmProxyInterface {
    public String realmGet$imageName();
    public String realmGet$orderStatus();
    public String realmGet$sellingPricePointsValue();
    public String realmGet$productId();
    public String realmGet$specialPrice();
    public String realmGet$specialPriceStartDate();
    public Date realmGet$updatedAt();
    /**
     * locations holds all location data in one String field, not in a list of location objects as
     * OfferResponse does.
     */
    public String realmGet$locations();
    /**
     * currentQuantity, maxQuantity, minQuantity and itemQuantity are String, while cartQuantity is
     * an int. Checking a cartQuantity of 3 against a maxQuantity of "5" therefore requires parsing
     * maxQuantity first.
     */
    public String realmGet$currentQuantity();
    public String realmGet$pointsUnitName();
    public String realmGet$spendRate();
    public String realmGet$merchantLogoUrl();
    public String realmGet$createdAt();
    public String realmGet$membershipColour();
    public String realmGet$locationName();
    public String realmGet$tempId();
    public String realmGet$maxQuantity();
    public boolean realmGet$isActive();
    public String realmGet$maxQuantityPerdayPercust();
    public String realmGet$subProductName();
    public String realmGet$minQuantity();
    public String realmGet$itemQuantity();
    /**
     * voucherValue is an int, so fractional amounts such as 2.5 cannot be stored in it.
     */
    public int realmGet$voucherValue();
    public String realmGet$engineType();
    public String realmGet$productImages();
    /**
     * specialPriceStartDate and specialPriceEndDate are String while expiryDate and updatedAt are
     * Date, so comparing the two kinds of date needs conversion.
     */
    public String realmGet$specialPriceEndDate();
    public String realmGet$loyaltyProgramId();
    public int realmGet$cartQuantity();
    public String realmGet$stockAvailability();
    public String realmGet$brandId();
    /**
     * isProductDetailsExists and isActive are the only boolean fields.
     */
    public boolean realmGet$isProductDetailsExists();
    public String realmGet$availableDenominationsCount();
    public String realmGet$sellingPrice();
    public String realmGet$payForProductIn();
    public String realmGet$merchantName();
    public String realmGet$viewCount();
    /**
     * id is an int, while productId and tempId are String. They are separate stored fields, and
     * nothing here keeps them in step.
     */
    public int realmGet$id();
    public String realmGet$shortDescription();
    /**
     * xCurrency is the only double field, matching CustomerOrderDetail but not the String
     * xCurrency of the card and tier records.
     */
    public double realmGet$xCurrency();
    public String realmGet$updated();
    public String realmGet$specialPricePointsValue();
    public String realmGet$merchantId();
    public String realmGet$earnRate();
    public String realmGet$merchantShortName();
    public String realmGet$loyaltyCurrencyCode();
    public String realmGet$productName();
    public Date realmGet$expiryDate();
    public String realmGet$brandName();
    public String realmGet$latest();
    public String realmGet$pointsUnitShortName();
    public void realmSet$imageName(String value);
    public void realmSet$orderStatus(String value);
    public void realmSet$sellingPricePointsValue(String value);
    public void realmSet$productId(String value);
    public void realmSet$specialPrice(String value);
    public void realmSet$specialPriceStartDate(String value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$locations(String value);
    public void realmSet$currentQuantity(String value);
    public void realmSet$pointsUnitName(String value);
    public void realmSet$spendRate(String value);
    public void realmSet$merchantLogoUrl(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$membershipColour(String value);
    public void realmSet$locationName(String value);
    public void realmSet$tempId(String value);
    public void realmSet$maxQuantity(String value);
    public void realmSet$isActive(boolean value);
    public void realmSet$maxQuantityPerdayPercust(String value);
    public void realmSet$subProductName(String value);
    public void realmSet$minQuantity(String value);
    public void realmSet$itemQuantity(String value);
    public void realmSet$voucherValue(int value);
    public void realmSet$engineType(String value);
    public void realmSet$productImages(String value);
    public void realmSet$specialPriceEndDate(String value);
    public void realmSet$loyaltyProgramId(String value);
    public void realmSet$cartQuantity(int value);
    public void realmSet$stockAvailability(String value);
    public void realmSet$brandId(String value);
    public void realmSet$isProductDetailsExists(boolean value);
    public void realmSet$availableDenominationsCount(String value);
    public void realmSet$sellingPrice(String value);
    public void realmSet$payForProductIn(String value);
    public void realmSet$merchantName(String value);
    public void realmSet$viewCount(String value);
    public void realmSet$id(int value);
    public void realmSet$shortDescription(String value);
    public void realmSet$xCurrency(double value);
    public void realmSet$updated(String value);
    public void realmSet$specialPricePointsValue(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$earnRate(String value);
    public void realmSet$merchantShortName(String value);
    public void realmSet$loyaltyCurrencyCode(String value);
    public void realmSet$productName(String value);
    public void realmSet$expiryDate(Date value);
    public void realmSet$brandName(String value);
    public void realmSet$latest(String value);
    public void realmSet$pointsUnitShortName(String value);
}
