/*
 * Models a single offer as received in JSON and as stored in Realm under its integer id. Gson
 * fills the annotated fields by JSON key, while seven fields without JSON annotations (merchant
 * names, logo, colour, engine type and two flags) are set through their setters and are still
 * persisted by Realm. Every public getter and setter goes through a realmGet$/realmSet$ accessor
 * so that a Realm-managed instance reads and writes the database instead of the plain fields. Its
 * locations are kept as a RealmList of OfferLocation that the constructor creates empty.
 */
package com.mimevik.inloyal.offer.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.OfferResponseRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Model class for store single offer object.
 */
public class OfferResponse extends RealmObject implements OfferResponseRealmProxyInterface {

    /**
     * A single location id kept as a string, separate from the nested locations list, which holds
     * full OfferLocation records.
     */
    @SerializedName("location_id")
    @Expose
    private String locationId;

    /**
     * Realm primary key, so stored offers must have distinct ids; unlike the other ids in this
     * class it is an int.
     */
    @SerializedName("id")
    @PrimaryKey
    @Expose
    private int id;

    /**
     * Count kept as a string as received; callers must parse it before doing arithmetic.
     */
    @SerializedName("location_count")
    @Expose
    private String locationCount;

    @SerializedName("latest")
    @Expose
    private String latest;

    @SerializedName("uses_per_customer")
    @Expose
    private String usesPerCustomer;

    @SerializedName("coupon_applicable")
    @Expose
    private String couponApplicable;

    @SerializedName("location_name")
    @Expose
    private String locationName;

    @SerializedName("offer_title")
    @Expose
    private String offerTitle;

    /**
     * The five highlight slots are separate fields with their own accessors, so there is no list
     * to iterate; an absent highlight is null.
     */
    @SerializedName("key_highlight3")
    @Expose
    private String keyHighlight3;

    @SerializedName("key_highlight2")
    @Expose
    private String keyHighlight2;

    @SerializedName("key_highlight1")
    @Expose
    private String keyHighlight1;

    @SerializedName("key_highlight5")
    @Expose
    private String keyHighlight5;

    @SerializedName("key_highlight4")
    @Expose
    private String keyHighlight4;

    /**
     * Gson must turn the JSON value into a Date using its configured date format; a value it
     * cannot parse fails deserialisation of the response.
     */
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;

    @SerializedName("loyalty_id")
    @Expose
    private String loyaltyId;

    @SerializedName("loyalty_tier_id")
    @Expose
    private String loyaltyTierId;

    @SerializedName("offer_sub_title")
    @Expose
    private String offerSubTitle;

    @SerializedName("merchant_id")
    @Expose
    private String merchantId;

    @SerializedName("notify_users_by")
    @Expose
    private String notifyUsersBy;

    /**
     * Unlike offerEndDate and updatedAt, the start date stays a raw string, so comparing it with
     * the end date needs it parsed first.
     */
    @SerializedName("offer_start_date")
    @Expose
    private String offerStartDate;

    /**
     * Nested location records; the constructor starts this as an empty list.
     */
    @SerializedName("locations")
    @Expose
    private RealmList<OfferLocation> locations;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("long_description")
    @Expose
    private String longDescription;

    @SerializedName("temp_id")
    @Expose
    private String tempId;

    @SerializedName("updated")
    @Expose
    private String updated;

    @SerializedName("offer_end_date")
    @Expose
    private Date offerEndDate;

    @SerializedName("offer_image")
    @Expose
    private String offerImage;

    // Not Using in Service response
    private boolean isOfferStatus;

    // Not Using in Service response
    private String merchantShortName;

    // Not Using in Service response
    private String engineType;

    // Not Using in Service response
    private String merchantName;

    // Not Using in Service response
    private String merchantLogo;

    // Not Using in Service response
    private String membershipColour;

    // Not Using in Service response
    private boolean isOfferDetailsExists;

    /**
     * Gives a fresh instance an empty locations list, so getLocations is not null until something
     * replaces it, and starts isOfferStatus as true while isOfferDetailsExists keeps Java's
     * default false.
     */
    public OfferResponse() {
        realmSet$locations(new RealmList<>());
        realmSet$isOfferStatus(true);
    }

    /**
     * Date from the updated_at key; null when the key is absent.
     */
    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    /**
     * On a managed instance Realm accepts setters only inside a write transaction; the same holds
     * for every setter below.
     */
    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setOfferEndDate(Date offerEndDate) {
        realmSet$offerEndDate(offerEndDate);
    }

    /**
     * Temp ID of the offer
     *
     * @return Offer Temp ID
     */
    public String getTempId() {

        return realmGet$tempId();
    }

    /**
     * Set the offer temp ID
     *
     * @param tempId offer temp ID
     */
    public void setTempId(String tempId) {
        realmSet$tempId(tempId);
    }

