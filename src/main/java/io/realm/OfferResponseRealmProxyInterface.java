package io.realm;

import com.mimevik.inloyal.offer.data.OfferLocation;

import java.util.Date;

/**
 * Declares the accessor contract a Realm proxy implements for an offer record. Every stored field
 * has a realmGet$ returning it and a realmSet$ replacing it. Alongside its text fields it carries
 * two boolean flags, an int id, two Date fields and a RealmList of OfferLocation entries. The
 * field types are mixed, so values cannot be copied between similar fields without conversion.
 */
public interface OfferResponseRealmProxyInterface {
    public String realmGet$locationId();
    public String realmGet$offerTitle();
    /**
     * isOfferStatus and isOfferDetailsExists are the only boolean fields; status is a separate
     * String.
     */
    public boolean realmGet$isOfferStatus();
    public boolean realmGet$isOfferDetailsExists();
    public String realmGet$longDescription();
    public String realmGet$status();
    /**
     * offerStartDate is a String while offerEndDate is a Date, so checking whether an offer is
     * current requires parsing the start first.
     */
    public String realmGet$offerStartDate();
    public String realmGet$engineType();
    public String realmGet$loyaltyTierId();
    public String realmGet$membershipColour();
    public String realmGet$offerSubTitle();
    /**
     * locationCount is a String stored separately from the locations list, and nothing here keeps
     * it equal to that list's size.
     */
    public String realmGet$locationCount();
    public String realmGet$loyaltyId();
    public String realmGet$keyHighlight1();
    /**
     * id is an int, whereas tempId is a String, so the two identifiers need conversion before they
     * can be compared.
     */
    public int realmGet$id();
    public String realmGet$keyHighlight5();
    public String realmGet$keyHighlight2();
    public String realmGet$locationName();
    public String realmGet$offerImage();
    public String realmGet$merchantName();
    public String realmGet$updated();
    public String realmGet$keyHighlight4();
    public String realmGet$merchantShortName();
    public String realmGet$keyHighlight3();
    public Date realmGet$updatedAt();
    public String realmGet$usesPerCustomer();
    public String realmGet$merchantLogo();
    public String realmGet$notifyUsersBy();
    public String realmGet$merchantId();
    public Date realmGet$offerEndDate();
    public String realmGet$couponApplicable();
    public String realmGet$latest();
    public String realmGet$tempId();
    /**
     * locations is the only list field, and its setter takes a whole RealmList instead of a single
     * OfferLocation.
     */
    public RealmList<OfferLocation> realmGet$locations();
    public void realmSet$locationId(String value);
    public void realmSet$offerTitle(String value);
    public void realmSet$isOfferStatus(boolean value);
    public void realmSet$isOfferDetailsExists(boolean value);
    public void realmSet$longDescription(String value);
    public void realmSet$status(String value);
    public void realmSet$offerStartDate(String value);
    public void realmSet$engineType(String value);
    public void realmSet$loyaltyTierId(String value);
    public void realmSet$membershipColour(String value);
    public void realmSet$offerSubTitle(String value);
    public void realmSet$locationCount(String value);
    public void realmSet$loyaltyId(String value);
    public void realmSet$keyHighlight1(String value);
    public void realmSet$id(int value);
    public void realmSet$keyHighlight5(String value);
    public void realmSet$keyHighlight2(String value);
    public void realmSet$locationName(String value);
    public void realmSet$offerImage(String value);
    public void realmSet$merchantName(String value);
    public void realmSet$updated(String value);
    public void realmSet$keyHighlight4(String value);
    public void realmSet$merchantShortName(String value);
    public void realmSet$keyHighlight3(String value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$usesPerCustomer(String value);
    public void realmSet$merchantLogo(String value);
    public void realmSet$notifyUsersBy(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$offerEndDate(Date value);
    public void realmSet$couponApplicable(String value);
    public void realmSet$latest(String value);
    public void realmSet$tempId(String value);
    public void realmSet$locations(RealmList<OfferLocation> value);
}
