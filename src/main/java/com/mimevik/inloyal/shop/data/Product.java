/*
 * Holds one shop product both as a Realm record and as a Gson mapping of the product JSON. The
 * annotated fields take their values from the matching keys in the server reply. The unannotated
 * fields further down are filled only through their setters. Realm stores each product under its
 * integer id and indexes voucher value and location name for queries. The constructor starts every
 * instance as active with a cart quantity of 0, and two setters turn text into the numeric id and
 * voucher value.
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Extending RealmObject makes Realm persist every field here, including the ones Gson never fills,
 * since none is marked to be ignored. Realm also needs the public no-argument constructor below.
 */
public class Product extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one stored Product per id. Gson reads the JSON "id"
     * straight into this int, while code setting it by hand must go through setId's string
     * parsing.
     */
    @SerializedName("id")
    @PrimaryKey
    @Expose
    private int id;
    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("image_name")
    @Expose
    private String imageName;
    /**
     * expiryDate and updatedAt are Date fields, so Gson has to parse their JSON text with its
     * configured date handling. createdAt and the special-price dates stay as raw strings.
     */
    @SerializedName("expiry_date")
    @Expose
    private Date expiryDate;
    /**
     * Indexed so Realm queries that filter on voucher value can use an index. Stored as an int, so
     * setVoucherValue drops any fractional part.
     */
    @SerializedName("voucher_value")
    @Index
    @Expose
    private int voucherValue;
    /**
     * A text id kept beside the int primary key; setId never reads or changes it.
     */
    @SerializedName("temp_id")
    @Expose
    private String tempId;
    /**
     * Prices, point values and quantities are kept exactly as the server's text. Any arithmetic on
     * them needs the caller to parse them, and that parsing must handle null or non-numeric
     * values.
     */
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
    @SerializedName("available_denominations_count")
    @Expose
    private String availableDenominationsCount;
    @SerializedName("merchant_id")
    @Expose
    private String merchantId;
    /**
     * Indexed like voucherValue, for Realm queries that filter on location name.
     */
    @SerializedName("location_name")
    @Index
    @Expose
    private String locationName;
    @SerializedName("sub_product_name")
    @Expose
    private String subProductName;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("stock_availability")
    @Expose
    private String stockAvailability;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("current_quantity")
    @Expose
    private String currentQuantity;
    @SerializedName("min_quantity")
    @Expose
    private String minQuantity;
    @SerializedName("max_quantity")
    @Expose
    private String maxQuantity;
    @SerializedName("max_quantity_perday_percust")
    @Expose
    private String maxQuantityPerdayPercust;
    @SerializedName("item_quantity")
    @Expose
    private String itemQuantity;
    @SerializedName("product_images")
    @Expose
    private String productImages;
    @SerializedName("view_count")
    @Expose
    private String viewCount;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("locations")
    @Expose
    private String locations;
    @SerializedName("updated")
    @Expose
    private String updated;
    /**
     * The value = form maps the "created_at" key exactly as the shorthand form used on the other
     * fields would.
     */
    @SerializedName(value = "created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;
    private double xCurrency;
    /**
     * A plain int, unlike the server's quantity strings, so it can be counted directly without
     * parsing. The constructor sets it to 0.
     */
    private int cartQuantity;
    private String merchantLogoUrl;
    private String loyaltyCurrencyCode;
    private String membershipColour;
    private String loyaltyProgramId;
    private String pointsUnitName;
    private String pointsUnitShortName;
    /**
     * Java makes both booleans false by default. The constructor changes only isActive to true, so
     * this one stays false until setProductDetailsExists is called.
     */
    private boolean isProductDetailsExists;
    private String merchantName;
    private String merchantShortName;
    private String earnRate;
    private String spendRate;
    private String latest;
    private String engineType;
    /**
     * The accessors for this field are named isActive and setActive rather than after the field
     * itself.
     */
    private boolean isActive;
    /**
     * Annotated again, so unlike the fields just above it is read from the "payForProductIn" key.
     */
    @SerializedName("payForProductIn")
    @Expose
    private String payForProductIn;

    public String getPayForProductIn() {
        return payForProductIn;
    }

    public void setPayForProductIn(String payForProductIn) {
        this.payForProductIn = payForProductIn;
    }

    public String getMaxQuantityPerdayPercust() {
        return maxQuantityPerdayPercust;
    }

    public void setMaxQuantityPerdayPercust(String maxQuantityPerdayPercust) {
        this.maxQuantityPerdayPercust = maxQuantityPerdayPercust;
    }

    /**
     * Returns true for any product not switched off through setActive, because of the constructor
     * default.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getLoyaltyCurrencyCode() {
        return loyaltyCurrencyCode;
    }

    public void setLoyaltyCurrencyCode(String loyaltyCurrencyCode) {
        this.loyaltyCurrencyCode = loyaltyCurrencyCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(String itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    /**
     * The accessor names keep the field's lower-case x right after get and set.
     */
    public double getxCurrency() {
        return xCurrency;
    }

    public void setxCurrency(double xCurrency) {
        this.xCurrency = xCurrency;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public String getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(String loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    public String getPointsUnitName() {
        return pointsUnitName;
    }

    public void setPointsUnitName(String pointsUnitName) {
        this.pointsUnitName = pointsUnitName;
    }

    public String getPointsUnitShortName() {
        return pointsUnitShortName;
    }

    public void setPointsUnitShortName(String pointsUnitShortName) {
        this.pointsUnitShortName = pointsUnitShortName;
    }

    /**
     * Gson and Realm both create objects through this no-argument form. An object made this way
     * starts with cartQuantity 0 and isActive true until a setter or stored data changes them.
     */
    public Product() {
        cartQuantity = 0;
        isActive = true;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSubProductName() {
        return subProductName;
    }

    public void setSubProductName(String subProductName) {
        this.subProductName = subProductName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getCurrentQuantity() {
        return currentQuantity;
    }

    public void setCurrentQuantity(String currentQuantity) {
        this.currentQuantity = currentQuantity;
    }

    public String getStockAvailability() {
        return stockAvailability;
    }

    public void setStockAvailability(String stockAvailability) {
        this.stockAvailability = stockAvailability;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductImages() {
        return productImages;
    }

    public void setProductImages(String productImages) {
        this.productImages = productImages;
    }

    public boolean isProductDetailsExists() {
        return isProductDetailsExists;
    }

    public void setProductDetailsExists(boolean productDetailsExists) {
        isProductDetailsExists = productDetailsExists;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMembershipColour() {
        return membershipColour;
    }

    public void setMembershipColour(String membershipColour) {
        this.membershipColour = membershipColour;
    }

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    public String getEarnRate() {
        return earnRate;
    }

    public void setEarnRate(String earnRate) {
        this.earnRate = earnRate;
    }

    public String getSpendRate() {
        return spendRate;
    }

    public void setSpendRate(String spendRate) {
        this.spendRate = spendRate;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public int getId() {
        return id;
    }

    /**
     * Parses the text as a whole number: "42" stores 42, while "42.0" or null throw
     * NumberFormatException. Because this field is the Realm primary key, the value set here
     * decides which stored record the object matches.
     */
    public void setId(String id) {
        this.id = Integer.parseInt(id);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Widens the stored int to a double, so after setVoucherValue("12.75") this returns 12.0, not
     * 12.75.
     */
    public double getVoucherValue() {
        return voucherValue;
    }

    /**
     * Takes the decimal text that AppUtils.formatDouble gives: "50.00" stores 50, and null throws
     * NullPointerException.
     */
    public void setVoucherValue(String voucherValue) {
        // The cast truncates toward zero, so "-3.9" stores -3. Values beyond the int range clamp
        // to Integer.MAX_VALUE or Integer.MIN_VALUE, "NaN" stores 0, and non-numeric text throws
        // NumberFormatException.
        this.voucherValue = (int) Double.parseDouble(voucherValue);
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getSellingPricePointsValue() {
        return sellingPricePointsValue;
    }

    public void setSellingPricePointsValue(String sellingPricePointsValue) {
        this.sellingPricePointsValue = sellingPricePointsValue;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getSpecialPricePointsValue() {
        return specialPricePointsValue;
    }

    public void setSpecialPricePointsValue(String specialPricePointsValue) {
        this.specialPricePointsValue = specialPricePointsValue;
    }

    /**
     * The start and end of the special-price window are kept as the server's text. Comparing them
     * with the current time needs parsing by the caller.
     */
    public String getSpecialPriceStartDate() {
        return specialPriceStartDate;
    }

    public void setSpecialPriceStartDate(String specialPriceStartDate) {
        this.specialPriceStartDate = specialPriceStartDate;
    }

    public String getSpecialPriceEndDate() {
        return specialPriceEndDate;
    }

    public void setSpecialPriceEndDate(String specialPriceEndDate) {
        this.specialPriceEndDate = specialPriceEndDate;
    }

    /**
     * A count held as text, like the quantity fields, so it needs parsing before any comparison.
     */
    public String getAvailableDenominationsCount() {
        return availableDenominationsCount;
    }

    public void setAvailableDenominationsCount(String availableDenominationsCount) {
        this.availableDenominationsCount = availableDenominationsCount;
    }

    /**
     * updated is a separate string key from the Date updatedAt, and this class does not link the
     * two.
     */
    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * latest and engineType have no JSON mapping, so only these setters give them values.
     */
    public String getLatest() {
        return latest;
    }

    public void setLatest(String latest) {
        this.latest = latest;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }
}