    /**
     * True by default from the constructor; it is not mapped to a JSON key, so it changes through
     * setOfferStatus.
     */
    public boolean isOfferStatus() {
        return realmGet$isOfferStatus();
    }

    public void setOfferStatus(boolean offerStatus) {
        realmSet$isOfferStatus(offerStatus);
    }

    /**
     * Returns the held list itself rather than a copy, so changes to it change this offer's
     * locations.
     */
    public RealmList<OfferLocation> getLocations() {
        return realmGet$locations();
    }

    public void setLocations(RealmList<OfferLocation> locations) {
        realmSet$locations(locations);
    }

    /**
     * False unless set, since neither the constructor nor a JSON key annotation sets it.
     */
    public boolean isOfferDetailsExists() {
        return realmGet$isOfferDetailsExists();
    }

    public void setOfferDetailsExists(boolean offerDetailsExists) {
        realmSet$isOfferDetailsExists(offerDetailsExists);
    }

    public String getLocationName() {
        return realmGet$locationName();
    }

    public void setLocationName(String locationName) {
        realmSet$locationName(locationName);
    }

    /**
     * A string as received, separate from locations.size(); this class does not keep the two in
     * step.
     */
    public String getLocationCount() {
        return realmGet$locationCount();
    }

    public void setLocationCount(String locationCount) {
        realmSet$locationCount(locationCount);
    }

    /**
     * merchantShortName, engineType, merchantName, merchantLogo and membershipColour have no JSON
     * key, so they stay null until these setters fill them, and Realm persists whatever is set.
     */
    public String getMerchantShortName() {
        return realmGet$merchantShortName();
    }

    public void setMerchantShortName(String merchantShortName) {
        realmSet$merchantShortName(merchantShortName);
    }

    public String getEngineType() {
        return realmGet$engineType();
    }

    public void setEngineType(String engineType) {
        realmSet$engineType(engineType);
    }

    public String getMerchantName() {
        return realmGet$merchantName();
    }

    public void setMerchantName(String merchantName) {
        realmSet$merchantName(merchantName);
    }

    public String getMerchantLogo() {
        return realmGet$merchantLogo();
    }

    public void setMerchantLogo(String merchantLogo) {
        realmSet$merchantLogo(merchantLogo);
    }

    public String getMembershipColour() {
        return realmGet$membershipColour();
    }

    public void setMembershipColour(String membershipColour) {
        realmSet$membershipColour(membershipColour);
    }

    /**
     * Returns the int primary key; the matching setter takes a string.
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * Parses the text with Integer.parseInt, so "42" stores 42, while null, blank, non-numeric or
     * out-of-int-range text throws NumberFormatException and leaves the id unchanged.
     */
    public void setId(String id) {
        realmSet$id(Integer.parseInt(id));
    }

    public String getMerchantId() {
        return realmGet$merchantId();
    }

    public void setMerchantId(String merchantId) {
        realmSet$merchantId(merchantId);
    }

    public String getLoyaltyId() {
        return realmGet$loyaltyId();
    }

    public void setLoyaltyId(String loyaltyId) {
        realmSet$loyaltyId(loyaltyId);
    }

    public String getLoyaltyTierId() {
        return realmGet$loyaltyTierId();
    }

    public void setLoyaltyTierId(String loyaltyTierId) {
        realmSet$loyaltyTierId(loyaltyTierId);
    }

    public String getLocationId() {
        return realmGet$locationId();
    }

    public void setLocationId(String locationId) {
        realmSet$locationId(locationId);
    }

    public String getOfferTitle() {
        return realmGet$offerTitle();
    }

    public void setOfferTitle(String offerTitle) {
        realmSet$offerTitle(offerTitle);
    }

    public String getOfferSubTitle() {
        return realmGet$offerSubTitle();
    }

    public void setOfferSubTitle(String offerSubTitle) {
        realmSet$offerSubTitle(offerSubTitle);
    }

    public String getLongDescription() {
        return realmGet$longDescription();
    }

    public void setLongDescription(String longDescription) {
        realmSet$longDescription(longDescription);
    }

    /**
     * Highlights are addressed by number; key_highlight1 through key_highlight5 map to these five
     * getter/setter pairs in order.
     */
    public String getKeyHighlight1() {
        return realmGet$keyHighlight1();
    }

    public void setKeyHighlight1(String keyHighlight1) {
        realmSet$keyHighlight1(keyHighlight1);
    }

    public String getKeyHighlight2() {
        return realmGet$keyHighlight2();
    }

    public void setKeyHighlight2(String keyHighlight2) {
        realmSet$keyHighlight2(keyHighlight2);
    }

    public String getKeyHighlight3() {
        return realmGet$keyHighlight3();
    }

