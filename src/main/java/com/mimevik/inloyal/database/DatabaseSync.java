/*
 * Copies server responses about merchants, customers, offers, products and related lists into
 * RealmDatabase and TokenManager, and reads a few records back. Most save methods stamp each item
 * with its owning merchant id, and sometimes a composite id, then make one batch saveRecords call.
 * saveLoginData is the login entry point: it saves added merchants (card, profile and login
 * attributes) and available merchants (card only), stores a customer token, then deletes stored
 * cards and their offers, products and cart lines for merchants missing from the response. The
 * offer and product updaters copy display fields from the stored card of the same merchant, so
 * cards must be saved first.
 */
package com.mimevik.inloyal.database;

import android.content.Context;
import android.util.Log;

import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.OMLoginAttributes;
import com.mimevik.inloyal.database.model.RefreshTimeStamps;
import com.mimevik.inloyal.database.model.TimeStapms;
import com.mimevik.inloyal.login.model.AuthToken;
import com.mimevik.inloyal.login.model.CustomerDetails;
import com.mimevik.inloyal.login.model.LoyaltyProfile;
import com.mimevik.inloyal.login.model.MerchantCard;
import com.mimevik.inloyal.login.model.MerchantList;
import com.mimevik.inloyal.membership.data.MerchantTier;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.shop.data.CustomerOrder;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.store_locator.data.StoreLocatorCity;
import com.mimevik.inloyal.submitbill.data.UploadedBill;
import com.mimevik.inloyal.utils.TokenManager;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * {@link DatabaseSync} is utility class
 * which holds methods to save, update data into local database.
 */
public class DatabaseSync {

    /**
     * The field name that RealmDatabase filters on for every per-merchant lookup and delete in
     * this class.
     */
    private static final String MERCHANT_ID = "merchantId";

    /**
     * Looks up the stored card whose merchantId field equals the given id.
     */
    public static MembershipCardData getMembershipCard(String merchantId, Context context) {
        return RealmDatabase.getInstance(context).getCardByField(MERCHANT_ID, merchantId);
    }

    public static CustomerProfile getCustomerProfile(String merchantId, Context context) {
        return RealmDatabase.getInstance(context).getCustomerProfile(MERCHANT_ID, merchantId);
    }

    /**
     * Both getAdded() and getAvailable() must be non-null; either list may be empty. Together they
     * make up the full set of merchants the server still knows for this login.
     */
    public static void saveLoginData(Context context, MerchantList pocketCardResponse) {
        RealmDatabase realm = RealmDatabase.getInstance(context);
        List<String> merchantIds = new ArrayList<>();

        // Sizes are read once before the loops.
        int addedsize = pocketCardResponse.getAdded().size();
        int availableSize = pocketCardResponse.getAvailable().size();

        // Every added merchant id is kept.
        for (int i = 0; i < addedsize; i++) {
            merchantIds.add(pocketCardResponse.getAdded().get(i).getId());
        }

        // Available merchants are kept too, so their cards, saved with isAdded "0", survive the
        // cleanup below.
        for (int i = 0; i < availableSize; i++) {
            merchantIds.add(pocketCardResponse.getAvailable().get(i).getId());
        }

        // Added merchants are saved before the token is set. The customer id comes only from the
        // first added entry, and with no added merchants the stored token is left unchanged.
        saveLoginMerchants(pocketCardResponse.getAdded(), realm);
        if (!pocketCardResponse.getAdded().isEmpty())
            saveLoginCustomer(pocketCardResponse.getAdded().get(0).getCustomerDetails(), context);
        saveMerchantCards(pocketCardResponse.getAvailable(), realm);

        // Only cards returned by getNonDefaultCards are candidates for removal; other stored cards
        // are never deleted here.
        List<String> cardIds = extractMerchantIds(realm.getNonDefaultCards(MembershipCardData.class));

        // remove stored merchants that are no longer in the response
        cardIds.removeAll(merchantIds);
        Log.d("merchantId comapre", cardIds.toString());
        // Example: stored ids A, B, C and merchantIds B, C leave cardIds as [A], so A's card,
        // offers, products and cart lines are deleted; a cart line without its product would stop
        // RealmDatabase.getCartPoints short of the lines after it.
        for (int i = 0; i < cardIds.size(); i++) {

            // Each stale id triggers four deletes, all keyed on merchantId. Other per-merchant
            // records saved by this class, such as store locators, tiers, bills, orders and
            // profiles, are not deleted here.
            realm.deleteByField(MembershipCardData.class, MERCHANT_ID, cardIds.get(i));
            realm.deleteByField(OfferResponse.class, MERCHANT_ID, cardIds.get(i));
            realm.deleteByField(Product.class, MERCHANT_ID, cardIds.get(i));
            realm.deleteByField(Cart.class, MERCHANT_ID, cardIds.get(i));
        }

    }