    public void setKeyHighlight3(String keyHighlight3) {
        realmSet$keyHighlight3(keyHighlight3);
    }

    public String getKeyHighlight4() {
        return realmGet$keyHighlight4();
    }

    public void setKeyHighlight4(String keyHighlight4) {
        realmSet$keyHighlight4(keyHighlight4);
    }

    public String getKeyHighlight5() {
        return realmGet$keyHighlight5();
    }

    public void setKeyHighlight5(String keyHighlight5) {
        realmSet$keyHighlight5(keyHighlight5);
    }

    /**
     * Returns the raw coupon_applicable text; this class does not turn it into a boolean.
     */
    public String getCouponApplicable() {
        return realmGet$couponApplicable();
    }

    public void setCouponApplicable(String couponApplicable) {
        realmSet$couponApplicable(couponApplicable);
    }

    /**
     * Raw uses_per_customer text; parse it before comparing with a use count.
     */
    public String getUsesPerCustomer() {
        return realmGet$usesPerCustomer();
    }

    public void setUsesPerCustomer(String usesPerCustomer) {
        realmSet$usesPerCustomer(usesPerCustomer);
    }

    /**
     * Returns the raw string, while getOfferEndDate returns a Date, so the two dates come back in
     * different types.
     */
    public String getOfferStartDate() {
        return realmGet$offerStartDate();
    }

    public void setOfferStartDate(String offerStartDate) {
        realmSet$offerStartDate(offerStartDate);
    }

    /**
     * Null when the JSON has no offer_end_date and setOfferEndDate was not called.
     */
    public Date getOfferEndDate() {
        return realmGet$offerEndDate();
    }

    public String getNotifyUsersBy() {
        return realmGet$notifyUsersBy();
    }

    public void setNotifyUsersBy(String notifyUsersBy) {
        realmSet$notifyUsersBy(notifyUsersBy);
    }

    public String getOfferImage() {
        return realmGet$offerImage();
    }

    public void setOfferImage(String offerImage) {
        realmSet$offerImage(offerImage);
    }

    /**
     * Status text from the offer JSON, separate from the boolean isOfferStatus flag.
     */
    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Raw string from the updated key; distinct from getUpdatedAt, which holds a Date.
     */
    public String getUpdated() {
        return realmGet$updated();
    }

    public void setUpdated(String updated) {
        realmSet$updated(updated);
    }

    /**
     * Raw latest text, separate from both updatedAt and updated.
     */
    public String getLatest() {
        return realmGet$latest();
    }

    public void setLatest(String latest) {
        realmSet$latest(latest);
    }

    /**
     * From here down, the realmGet$ accessors just return the fields on an unmanaged instance; for
     * a managed instance Realm's proxy overrides them to read the database.
     */
    @Override
    public String realmGet$couponApplicable() {
        return couponApplicable;
    }

    @Override
    public String realmGet$engineType() {
        return engineType;
    }

    /**
     * Returns 0 on a new instance until setId or Gson sets the id.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isOfferDetailsExists() {
        return isOfferDetailsExists;
    }

    /**
     * Backs isOfferStatus; true on a fresh instance because of the constructor.
     */
    @Override
    public boolean realmGet$isOfferStatus() {
        return isOfferStatus;
    }

    @Override
    public String realmGet$keyHighlight1() {
        return keyHighlight1;
    }

    @Override
    public String realmGet$keyHighlight2() {
        return keyHighlight2;
    }

    @Override
    public String realmGet$keyHighlight3() {
        return keyHighlight3;
    }

    @Override
    public String realmGet$keyHighlight4() {
        return keyHighlight4;
    }

    @Override
    public String realmGet$keyHighlight5() {
        return keyHighlight5;
    }

    @Override
    public String realmGet$latest() {
        return latest;
    }

    @Override
    public String realmGet$locationCount() {
        return locationCount;
    }

    @Override
    public String realmGet$locationId() {
        return locationId;
    }

    @Override
    public String realmGet$locationName() {
        return locationName;
    }

    /**
     * Declared with the raw RealmList type as in the proxy interface; getLocations narrows it to
     * RealmList<OfferLocation>.
     */
    @Override
    public RealmList realmGet$locations() {
        return locations;
    }

    @Override
    public String realmGet$longDescription() {
        return longDescription;
    }

    @Override
    public String realmGet$loyaltyId() {
        return loyaltyId;
    }

    @Override
    public String realmGet$loyaltyTierId() {
        return loyaltyTierId;
    }

    @Override
    public String realmGet$membershipColour() {
        return membershipColour;
    }

    @Override
    public String realmGet$merchantId() {
        return merchantId;
    }

    @Override
    public String realmGet$merchantLogo() {
        return merchantLogo;
    }

    @Override
    public String realmGet$merchantName() {
        return merchantName;
    }

    @Override
    public String realmGet$merchantShortName() {
        return merchantShortName;
    }

    @Override
    public String realmGet$notifyUsersBy() {
        return notifyUsersBy;
    }

    /**
     * On an unmanaged instance this returns the Date object held, not a copy.
     */
    @Override
    public Date realmGet$offerEndDate() {
        return offerEndDate;
    }

    @Override
    public String realmGet$offerImage() {
        return offerImage;
    }

    @Override
    public String realmGet$offerStartDate() {
        return offerStartDate;
    }

    @Override
    public String realmGet$offerSubTitle() {
        return offerSubTitle;
    }

    @Override
    public String realmGet$offerTitle() {
        return offerTitle;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$tempId() {
        return tempId;
    }

    @Override
    public String realmGet$updated() {
        return updated;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$usesPerCustomer() {
        return usesPerCustomer;
    }

    /**
     * The realmSet$ accessors write the field on an unmanaged instance; Gson bypasses them and
     * writes fields directly by reflection, so logic added here would not run during JSON parsing.
     */
    @Override
    public void realmSet$couponApplicable(String couponApplicable) {
        this.couponApplicable = couponApplicable;
    }

    @Override
    public void realmSet$engineType(String engineType) {
        this.engineType = engineType;
    }

    /**
     * Takes an int; setId converts its string argument before calling this.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isOfferDetailsExists(boolean isOfferDetailsExists) {
        this.isOfferDetailsExists = isOfferDetailsExists;
    }

    /**
     * Called by the constructor with true, so this accessor must work on an unmanaged instance
     * before Realm sees the object.
     */
    @Override
    public void realmSet$isOfferStatus(boolean isOfferStatus) {
        this.isOfferStatus = isOfferStatus;
    }

    @Override
    public void realmSet$keyHighlight1(String keyHighlight1) {
        this.keyHighlight1 = keyHighlight1;
    }

    @Override
    public void realmSet$keyHighlight2(String keyHighlight2) {
        this.keyHighlight2 = keyHighlight2;
    }

    @Override
    public void realmSet$keyHighlight3(String keyHighlight3) {
        this.keyHighlight3 = keyHighlight3;
    }

    @Override
    public void realmSet$keyHighlight4(String keyHighlight4) {
        this.keyHighlight4 = keyHighlight4;
    }

    @Override
    public void realmSet$keyHighlight5(String keyHighlight5) {
        this.keyHighlight5 = keyHighlight5;
    }

    @Override
    public void realmSet$latest(String latest) {
        this.latest = latest;
    }

    @Override
    public void realmSet$locationCount(String locationCount) {
        this.locationCount = locationCount;
    }

    @Override
    public void realmSet$locationId(String locationId) {
        this.locationId = locationId;
    }

    @Override
    public void realmSet$locationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Replaces the whole list reference; passing null leaves getLocations returning null.
     */
    @Override
    public void realmSet$locations(RealmList locations) {
        this.locations = locations;
    }

    @Override
    public void realmSet$longDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    @Override
    public void realmSet$loyaltyId(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    @Override
    public void realmSet$loyaltyTierId(String loyaltyTierId) {
        this.loyaltyTierId = loyaltyTierId;
    }

    @Override
    public void realmSet$membershipColour(String membershipColour) {
        this.membershipColour = membershipColour;
    }

    @Override
    public void realmSet$merchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public void realmSet$merchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    @Override
    public void realmSet$merchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    @Override
    public void realmSet$merchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    @Override
    public void realmSet$notifyUsersBy(String notifyUsersBy) {
        this.notifyUsersBy = notifyUsersBy;
    }

    /**
     * One of two Date writers together with realmSet$updatedAt; offerStartDate stays a string.
     */
    @Override
    public void realmSet$offerEndDate(Date offerEndDate) {
        this.offerEndDate = offerEndDate;
    }

    @Override
    public void realmSet$offerImage(String offerImage) {
        this.offerImage = offerImage;
    }

    @Override
    public void realmSet$offerStartDate(String offerStartDate) {
        this.offerStartDate = offerStartDate;
    }

    @Override
    public void realmSet$offerSubTitle(String offerSubTitle) {
        this.offerSubTitle = offerSubTitle;
    }

    @Override
    public void realmSet$offerTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$tempId(String tempId) {
        this.tempId = tempId;
    }

    @Override
    public void realmSet$updated(String updated) {
        this.updated = updated;
    }

    /**
     * Written by setUpdatedAt; when parsing updated_at Gson sets the field directly instead.
     */
    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Stores the raw uses-per-customer string; like the other counts here it is not parsed.
     */
    @Override
    public void realmSet$usesPerCustomer(String usesPerCustomer) {
        this.usesPerCustomer = usesPerCustomer;
    }

}