    /**
     * Keeps the cards' order and any duplicate ids; removeAll in saveLoginData drops every
     * occurrence of a matched id anyway.
     */
    private static ArrayList<String> extractMerchantIds(List<MembershipCardData> cards) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            ids.add(cards.get(i).getMerchantId());
        }
        return ids;
    }

    /**
     * Copies the customer id of the default profile into TokenManager. With no default profile,
     * nothing changes.
     */
    public static void saveCustomerId(Context context){
        RealmDatabase realm = RealmDatabase.getInstance(context);
        CustomerProfile profile = realm.getDefaultCustomerProfile();
        if(profile!=null) {
            TokenManager tokenManager = TokenManager.getInstance(context);
            tokenManager.setCustomerToken(profile.getCustomerId());
        }
    }
    /**
     * customer must be non-null; its id becomes the customer token.
     */
    private static void saveLoginCustomer(CustomerDetails customer, Context context) {
        TokenManager manager = TokenManager.getInstance(context);
        manager.setCustomerToken(customer.getId());
    }

    public static void saveStoreLocators(List<StoreLocatorCity> storeLocators, RealmDatabase realmDatabase, String merchantId) {

        // Each list object is modified in place before the batch save, so the caller's objects
        // carry the merchant id afterwards.
        int length = storeLocators.size();

        for (int i = 0; i < length; i++) {
            storeLocators.get(i).setMerchantId(merchantId);
        }
        realmDatabase.saveRecords(storeLocators);
    }

    public static void saveLocationQuantities(RealmDatabase realmDatabase, List<LocationWiseQuantity> quantityList, String merchantId) {
        int length = quantityList.size();

        for (int i = 0; i < length; i++) {
            quantityList.get(i).setMerchantId(merchantId);
            // The composite id gives one row per product per location. For example, product
            // merchant id "P7" with location "L2" yields "P7_L2".
            quantityList.get(i).setNewId(quantityList.get(i).getProductMerchantId() + "_" + quantityList.get(i).getLocationId());
        }
        realmDatabase.saveRecords(quantityList);
    }

    /**
     * Stamps every tier with merchantId, then saves them all in one call.
     */
    public static void saveMerchantTiers(List<MerchantTier> storeLocators, RealmDatabase realmDatabase, String merchantId) {

        int length = storeLocators.size();

        for (int i = 0; i < length; i++) {
            storeLocators.get(i).setMerchantId(merchantId);
        }
        realmDatabase.saveRecords(storeLocators);
    }

    /**
     * Bills are stamped with merchantId only; no other field is changed.
     */
    public static void saveUploadedBills(List<UploadedBill> bills, String merchantId, RealmDatabase realmDatabase) {
        int length = bills.size();

        for (int i = 0; i < length; i++) {
            bills.get(i).setMerchantId(merchantId);

        }
        realmDatabase.saveRecords(bills);
    }

    /**
     * card must be non-null. Each order takes the card's merchant id, short points-unit name and
     * loyalty currency code.
     */
    public static void saveCustomerOrders(List<CustomerOrder> orders, MembershipCardData card, RealmDatabase realmDatabase) {
        int length = orders.size();

        for (int i = 0; i < length; i++) {
            orders.get(i).setMerchantId(card.getMerchantId());
            orders.get(i).setPointsUnitShortName(card.getGetPointsUnitShortName());
            orders.get(i).setLoyaltyCurrencyCode(card.getLoyaltyCurrencyCode());
        }
        realmDatabase.saveRecords(orders);
    }

    /**
     * Builds new cards for available merchants with branding and program fields only: no customer,
     * balance or address. Each is marked isAdded "0".
     */
    private static void saveMerchantCards(List<MerchantCard> apiResponse, RealmDatabase realm) {
        List<MembershipCardData> merchantList = new ArrayList<>();
        int length = apiResponse.size();
        for (int i = 0; i < length; i++) {
            MerchantCard merchant = apiResponse.get(i);
            MembershipCardData merchantObject = new MembershipCardData();
            merchantObject.setMerchantId(merchant.getId());
            merchantObject.setCategoryName(merchant.getCatName());
            merchantObject.setMerchantName(merchant.getMerchantName());
            merchantObject.setMembershipColorCode(merchant.getCardBaseColour());
            merchantObject.setMembershipColorCodeText(merchant.getCardFontColour());
            merchantObject.setMerchantLogoUrl(merchant.getMerchantLogo());
            merchantObject.setEngineType(merchant.getEngineType());
            merchantObject.setMerchantShortName(merchant.getMerchantNameShort());
            merchantObject.setLoyaltyProgramId(merchant.getLoyaltyId());
            merchantObject.setForgotPasswordUrl(merchant.getForgotPasswordUrl());
            merchantObject.setCrawlDataFlag(merchant.getCrawlDataFlag());
            merchantObject.setIsAdded("0");
            merchantObject.setIsReferralEnabled(merchant.getIsReferralEnabled());
            merchantList.add(merchantObject);
        }
        realm.saveRecords(merchantList);
    }

    /**
     * Turns each added loyalty profile into a card, a customer profile and its login attributes.
     * getLoginAttributes, getCustomerDetails and getMerchantHeadOfficeAddress must be non-null for
     * every entry.
     */
    public static void saveLoginMerchants(List<LoyaltyProfile> addedList, RealmDatabase realmDatabase) {
        List<MembershipCardData> loginMerchants = new ArrayList<>();
        List<CustomerProfile> profileList = new ArrayList<>();
        List<OMLoginAttributes> attributesList = new ArrayList<>();

        int addedListSize = addedList.size();
        for (int i = 0; i < addedListSize; i++) {

            LoyaltyProfile loyaltyProfile = addedList.get(i);
            MembershipCardData membershipCardData = new MembershipCardData();
            CustomerProfile profile = new CustomerProfile();
            OMLoginAttributes attributes = new OMLoginAttributes();

            for (int j = 0; j < loyaltyProfile.getLoginAttributes().size(); j++) {
                // Response objects are modified in place and given a composite id. For example,
                // tag "email" for merchant "M1" becomes "email_M1", so the same tag under
                // different merchants makes distinct rows.
                attributes = loyaltyProfile.getLoginAttributes().get(j);
                attributes.setMerchantId(loyaltyProfile.getId());
                attributes.setId(attributes.getTag() + "_" + loyaltyProfile.getId());
                attributesList.add(attributes);
            }

            profile.setMerchantId(loyaltyProfile.getId());
            profile.setCustomerId(loyaltyProfile.getCustomerDetails().getId());
            profile.setFirstName(loyaltyProfile.getCustomerDetails().getFirstName());
            profile.setLastName(loyaltyProfile.getCustomerDetails().getLastName());
            profile.setCustomerMobileNo(loyaltyProfile.getCustomerDetails().getMobileNumber());
            profile.setCustomerEmailId(loyaltyProfile.getCustomerDetails().getEmailAddress());
            profile.setCustomerCity(loyaltyProfile.getCustomerDetails().getCity());
            profile.setCustomerPincode(loyaltyProfile.getCustomerDetails().getPinCode());
            profile.setCustomerPinCodeId(loyaltyProfile.getCustomerDetails().getPinCodeId());
            profile.setCustomerRegistrationDate(loyaltyProfile.getCustomerDetails().getRegistrationDate());
            profile.setDateOfBirth(loyaltyProfile.getCustomerDetails().getDateOfBirth());
            profile.setGender(loyaltyProfile.getCustomerDetails().getGender());
            profile.setAnniversaryDate(loyaltyProfile.getCustomerDetails().getAnniversaryDate());
            profile.setSpouseDob(loyaltyProfile.getCustomerDetails().getSpouseDob());
            profile.setMaritalStatus(loyaltyProfile.getCustomerDetails().getMaritalStatus());
            profile.setEngineType(loyaltyProfile.getEngineType());

            // String concatenation turns a null first or last name into the text "null".
            membershipCardData.setCustomerName(profile.getFirstName()+" "+profile.getLastName());
            membershipCardData.setMerchantId(loyaltyProfile.getId());
            membershipCardData.setCategoryName(loyaltyProfile.getCatName());
            membershipCardData.setMerchantName(loyaltyProfile.getMerchantName());
            membershipCardData.setMerchantShortName(loyaltyProfile.getMerchantNameShort());
            membershipCardData.setMembershipColorCode(loyaltyProfile.getCardBaseColour());
            membershipCardData.setMembershipColorCodeText(loyaltyProfile.getCardFontColour());
            membershipCardData.setMembershipId(loyaltyProfile.getMembershipId());
            membershipCardData.setMerchantLogoUrl(loyaltyProfile.getMerchantLogo());
            membershipCardData.setCurrentPointsBalance(loyaltyProfile.getCurrentPointsBalance());
            membershipCardData.setEarnRate(loyaltyProfile.getEveryXCurrencySpent());
            membershipCardData.setSpendRate(loyaltyProfile.getXPointsEquivalentTo());
            membershipCardData.setMembershipBarCode(loyaltyProfile.getMembershipBarCode());
            membershipCardData.setLoyaltyProgramName(loyaltyProfile.getLoyaltyProgramName());
            membershipCardData.setPointsUnitName(loyaltyProfile.getPointsUnitName());
            membershipCardData.setGetPointsUnitShortName(loyaltyProfile.getPointsUnitShortName());
            membershipCardData.setLoyaltyProgramId(loyaltyProfile.getLoyaltyId());
            membershipCardData.setContactPersonPhoneNo(loyaltyProfile.getContactPersonPhone());
            membershipCardData.setContactPersonEmailId(loyaltyProfile.getContactPersonEmail());
            membershipCardData.setFacebookUrl(loyaltyProfile.getFacebookUrl());
            membershipCardData.setTwitterUrl(loyaltyProfile.getTwitterUrl());
            membershipCardData.setShopUrl(loyaltyProfile.getOnlineShopUrl());
            membershipCardData.setForgotPasswordUrl(loyaltyProfile.getForgotPasswordUrl());
            membershipCardData.setCrawlDataFlag(loyaltyProfile.getCrawlDataFlag());
            membershipCardData.setEngineType(loyaltyProfile.getEngineType());
            membershipCardData.setIsReferralEnabled(loyaltyProfile.getIsReferralEnabled());
            membershipCardData.setAddressLineOne(loyaltyProfile.getMerchantHeadOfficeAddress().getAddressLineOne());
            membershipCardData.setAddressLineTwo(loyaltyProfile.getMerchantHeadOfficeAddress().getAddressLineTwo());
            membershipCardData.setAddressLandmark(loyaltyProfile.getMerchantHeadOfficeAddress().getLandmark());
            membershipCardData.setCityName(loyaltyProfile.getMerchantHeadOfficeAddress().getCityName());
            membershipCardData.setPinCode(loyaltyProfile.getMerchantHeadOfficeAddress().getPinCode());
            membershipCardData.setLongitude(loyaltyProfile.getMerchantHeadOfficeAddress().getLongitude());
            membershipCardData.setLatitude(loyaltyProfile.getMerchantHeadOfficeAddress().getLatitude());
            membershipCardData.setMerchantCardIamgeUrl(loyaltyProfile.getPhysicalCard());
            membershipCardData.setDashboardDetails(loyaltyProfile.getDashboardDetails());
            // Added cards are saved with refresh false, isAdded "1" and isValid "1". Cards from
            // saveMerchantCards get isAdded "0" and set neither refresh nor isValid.
            membershipCardData.setRefresh(false);
            membershipCardData.setIsAdded("1");
            membershipCardData.setMinOrderAmountToshowdetails(loyaltyProfile.getMinOrderAmountToShowDetails());
            membershipCardData.setMinPointsToshowdetails(loyaltyProfile.getMinPointsToShowDetails());
            membershipCardData.setMinPointsAvailableToRedeem(loyaltyProfile.getMinPointsAvailableToRedeem());
            membershipCardData.setMaxPointsRedeemAtaTime(loyaltyProfile.getMaxPointsRedeemAtATime());
            membershipCardData.setShowPointsConversionInApp(loyaltyProfile.getShowPointsConversionInApp());
            membershipCardData.setEarnPoints(loyaltyProfile.getEarnPoints());
            membershipCardData.setxCurrency(loyaltyProfile.getXCurrency());
            membershipCardData.setLoyaltyCurrencyCode(loyaltyProfile.getLoyaltyCurrencyCode());
            membershipCardData.setIsValid("1");

            loginMerchants.add(membershipCardData);
            profileList.add(profile);


        }

        // Three separate batches are saved, in this order: profiles, cards, then attributes.
        realmDatabase.saveRecords(profileList);

        realmDatabase.saveRecords(loginMerchants);

        realmDatabase.saveRecords(attributesList);

    }

    /**
     * Offers whose merchant has a stored card take its engine type, names, logo and colour, plus
     * offerStatus. Offers without a card keep their own fields and get no offerStatus, but every
     * offer is still saved.
     */
    public static void updateOfferCards(List<OfferResponse> responses, RealmDatabase realm, boolean offerStatus) {
        int length = responses.size();

        for (int i = 0; i < length; i++) {
            MembershipCardData merchantObject = realm.getCardByField(MERCHANT_ID, responses.get(i).getMerchantId());
            if (merchantObject != null) {
                responses.get(i).setEngineType(merchantObject.getEngineType());
                responses.get(i).setMerchantShortName(merchantObject.getMerchantShortName());
                responses.get(i).setMerchantName(merchantObject.getMerchantName());
                responses.get(i).setMerchantLogo(merchantObject.getMerchantLogoUrl());
                responses.get(i).setMembershipColour(merchantObject.getMembershipColorCode());
                responses.get(i).setOfferStatus(offerStatus);
            }
        }

        realm.saveRecords(responses);
    }

    /**
     * Same enrichment as updateOfferCards, but offer status is left as received.
     */
    public static void updateOfferMerchants(List<OfferResponse> responses, RealmDatabase realm) {
        int length = responses.size();

        for (int i = 0; i < length; i++) {
            MembershipCardData merchantObject = realm.getCardByField(MERCHANT_ID, responses.get(i).getMerchantId());
            if (merchantObject != null) {
                responses.get(i).setEngineType(merchantObject.getEngineType());
                responses.get(i).setMerchantShortName(merchantObject.getMerchantShortName());
                responses.get(i).setMerchantName(merchantObject.getMerchantName());
                responses.get(i).setMerchantLogo(merchantObject.getMerchantLogoUrl());
                responses.get(i).setMembershipColour(merchantObject.getMembershipColorCode());
            }
        }

        realm.saveRecords(responses);
    }

    /**
     * Each product with a stored card takes the card's program id, earn and spend rates, branding,
     * points-unit names, xCurrency and currency code. Products without a card are saved unchanged.
     */
    public static void updateProducts(List<Product> responses, RealmDatabase realm) {
        int length = responses.size();

        for (int i = 0; i < length; i++) {
            MembershipCardData merchantObject = realm.getCardByField(MERCHANT_ID, responses.get(i).getMerchantId());
            if (merchantObject != null) {
                responses.get(i).setLoyaltyProgramId(merchantObject.getLoyaltyProgramId());
                responses.get(i).setEarnRate(merchantObject.getEarnRate());
                responses.get(i).setSpendRate(merchantObject.getSpendRate());
                responses.get(i).setMerchantLogoUrl(merchantObject.getMerchantLogoUrl());
                responses.get(i).setEngineType(merchantObject.getEngineType());
                responses.get(i).setMerchantName(merchantObject.getMerchantName());
                responses.get(i).setMembershipColour(merchantObject.getMembershipColorCode());
                responses.get(i).setMerchantShortName(merchantObject.getMerchantShortName());
                responses.get(i).setPointsUnitShortName(merchantObject.getGetPointsUnitShortName());
                responses.get(i).setPointsUnitName(merchantObject.getPointsUnitName());
                // Skipped when null, so Double.valueOf is never given null; for example, "10"
                // becomes 10.0.
                if (merchantObject.getxCurrency() != null)
                    responses.get(i).setxCurrency(Double.valueOf(merchantObject.getxCurrency()));
                responses.get(i).setLoyaltyCurrencyCode(merchantObject.getLoyaltyCurrencyCode());
            }
        }

        realm.saveRecords(responses);
    }

    /**
     * The id is value + "_" + merchantId; for example, value "offers" and merchant "M1" give
     * "offers_M1". The same pair always yields the same id.
     */
    public static void saveTimeStamp(String merchantId, String value, String timeStamp, RealmDatabase realm) {
        TimeStapms timeStapms = new TimeStapms();
        timeStapms.setId(value+ "_"+merchantId);
        timeStapms.setTimeStamp(timeStamp);
        realm.saveObject(timeStapms);
    }

    /**
     * Same id scheme as saveTimeStamp, but a separate record type holding a Date instead of text.
     */
    public static void saveRefreshTime(String merchantId, String value, Date date, RealmDatabase realm) {
        RefreshTimeStamps timeStapms = new RefreshTimeStamps();
        timeStapms.setId(value+ "_"+merchantId);
        timeStapms.setTimeStamp(date);
        realm.saveObject(timeStapms);
    }

    /**
     * authToken must be non-null; its four fields are written to TokenManager one by one.
     */
    public static void saveUserSettings(AuthToken authToken, Context context) {
        TokenManager manager = TokenManager.getInstance(context);
        manager.setAccessToken(authToken.getAccessToken());
        manager.setExpiresIn(authToken.getExpiresIn());
        manager.setRefreshToken(authToken.getRefreshToken());
        manager.setTokenType(authToken.getTokenType());
    }
    /**
     * Joins the merchant ids of the cards returned by getAddedEngineCards with "1", placing a
     * comma after each one. For example, M1 and M2 give "M1,M2,", and no cards give an empty
     * string.
     */
    public static String getMerchantIds(Context context) {
        String ids = "";
        RealmResults<MembershipCardData> merchantids =
                RealmDatabase.getInstance(context).getAddedEngineCards(MembershipCardData.class,"1");
        for (int i = 0; i < merchantids.size(); i++) {
            ids= ids+merchantids.get(i).getMerchantId() + ",";
        }
        return ids;
    }
}
