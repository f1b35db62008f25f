/*
 * Keeps one encrypted Realm database for the app and wraps it in lookups, filtered and sorted
 * queries, upserts, field updates and deletes for products, carts, offers, membership cards, bill
 * submission data, notifications and related records. getInstance must run first, because its
 * constructor opens the Realm into a static field that both the static and the instance methods
 * read. Every write method wraps its work in its own beginTransaction and commitTransaction, and
 * so do the read helpers getFirstObject and getFirstById. None of them may therefore be called
 * while another transaction is open, since Realm rejects nested transactions. Several methods
 * change objects that are passed in, and those changes are only stored when the objects are
 * managed by this Realm. Many queries hand back live RealmResults.
 */
package com.mimevik.inloyal.database;

import android.content.Context;
import android.util.Log;

import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.OMLoginAttributes;
import com.mimevik.inloyal.database.model.RefreshTimeStamps;
import com.mimevik.inloyal.database.model.ShopBrandsData;
import com.mimevik.inloyal.database.model.SubmitBillBrand;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.database.model.SubmitBillUploadedBills;
import com.mimevik.inloyal.database.model.TimeStapms;
import com.mimevik.inloyal.membership.data.MerchantTier;
import com.mimevik.inloyal.notification.data.NotificationData;
import com.mimevik.inloyal.offer.data.OfferLocation;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.referral.ui.data.RefereeDetails;
import com.mimevik.inloyal.shop.data.CustomerOrder;
import com.mimevik.inloyal.shop.data.CustomerOrderDetail;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.store_locator.data.StoreLocationData;
import com.mimevik.inloyal.store_locator.data.StoreLocatorCity;
import com.mimevik.inloyal.submitbill.data.BillOption;
import com.mimevik.inloyal.submitbill.data.UploadedBill;
import com.mimevik.inloyal.transaction.data.ExpiringPointData;
import com.mimevik.inloyal.transaction.data.TransactionModel;
import com.mimevik.inloyal.utils.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmDatabase {
    /**
     * Log tag used by the verbose logs in saveRecords and saveTransactions.
     */
    private final static String TAG = "a";
    /**
     * Shared by the static and the instance methods. It stays null until the constructor runs, so
     * any static query called before getInstance fails with a NullPointerException.
     */
    private static Realm realm;
    /**
     * Created lazily by getInstance. The Context of the first call fixes the database file name,
     * and later calls reuse this instance whatever Context they pass.
     */
    private static RealmDatabase instance;

    /**
     * Opens the Realm only while the static field is still null, so a second construction would
     * neither reopen nor reconfigure it. Realm.init has to come before the first Realm.getInstance
     * call.
     */
    private RealmDatabase(Context context){
        if(realm==null) {
            Realm.init(context);
            // The file name is the app package plus ".realm", so a package a.b gives a.b.realm.
            // Opening a file stored at a lower schema version runs DatabaseMigration first. The
            // key's bytes, taken in the platform default charset, must number exactly 64 for Realm
            // to accept them.
            realm = Realm.getInstance(new RealmConfiguration.Builder()
                    .name(context.getPackageName() + ".realm")
                    // Realm expects a 64-byte encryption key
                    .encryptionKey("REALM_ENCRYPTION_KEY_PLACEHOLDERREALM_ENCRYPTION_KEY_PLACEHOLDER".getBytes())
                    .schemaVersion(8)
                    .migration(new DatabaseMigration())
                    .build());
        }
    }

    public static RealmDatabase getInstance(Context context){
        if(instance==null){
            instance = new RealmDatabase(context);
        }
        return instance;
    }


    /**
     * Rows are keyed by category and business joined with an underscore, so categoryId "3" with
     * businessId "0" looks up id "3_0". When no row exists the result is an empty string rather
     * than null, and getActiveOffers tests for exactly that.
     */
    public static String getTimeStamp(String categoryId, String businessId)
    {
        TimeStapms ts = realm.where(TimeStapms.class).equalTo("id", categoryId+"_"+businessId).findFirst();

        if (ts != null)
            return ts.getTimeStamp();
        else
            return "";
    }

    /**
     * Uses the same underscore key as getTimeStamp but reads the separate RefreshTimeStamps table.
     * When the row is absent it returns null instead of an empty string.
     */
    public static Date getRefreshTimeStamp(String categoryId, String businessId)
    {
        RefreshTimeStamps ts = realm.where(RefreshTimeStamps.class).equalTo("id", categoryId+"_"+businessId).findFirst();

        if (ts != null)
            return ts.getTimeStamp();
        else
            return null;
    }

    /**
     * Runs the same filter and the same ascending voucherValue sort as getProductIds, so the two
     * lists line up by index: the value at position 1 here belongs to the id at position 1 there.
     * Each value is passed through AppUtils.formatDecimal before it is added.
     */
    public static ArrayList<String> getVoucherValues(String productId, String brandId, String merchantId) {

        ArrayList<String> valuesList = new ArrayList<>();

        RealmResults<Product> products = realm.where(Product.class)
                .equalTo("productId", productId)
                .equalTo("brandId", brandId)
                .equalTo("merchantId", merchantId)
                .findAllSorted("voucherValue", Sort.ASCENDING);
        
        for (int i=0;i<products.size();i++){
            valuesList.add(AppUtils.formatDecimal(String.valueOf(products.get(i).getVoucherValue())));
        }

        return valuesList;
    }

    /**
     * Returns each matching row's id as a string, in the same order as getVoucherValues. An empty
     * list means no product matched all three fields.
     */
    public static ArrayList<String> getProductIds(String productId, String brandId, String merchantId) {

        ArrayList<String> productIdList = new ArrayList<>();

        RealmResults<Product> products = realm.where(Product.class)
                .equalTo("productId", productId)
                .equalTo("brandId", brandId)
                .equalTo("merchantId", merchantId)
                .findAllSorted("voucherValue", Sort.ASCENDING);

        for (int i=0;i<products.size();i++){
            productIdList.add(String.valueOf(products.get(i).getId()));
        }

        return productIdList;
    }

    /**
     * @return the first matching location-wise quantity OR <br>
     * null if not found
     */
    public static LocationWiseQuantity getLocationWiseQuantity(String id, String merchantId) {

        // Matches on newId, not on id, and also on merchantId.
        return realm.where(LocationWiseQuantity.class)
                .equalTo("newId", id)
                .equalTo("merchantId", merchantId)
                .findFirst();
    }


    /**
     * @return the first matching product OR <br>
     * null if not found
     */
    public static Product findProduct(String id, String productId, String voucherValue, String brandId) {

        // Both id and voucherValue are parsed as integers while the query is built, so a
        // non-numeric string such as "10.5" throws NumberFormatException before anything is
        // fetched.
        RealmResults<Product> products = realm.where(Product.class)
                .equalTo("id", Integer.parseInt(id))
                .equalTo("productId", productId)
                .equalTo("brandId", brandId)
                .equalTo("voucherValue", Integer.parseInt(voucherValue))
                .findAll();

        // No sort is applied, so when several rows match, the one returned is not chosen by any
        // field.
        if(products.size()!=0)
            return products.get(0);
        else
            return null;
    }

    /**
     * @return product detail object from the base product id<br>
     *          null if no product is found
     */
    public static Product getProductDetails(String productId, String id) {
        // The id is parsed as an integer. Only rows already flagged by markProductDetailsExist are
        // returned.
        return realm.where(Product.class)
                .equalTo("productId", productId)
                .equalTo("id", Integer.parseInt(id))
                .equalTo("isProductDetailsExists", true)
                .findFirst();
    }

    //cart
    public static boolean hasCart(String combinedId){
        // True as soon as one cart row carries this combined productCartId.
        return realm.where(Cart.class).equalTo("productCartId",combinedId).findFirst()==null ? false:true;
    }

    /**
     * Merges an incoming cart into the stored one. The quantities add up, so a stored 2 plus an
     * incoming 3 leaves 5, while id and merchantId are overwritten. The stored row must already
     * exist, which callers can check with hasCart.
     */
    public static void updateCart(String cartId, Cart cart){
        realm.beginTransaction();
        Cart updatedCart = realm.where(Cart.class).equalTo("productCartId",cartId).findFirst();
        updatedCart.setId(cart.getId());
        updatedCart.setCartQuantity(updatedCart.getCartQuantity() + cart.getCartQuantity());
        updatedCart.setMerchantId(cart.getMerchantId());
        realm.commitTransaction();
    }

    /**
     * The offer must be a managed Realm object for these writes to be allowed and saved. Both
     * flags are set to the string "0".
     */
    public static void clearOfferFlags(OfferResponse offerResponse){
        realm.beginTransaction();
        offerResponse.setUpdated("0");
        offerResponse.setLatest("0");
        realm.commitTransaction();
    }

    /**
     * Unlike updateCart, this overwrites the quantity instead of adding to it. A cart with this
     * combined id must exist.
     */
    public static void setCartQuantity(String combinedId, int quantity){
        realm.beginTransaction();
        Cart cart = realm.where(Cart.class).equalTo("productCartId",combinedId).findFirst();
        cart.setCartQuantity(quantity);
        realm.commitTransaction();
    }

    /**
     * Sums the points due for carts paid in points, meaning those whose productPayType is "1".
     * Each cart id is parsed as an integer and used to fetch its product through getFirstById,
     * which opens its own transaction, so this method has to run outside one.
     */
    public static int getCartPoints(){
        int points=0;
        List<Cart> cartArrayList = realm.where(Cart.class).equalTo("productPayType","1").findAll();
        try {

            Product product;
            double sellingPricePoints;
            for (int i=0;i<cartArrayList.size();i++){
                product = (Product) getFirstById(Product.class,"id",Integer.parseInt(cartArrayList.get(i).getId()));

                // A missing or empty special price counts as 0, and 0 selects the normal points
                // price below.
                double specialPrice = (product.getSpecialPrice()!=null && !product.getSpecialPrice().equalsIgnoreCase("")) ? Double.parseDouble(AppUtils.formatDecimal(product.getSpecialPrice())) : 0;
                // How the price is chosen: a special price of 0 or less uses the selling points
                // value. A positive special price with a start date uses the special points value
                // only while today falls between the start and end dates, and the selling value
                // otherwise. A positive special price without a start date uses the special points
                // value.
                if (specialPrice<=0){
                    sellingPricePoints = Double.valueOf(product.getSellingPricePointsValue());
                }else{
                    if (product.getSpecialPriceStartDate()!=null){
                        if (AppUtils.isTodayInRange(AppUtils.parseIsoDate(product.getSpecialPriceStartDate()),AppUtils.parseIsoDate(product.getSpecialPriceEndDate()))){
                            sellingPricePoints = Double.valueOf(product.getSpecialPricePointsValue());
                        }else {
                            sellingPricePoints = Double.valueOf(product.getSellingPricePointsValue());
                        }
                    }else {
                        sellingPricePoints = Double.valueOf(product.getSpecialPricePointsValue());
                    }
                }

                // The chosen price is scaled by the product's xCurrency and its parsed spend rate
                // through AppUtils.proportionalInt, then multiplied by the cart quantity. For
                // example, a quantity of 2 with 150 proportional points adds 300 to the running
                // total.
                int proportionalPoints = AppUtils.proportionalInt(sellingPricePoints,product.getxCurrency(),Double.parseDouble(product.getSpendRate()));
                points = points + cartArrayList.get(i).getCartQuantity() * proportionalPoints;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return points;
    }


    /**
     * Upserts a batch of products in one transaction. db is used only to reach the instance method
     * getCardByField for products that are not stored yet.
     */
    public static void saveProducts(RealmDatabase db, List<Product> products){
        realm.beginTransaction();
        Product updatedProduct;
        for (int i=0;i<products.size();i++){
            // Existing rows are found by id and updated field by field. Fields not listed here
            // keep their stored values, such as isActive, isProductDetailsExists and the loyalty
            // and branding fields copied in for new rows.
            updatedProduct = realm.where(Product.class).equalTo("id",products.get(i).getId()).findFirst();
            if (updatedProduct!=null){
                updatedProduct.setProductId(products.get(i).getProductId());
                updatedProduct.setMerchantId(products.get(i).getMerchantId());
                updatedProduct.setSubProductName(products.get(i).getSubProductName());
                updatedProduct.setShortDescription(products.get(i).getShortDescription());
                updatedProduct.setExpiryDate(products.get(i).getExpiryDate());
                // The voucher value is passed through AppUtils.formatDouble only on this update
                // path. New rows keep the value as received.
                updatedProduct.setVoucherValue(AppUtils.formatDouble(String.valueOf(products.get(i).getVoucherValue())));
                updatedProduct.setSellingPrice(products.get(i).getSellingPrice());
                updatedProduct.setSellingPricePointsValue(products.get(i).getSellingPricePointsValue());
                updatedProduct.setSpecialPrice(products.get(i).getSpecialPrice());
                updatedProduct.setSpecialPriceStartDate(products.get(i).getSpecialPriceStartDate());
                updatedProduct.setSpecialPriceEndDate(products.get(i).getSpecialPriceEndDate());
                updatedProduct.setCurrentQuantity(products.get(i).getCurrentQuantity());
                updatedProduct.setStockAvailability(products.get(i).getStockAvailability());
                updatedProduct.setViewCount(products.get(i).getViewCount());
                updatedProduct.setLocationName(products.get(i).getLocationName());
                updatedProduct.setBrandName(products.get(i).getBrandName());
                updatedProduct.setProductImages(products.get(i).getProductImages());

                updatedProduct.setMinQuantity(products.get(i).getMinQuantity());
                updatedProduct.setMaxQuantity(products.get(i).getMaxQuantity());
            }else {
                // A new product takes its loyalty, rate, logo, naming and currency fields from the
                // membership card of the same merchant, so that card must already be stored.
                updatedProduct = products.get(i);
                MembershipCardData card = db.getCardByField("merchantId", updatedProduct.getMerchantId());
                updatedProduct.setSubProductName(products.get(i).getSubProductName());
                updatedProduct.setShortDescription(products.get(i).getShortDescription());
                updatedProduct.setProductImages(products.get(i).getProductImages());
                updatedProduct.setLoyaltyProgramId(card.getLoyaltyProgramId());
                updatedProduct.setEarnRate(card.getEarnRate());
                updatedProduct.setSpendRate(card.getSpendRate());
                updatedProduct.setMerchantLogoUrl(card.getMerchantLogoUrl());
                updatedProduct.setEngineType(card.getEngineType());
                updatedProduct.setMerchantName(card.getMerchantName());
                updatedProduct.setMembershipColour(card.getMembershipColorCode());
                updatedProduct.setMerchantShortName(card.getMerchantShortName());
                updatedProduct.setPointsUnitShortName(card.getGetPointsUnitShortName());
                // xCurrency is copied only when the card has one. It is parsed from text as a
                // double, so a non-numeric value throws.
                if(card.getxCurrency() != null) {
                    updatedProduct.setxCurrency(Double.valueOf(card.getxCurrency()));
                }
                updatedProduct.setLoyaltyCurrencyCode(card.getLoyaltyCurrencyCode());

                // Only new products need this copy. Existing rows were changed in place inside the
                // transaction that is already open.
                realm.copyToRealmOrUpdate(updatedProduct);
            }
        }
        realm.commitTransaction();
    }

    //get next id for increment
    public int getNextTempId(){
        // Returns one more than the highest stored tempId, or 0 when no order detail exists yet.
        // For example, a maximum of 7 gives 8.
        return realm.where(CustomerOrderDetail.class).max("tempId") != null ?  realm.where(CustomerOrderDetail.class).max("tempId").intValue()+1 : 0;
    }

    public RealmResults queryAll(Class cls){
        return realm.where(cls).findAll();
    }

    /**
     * Builds a comma-separated list of the ids of active products that have at least one location.
     * Each id is prepended, so the string comes out in reverse result order with a trailing comma:
     * ids 3 then 7 produce "7,3,". No match gives an empty string.
     */
    public String getActiveProductIds(){
        String ids = "";
        RealmResults<Product> products = realm.where(Product.class)
                .isNotEmpty("locations")
                .equalTo("isActive", true)
                .findAll();

        for (int i=0; i<products.size(); i++){
            ids = products.get(i).getId()+","+ids;
        }
        return ids;
    }

    /**
     * Builds the string the same way as getActiveProductIds, but filters on any string field
     * instead of on non-empty locations.
     */
    public String getActiveProductIdsWhere(String fieldName, String value){
        String ids = "";
        RealmResults<Product> products = realm.where(Product.class)
                .equalTo(fieldName, value)
                .equalTo("isActive", true)
                .findAll();

        for (int i=0; i<products.size(); i++){
            ids = products.get(i).getId()+","+ids;
        }
        return ids;
    }

    /**
     * currentQuantity is stored as text, so only the exact string "0" is excluded. Results are
     * ordered newest updatedAt first.
     */
    public RealmResults getInStockProducts(){
        return realm.where(Product.class)
                .isNotEmpty("locations")
                .notEqualTo("currentQuantity","0")
                .equalTo("isActive", true)
                .findAll().sort("updatedAt", Sort.DESCENDING);
    }

    /**
     * Unlike getInStockProducts, this requires locations to be non-null rather than non-empty, in
     * addition to the given field match.
     */
    public RealmResults getInStockProductsWhere(String fieldName, String value){
        return realm.where(Product.class)
                .equalTo(fieldName,value)
                .isNotNull("locations")
                .notEqualTo("currentQuantity","0")
                .equalTo("isActive", true)
                .findAll().sort("updatedAt", Sort.DESCENDING);
    }


    public RealmResults getNotifications(){
        return realm.where(NotificationData.class)
                .findAll().sort("createdAt", Sort.DESCENDING);
    }

    public RealmResults getNotificationsByMerchant(String merchantId){
        return realm.where(NotificationData.class)
                .equalTo("merchantId", merchantId)
                .findAll().sort("createdAt", Sort.DESCENDING);
    }

    /**
     * Removes every offer whose end date lies before the parsed moment, in a transaction of its
     * own. A null date does nothing.
     */
    public static void deleteExpiredOffers(String dateInStr){
        if(dateInStr != null) {
            realm.beginTransaction();
            realm.where(OfferResponse.class)
                    .lessThan("offerEndDate", AppUtils.parseDateTime(dateInStr))
                    .findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Works like deleteExpiredOffers, but for products by expiryDate, and it also skips an empty
     * string.
     */
    public static void deleteExpiredProducts(String dateInStr){
        if(dateInStr != null  && !dateInStr.equals("")) {
            realm.beginTransaction();
            realm.where(Product.class)
                    .lessThan("expiryDate", AppUtils.parseDateTime(dateInStr))
                    .findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Calls getInstance so the static realm is open, then prunes expired offers using the global
     * offer timestamp stored under business "0". An empty timestamp means none was saved and skips
     * the pruning. Offers whose status flag is true are then returned, newest updatedAt first.
     */
    public RealmResults getActiveOffers(Context context){
        RealmDatabase.getInstance(context);
        String dateInStr = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_OFFER_GLOBAL.categoryId, "0");

        if(!dateInStr.equals("")) {
            deleteExpiredOffers(dateInStr);
        }
        return realm.where(OfferResponse.class)
                .equalTo("isOfferStatus",true)
                .findAll().sort("updatedAt", Sort.DESCENDING);
    }

    /**
     * Offers with the given field value and a true status, newest updatedAt first.
     */
    public RealmResults getOffersWhere(String fieldName, String value){
        return realm.where(OfferResponse.class)
                .equalTo(fieldName,value)
                .equalTo("isOfferStatus",true)
                .findAll().sort("updatedAt", Sort.DESCENDING);
    }

    /**
     * One row per brand name, sorted A to Z.
     */
    public RealmResults getShopBrands(){
        return realm.where(ShopBrandsData.class)
                .distinct("brandName")
                .sort("brandName", Sort.ASCENDING);
    }

    /**
     * Filters with a fixed precedence: selected locations first, then merchants, then no filter.
     * locations must not be null, while a null merchantIds falls through to the unfiltered query.
     * Distinct applies only within each per-key query, so a brand sold at two chosen locations
     * appears twice.
     */
    public List<ShopBrandsData> getShopBrandsFor(ArrayList<BillOption> merchantIds, ArrayList<BillOption> locations){

        List<ShopBrandsData> brandsDataList = new ArrayList<>();
        if(!locations.isEmpty()){
            for (int i=0;i<locations.size();i++){
                brandsDataList.addAll(realm.where(ShopBrandsData.class)
                        .equalTo("locationId",locations.get(i).getKey())
                        .distinct("brandName")
                        .sort("brandName", Sort.ASCENDING));
            }
        }else {
            if((merchantIds!=null && !merchantIds.isEmpty())){
                for (int i=0;i<merchantIds.size();i++){
                    brandsDataList.addAll(realm.where(ShopBrandsData.class)
                            .equalTo("merchantId",merchantIds.get(i).getKey())
                            .distinct("brandName")
                            .sort("brandName", Sort.ASCENDING));
                }
            }else {
                // In this branch the list is replaced by the live query results instead of being
                // filled, so the caller receives RealmResults.
                brandsDataList = realm.where(ShopBrandsData.class)
                        .distinct("brandName")
                        .sort("brandName", Sort.ASCENDING);
            }
        }
        return brandsDataList;
    }

    public RealmResults getLocationsByMerchant(String merchantId){
        // A null merchant returns the locations of all merchants, one per location name.
        if(merchantId != null)
            return realm.where(SubmitBillLocation.class)
                    .equalTo("merchantId", merchantId)
                    .distinct("locationName")
                    .sort("locationName", Sort.ASCENDING);
        else
            return realm.where(SubmitBillLocation.class).distinct("locationName").sort("locationName", Sort.ASCENDING);
    }

    /**
     * Location options are matched on their value and deduplicated, so a value repeated in the
     * selection is queried once. Merchant options are matched on their key. Each query is sorted
     * on its own, so the combined list is sorted only within each block.
     */
    public List<SubmitBillLocation> getSubmitBillLocations(ArrayList<BillOption> merchantIds, ArrayList<BillOption> locationIds){
        List<SubmitBillLocation> locations = new ArrayList<>();
        if(!locationIds.isEmpty()){
            ArrayList<String> locationNameId = new ArrayList<>();
            for (int i=0;i<locationIds.size();i++){
                if (!locationNameId.contains(locationIds.get(i).getValue())){
                    locationNameId.add(locationIds.get(i).getValue());
                    locations.addAll(realm.where(SubmitBillLocation.class)
                            .equalTo("id",locationIds.get(i).getValue())
                            .findAllSorted("locationName", Sort.ASCENDING));
                }
            }
        }else {
            if((merchantIds!=null && !merchantIds.isEmpty())){
                for (int i=0;i<merchantIds.size();i++){
                    locations.addAll(realm.where(SubmitBillLocation.class)
                            .equalTo("merchantId",merchantIds.get(i).getKey())
                            .findAllSorted("locationName", Sort.ASCENDING));
                }
            }else
                locations = realm.where(SubmitBillLocation.class).findAllSorted("locationName", Sort.ASCENDING);
        }
        return locations;
    }

    /**
     * Resolves the cards behind a selection with the same precedence as getShopBrandsFor:
     * locations, then brands, then all cards of engine type "1" whose isAdded is "1". Neither list
     * may be null.
     */
    public List<MembershipCardData> getMembershipCards(ArrayList<BillOption> locationIds,ArrayList<BillOption> brandIds){
        List<MembershipCardData> membershipCardData = new ArrayList<>();
        if(!locationIds.isEmpty()){
            for (int i=0;i<locationIds.size();i++){
                // A location's key leads to its merchant and to that merchant's first card. A card
                // the list already contains is not added again.
                SubmitBillLocation billLocation = realm.where(SubmitBillLocation.class)
                        .equalTo("id",locationIds.get(i).getKey())
                        .findFirst();
                if (billLocation!=null){
                    MembershipCardData cardData = realm.where(MembershipCardData.class)
                            .equalTo("merchantId", billLocation.getMerchantId())
                            .findFirst();
                    if (!membershipCardData.contains(cardData))
                        membershipCardData.add(cardData);
                }
            }
        }else if (!brandIds.isEmpty()){
            // Brand options are resolved through their value, matched against
            // ShopBrandsData.locationId. Merchants already recorded in locNameId are skipped, so
            // each merchant contributes at most one card.
            ArrayList<String> locNameId = new ArrayList<>();
            for (int i=0;i<brandIds.size();i++){
                ShopBrandsData shopBrandsData = realm.where(ShopBrandsData.class)
                        .equalTo("locationId",brandIds.get(i).getValue())
                        .findFirst();
                if (shopBrandsData!=null && !locNameId.contains(shopBrandsData.getMerchantId())){
                    locNameId.add(shopBrandsData.getMerchantId());
                    MembershipCardData cardData = realm.where(MembershipCardData.class)
                            .equalTo("merchantId", shopBrandsData.getMerchantId())
                            .findFirst();
                    membershipCardData.add(cardData);
                }
            }
        }else
            membershipCardData.addAll(getAddedEngineCards(MembershipCardData.class,"1"));
        return membershipCardData;
    }

    /**
     * Appends ids in result order with a trailing comma, so two locations sharing the name with
     * ids 4 and 9 give "4,9,". No match gives an empty string.
     */
    public String getLocationIds(String nameOfLocation){
        RealmResults<SubmitBillLocation> locations = realm.where(SubmitBillLocation.class)
                .equalTo("locationName",nameOfLocation)
                .findAll();
        String ids = "";
        for (int i=0;i<locations.size();i++){
            ids = ids+locations.get(i).getId()+",";
        }
        return ids;
    }

    public SubmitBillBrand getSubmitBillBrand(String id){
        return realm.where(SubmitBillBrand.class)
                .equalTo("id",id)
                .findFirst();
    }

    /**
     * Returns the part of the first matching row's id before its first underscore, so "12_5"
     * yields "12", and an id without an underscore is returned whole. The brand name must be
     * stored, since no match leaves data null.
     */
    public String getBrandId(String brandName){
        ShopBrandsData data = realm.where(ShopBrandsData.class)
                .equalTo("brandName",brandName)
                .findFirst();
        return data.getId().split("_")[0];
    }

    public RealmResults queryEqual(Class cls, String fieldName, String value){
        return realm.where(cls).equalTo(fieldName, value).findAll();
    }

    public RealmResults queryDistinctLocations(Class cls, String fieldName, String value){
        // Keeps one row per locationName among the rows whose field equals the value.
        return realm.where(cls).equalTo(fieldName, value).findAll().distinct("locationName");
    }

    public RealmResults getCartsByMerchant(String merchantId){
        // productPayType is sorted as text in descending order, so carts with "1" come before
        // carts with "0".
        return realm.where(Cart.class).equalTo("merchantId", merchantId).findAllSorted("productPayType", Sort.DESCENDING);
    }

    /**
     * Checks the carts in order and returns the out-of-stock rows for the first cart whose product
     * shows quantity "0" at that cart's location for this merchant. If no cart matches, the last
     * cart's empty result is returned, and an empty carts list returns null.
     */
    public RealmResults<LocationWiseQuantity> getOutOfStockLocations(RealmResults<Cart> carts, String merchantId){
        RealmResults<LocationWiseQuantity> outOfStockLocations = null;
        for (int i=0;i<carts.size();i++) {
            outOfStockLocations = realm.where(LocationWiseQuantity.class)
                    .equalTo("productMerchantId", carts.get(i).getId())
                    .equalTo("locationId", carts.get(i).getLocationId())
                    .equalTo("currentQuantity", "0")
                    .equalTo("merchantId", merchantId)
                    .findAll();
            if (!outOfStockLocations.isEmpty()) break;
        }
        return outOfStockLocations;
    }

    /**
     * For each cart, its first out-of-stock location row identifies which cart id to delete.
     * deleteByField opens its own transaction, so this must not be called while a transaction is
     * open. The live carts shrink with each delete, so they are walked from the end.
     */
    public void removeOutOfStockCarts(RealmResults<Cart> carts, String merchantId){
        RealmResults<LocationWiseQuantity> outOfStockLocations = null;
        for (int i=carts.size()-1;i>=0;i--) {
            // Unlike getOutOfStockLocations, the cart's location is not part of this match, so a
            // zero quantity at any location of the merchant removes the cart.
            outOfStockLocations = realm.where(LocationWiseQuantity.class)
                    .equalTo("productMerchantId", carts.get(i).getId())
                    .equalTo("currentQuantity", "0")
                    .equalTo("merchantId", merchantId)
                    .findAll();
            if(outOfStockLocations!=null && !outOfStockLocations.isEmpty())
                deleteByField(Cart.class,"id",outOfStockLocations.get(0).getProductMerchantId());
        }
    }

    public RealmResults getOrdersByMerchant(String merchantId){
        // Newest createdAt first.
        return realm.where(CustomerOrder.class).equalTo("merchantId", merchantId).findAllSorted("createdAt", Sort.DESCENDING);
    }

    public RealmResults getDistinctPc(Class cls){
        // Sorted by pc in ascending order, then reduced to one row per pc.
        return realm.where(cls).findAllSorted("pc", Sort.ASCENDING).distinct("pc");
    }

    public MembershipCardData getDefaultCard(Class cls){
        // The cast assumes cls is MembershipCardData. Returns the first card whose engineType is
        // "0", or null.
        return (MembershipCardData) realm.where(cls).equalTo("engineType","0").findFirst();
    }

    public RealmResults getAddedCards(Class cls, String isAdded){
        return realm.where(cls).equalTo("isAdded", isAdded).notEqualTo("engineType","0").findAll().sort("merchantName", Sort.ASCENDING).sort("engineType", Sort.ASCENDING);
    }

    public RealmResults getAddedEngineCards(Class cls, String isAdded){
        // Requiring engineType "1" already excludes "0", so the result is the cards with
        // engineType "1" and the given isAdded value.
        return realm.where(cls).equalTo("isAdded", isAdded).equalTo("engineType","1").notEqualTo("engineType","0").findAllSorted("engineType", Sort.ASCENDING);
    }

    public RealmResults getNonDefaultCards(Class cls){
        return realm.where(cls).notEqualTo("engineType","0").findAll().sort("merchantName", Sort.ASCENDING).sort("engineType", Sort.ASCENDING);
    }

    public RealmResults<MerchantTier> getMerchantTiers(String merchantId){
        return realm.where(MerchantTier.class).equalTo("merchantId", merchantId).findAll();
    }

    public RealmResults<StoreLocationData> getStoreLocations(String merchantId, String cityId){
        // An empty cityId means all cities of the merchant. cityId must not be null.
        if(cityId.equals(""))
            return realm.where(StoreLocationData.class).equalTo("merchantId", merchantId).findAll();
        else
            return realm.where(StoreLocationData.class).equalTo("merchantId", merchantId).equalTo("cityId", cityId).findAll();
    }

    public RealmResults<StoreLocatorCity> getStoreLocatorCities(String merchantId){
        return realm.where(StoreLocatorCity.class).equalTo("merchantId", merchantId).findAll();
    }

    public RealmResults<SubmitBillLocation> getMerchantLocations(String merchantId){
        return realm.where(SubmitBillLocation.class).equalTo("merchantId", merchantId).findAllSorted("locationName", Sort.ASCENDING);
    }

    public RealmResults<TransactionModel> getTransactions(String merchantId){
        return realm.where(TransactionModel.class).equalTo("merchantId", merchantId).findAllSorted("createdAt", Sort.DESCENDING);
    }

    public RealmResults<UploadedBill> getUploadedBills(String merchantId){
        return realm.where(UploadedBill.class).equalTo("merchantId", merchantId).findAllSorted("createdAt", Sort.DESCENDING);
    }

    public RealmResults<ExpiringPointData> getExpiringPoints(String merchantId){
        return realm.where(ExpiringPointData.class).equalTo("merchantId",merchantId).findAll();
    }

    /**
     * getBillsForTransactionId runs the same query on the same TransactionId field.
     */
    public RealmResults<SubmitBillUploadedBills> getBillsForTransaction(int transactionId){
        return realm.where(SubmitBillUploadedBills.class).equalTo("TransactionId",transactionId).findAll();
    }


    public RealmResults<OMLoginAttributes> getLoginAttributes(String merchantId){
        return realm.where(OMLoginAttributes.class).equalTo("merchantId",merchantId).findAll();
    }

    /**
     * Assigns values by position in the unsorted results: the first stored attribute gets attrOne,
     * the second attrTwo, and so on up to four. Any further attributes stay unchanged, and when
     * there are fewer rows the extra arguments are ignored.
     */
    public void updateLoginAttributes(String merchantId,String attrOne, String attrTwo, String attrThree, String attrFour){
        RealmResults<OMLoginAttributes> attributes = getLoginAttributes(merchantId);
        realm.beginTransaction();
        for (int i=0;i<attributes.size();i++){
            switch (i){
                case 0:
                    attributes.get(i).setValue(attrOne);
                    break;
                case 1:
                    attributes.get(i).setValue(attrTwo);
                    break;
                case 2:
                    attributes.get(i).setValue(attrThree);
                    break;
                case 3:
                    attributes.get(i).setValue(attrFour);
                    break;
            }
        }
        if (attributes!=null)
            realm.copyToRealmOrUpdate(attributes);
        realm.commitTransaction();
    }

    public RealmResults<SubmitBillBrand> getSubmitBillBrands(String merchantId, String locationId){
        // The row with id "640" is always left out, and the rest are sorted by brand name.
        return realm.where(SubmitBillBrand.class).equalTo("merchantId",merchantId).equalTo("locationId",locationId).notEqualTo("id","640").findAllSorted("brandName",Sort.ASCENDING);
    }

    public RealmResults<SubmitBillUploadedBills> getBillsForTransactionId(int id){
        return realm.where(SubmitBillUploadedBills.class).equalTo("TransactionId",id).findAll();
    }

    public RealmResults<RefereeDetails> getReferees(String merchantId){
        return realm.where(RefereeDetails.class).equalTo("merchantId",merchantId).findAll();
    }

    /**
     * Upserts the whole list by primary key in one transaction, so every element must be a Realm
     * model with a primary key.
     */
    public void saveRecords(List realmModelList){
        Log.v(TAG, "addOrUpdateRecordsInDB:" + realmModelList.size() +
                " Realm Class name:" + String.valueOf(realmModelList.getClass().getComponentType()));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmModelList);
        realm.commitTransaction();
    }

    /** Inserts every element as a new row: for model classes without a primary key. */
    public void insertRecords(List realmModelList){
        realm.beginTransaction();
        for (Object realmModel : realmModelList)
            realm.copyToRealm((RealmModel) realmModel);
        realm.commitTransaction();
    }

    public void markNotificationRead(String id){
        realm.beginTransaction();
        // get(0) throws when no notification has this id, so the id must be stored.
        NotificationData notification = realm.where(NotificationData.class).equalTo("id",id).findAll().get(0);
        notification.setRead(true);
        realm.commitTransaction();
    }

    public void updateProductQuantity(String productId, String quantity, String isActive){
        // A null quantity skips the whole update. isActive "1" activates the product, any other
        // non-null value deactivates it, and null leaves the flag as it is. productId must parse
        // as an integer, and an unknown id commits an empty transaction.
        if (quantity!=null){
            realm.beginTransaction();
            Product product = realm.where(Product.class).equalTo("id",Integer.valueOf(productId)).findFirst();
            if (product!=null){
                product.setCurrentQuantity(quantity);
                if(isActive!=null){
                    if (isActive.equals("1"))
                        product.setActive(true);
                    else
                        product.setActive(false);
                }
            }
            realm.commitTransaction();
        }
    }

    public void updateMembershipBalance(String merchantId, String balance, String isValid){
        realm.beginTransaction();
        // Only the first card of the merchant is updated, and the merchant must have a stored
        // card.
        RealmResults<MembershipCardData> cards = realm.where(MembershipCardData.class).equalTo("merchantId",merchantId).findAll();
        cards.get(0).setCurrentPointsBalance(balance);
        cards.get(0).setIsValid(isValid);
        realm.commitTransaction();
    }

    public void clearRefreshFlags(){
        realm.beginTransaction();
        // Sets isRefresh back to false on every card that currently has it set.
        RealmResults<MembershipCardData> cards = realm.where(MembershipCardData.class).equalTo("isRefresh",true).findAll();
        if (cards!=null){
            for (int i=0;i<cards.size();i++){
                cards.get(i).setRefresh(false);
            }
        }
        realm.commitTransaction();
    }

    /**
     * The cards must be managed objects of this Realm for the changes to persist. Every card in
     * the list with a matching merchantId gets the refresh flag, balance and validity.
     */
    public void updateCardBalance(List<MembershipCardData> cards, boolean cardRefresh, String balance, String merchantId, String isValid){
        realm.beginTransaction();
        for (int i=0;i<cards.size();i++){
            if (cards.get(i).getMerchantId().equals(merchantId)){
                cards.get(i).setRefresh(cardRefresh);
                cards.get(i).setCurrentPointsBalance(balance);
                cards.get(i).setIsValid(isValid);
            }
        }
        realm.commitTransaction();
    }

    /**
     * Uses the same matching as updateCardBalance but changes only the refresh flag.
     */
    public void setCardRefresh(List<MembershipCardData> cards, boolean refresh, String merchantId){
        realm.beginTransaction();
        for (int i=0;i<cards.size();i++){
            if (cards.get(i).getMerchantId().equals(merchantId)){
                cards.get(i).setRefresh(refresh);
            }
        }
        realm.commitTransaction();
    }

    /**
     * Stamps the merchant id on each caller object before upserting it, so the passed items are
     * changed too. Every element must be a StoreLocationData.
     */
    public void saveStoreLocations(List locations, String merchantId){
        realm.beginTransaction();
        for (int i=0;i<locations.size();i++){
            StoreLocationData data = (StoreLocationData) locations.get(i);
            data.setMerchantId(merchantId);
            realm.copyToRealmOrUpdate(data);
        }
        realm.commitTransaction();
    }

    /**
     * Inserts each transaction as a new row with copyToRealm instead of updating by key, after
     * stamping the merchant id on it. Every element must be a TransactionModel.
     */
    public void saveTransactions(List transactions, String merchantId){
        Log.v(TAG, "addOrUpdateRecordsInDB:" + transactions.size() +
                " Realm Class name:" + String.valueOf(transactions.getClass().getComponentType()));
        realm.beginTransaction();
        for (int i=0;i<transactions.size();i++){
            TransactionModel transactionModel = (TransactionModel) transactions.get(i);
            transactionModel.setMerchantId(merchantId);
            realm.copyToRealm(transactionModel);
        }
        realm.commitTransaction();
    }

    /**
     * The card is fetched inside the transaction and must exist. An empty membershipId keeps the
     * stored one, and membershipId must not be null.
     */
    public void updateMembershipCustomer(String merchantId, String customerName, String membershipId){
        realm.beginTransaction();
        MembershipCardData card = getCardByField("merchantId", merchantId);
        card.setCustomerName(customerName);
        if (!membershipId.equals(""))
            card.setMembershipId(membershipId);
        realm.copyToRealmOrUpdate(card);
        realm.commitTransaction();
    }

    /**
     * Writes isAdded and then upserts, so an unmanaged card is stored as a new row or replaces the
     * row with its key.
     */
    public void setCardAdded(MembershipCardData cardData, String isAdded){
        realm.beginTransaction();
        cardData.setIsAdded(isAdded);
        realm.copyToRealmOrUpdate(cardData);
        realm.commitTransaction();
    }

    public void saveObject(RealmObject object){
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(object);
        realm.commitTransaction();
    }

    /**
     * Returns the highest stored key plus one, or 1 for an empty table, so a maximum of 41 gives
     * 42. Unlike getNextTempId, the empty case starts at 1.
     */
    public int getNextId(Class cls, String primaryKey){
        Number number = realm.where(cls).max(primaryKey);
        return (number==null) ?  1 : Integer.valueOf((int)((long)number +1));
    }

    public SubmitBillData getSubmitBillData(String fieldName, int transactionId){
        return realm.where(SubmitBillData.class).equalTo(fieldName,transactionId).findFirst();
    }

    public RealmResults queryBooleanByMerchant(Class cls, String fieldName, boolean value, String merchantId){
        return realm.where(cls).equalTo(fieldName, value).equalTo("merchantId",merchantId).findAll();
    }

    public MembershipCardData getCardByField(String fieldName, String value){
        return realm.where(MembershipCardData.class).equalTo(fieldName,value).findFirst();
    }

    public CustomerProfile getCustomerProfile(String fieldName, String value){
        return realm.where(CustomerProfile.class).equalTo(fieldName,value).findFirst();
    }

    public UploadedBill getUploadedBill(String fieldName, String value){
        return realm.where(UploadedBill.class).equalTo(fieldName,value).findFirst();
    }

    public CustomerProfile getDefaultCustomerProfile(){
        return realm.where(CustomerProfile.class).equalTo("engineType","0").findFirst();
    }

    /**
     * cardData must be managed for the change to be saved, because it is not copied into the Realm
     * here.
     */
    public void setCardImageUrl(MembershipCardData cardData, String imageUrl){
        realm.beginTransaction();
        cardData.setMerchantCardIamgeUrl(imageUrl);
        realm.commitTransaction();
    }

    /**
     * An empty merchantId applies the flag to every product, and merchantId must not be null.
     */
    public void setProductsActive(boolean active, String merchantId){
        realm.beginTransaction();
        List<Product> products;
        if(merchantId.equals(""))
            products = realm.where(Product.class).findAll();
        else
            products = realm.where(Product.class).equalTo("merchantId",merchantId).findAll();

        for(int i=0; i<products.size(); i++){
            Product product = products.get(i);
            if (product!=null)
                product.setActive(active);
        }
        realm.commitTransaction();
    }

    /**
     * An empty merchantId sets the status on every offer. Otherwise only that merchant's offers
     * change.
     */
    public void setOffersStatus(boolean status, String merchantId){
        realm.beginTransaction();
        List<OfferResponse> offers;
        if(merchantId.equals(""))
            offers = realm.where(OfferResponse.class).findAll();
        else
            offers = realm.where(OfferResponse.class).equalTo("merchantId",merchantId).findAll();

        for(int i=0; i<offers.size(); i++){
            OfferResponse offer = offers.get(i);
            if (offer!=null){
                offer.setOfferStatus(status);
            }
        }
        realm.commitTransaction();
    }

    /**
     * Looks up the stored copy by the passed bill's id, so the argument itself may be unmanaged.
     * Sets the image URLs and sets the status flag to true. An unknown id commits without any
     * change.
     */
    public void updateBillImages(SubmitBillUploadedBills uploadedBills, String imagesURLs){
        realm.beginTransaction();
        SubmitBillUploadedBills storedBill = realm.where(SubmitBillUploadedBills.class).equalTo("id",uploadedBills.getId()).findFirst();
        if (storedBill!=null){
            storedBill.setImagesUrls(imagesURLs);
            storedBill.setStatus(true);
        }
        realm.commitTransaction();
    }

    /**
     * Flags each stored product that matches a given product on id, merchant and product id, a
     * flag getProductDetails requires before returning a row. Unmatched items are skipped.
     */
    public void markProductDetailsExist(List<Product> products){
        realm.beginTransaction();
        for (int i=0; i<products.size(); i++){
            Product product2Update = realm.where(Product.class).equalTo("id", products.get(i).getId())
                    .equalTo("merchantId", products.get(i).getMerchantId())
                    .equalTo("productId", products.get(i).getProductId())
                    .findFirst();
            if(product2Update!=null)
                product2Update.setProductDetailsExists(true);
        }
        realm.commitTransaction();
    }

    public void markOrderDetailsExist(String fieldName, String value){
        realm.beginTransaction();
        // The first order matching the field must exist.
        CustomerOrder customerOrder = realm.where(CustomerOrder.class).equalTo(fieldName, value).findFirst();
        customerOrder.setOrderDetailsExists(true);
        realm.commitTransaction();
    }

    public OfferResponse getOfferById(String primaryKey, int offerId){
        return realm.where(OfferResponse.class).equalTo(primaryKey, offerId).findFirst();
    }

    public int getCartQuantity(String id){
        // Returns 0 when no cart carries this combined id.
        Cart productCart = realm.where(Cart.class).equalTo("productCartId", id).findFirst();
        return productCart!=null ? productCart.getCartQuantity() : 0;
    }

    /**
     * Copies the detail fields from a fetched offer onto the stored offer with the same key, which
     * must exist. Locations are upserted first so the stored offer links to managed rows, and its
     * location list is replaced, not merged.
     */
    public void updateOfferDetails(OfferResponse offer, String primaryKey){
        realm.beginTransaction();
        OfferResponse storedOffer = getOfferById(primaryKey, offer.getId());
        storedOffer.setOfferDetailsExists(true);
        storedOffer.setKeyHighlight1(offer.getKeyHighlight1());
        storedOffer.setKeyHighlight2(offer.getKeyHighlight2());
        storedOffer.setKeyHighlight3(offer.getKeyHighlight3());
        storedOffer.setKeyHighlight4(offer.getKeyHighlight4());
        storedOffer.setKeyHighlight5(offer.getKeyHighlight5());
        storedOffer.setOfferSubTitle(offer.getOfferSubTitle());
        storedOffer.setLongDescription(offer.getLongDescription());
        storedOffer.setCouponApplicable(offer.getCouponApplicable());
        storedOffer.setUsesPerCustomer(offer.getUsesPerCustomer());
        storedOffer.setOfferStartDate(offer.getOfferStartDate());
        storedOffer.setOfferEndDate(offer.getOfferEndDate());
        storedOffer.setNotifyUsersBy(offer.getNotifyUsersBy());
        List<OfferLocation> offerLocations = realm.copyToRealmOrUpdate(offer.getLocations());
        storedOffer.setLocations(new RealmList<>(offerLocations.toArray(new OfferLocation[offerLocations.size()])));
        realm.commitTransaction();
    }

    /**
     * Wraps a read in its own transaction, so it cannot be called while another transaction is
     * open, because Realm rejects a nested beginTransaction.
     */
    public <T extends RealmModel> T getFirstObject(Class<T> cls, String fieldName, String value){
        realm.beginTransaction();
        T modelClass= realm.where(cls).equalTo(fieldName, value).findFirst();
        realm.commitTransaction();
        return modelClass;
    }

    /**
     * Integer-keyed counterpart of getFirstObject with the same transaction rule. It is static so
     * that getCartPoints can use it.
     */
    public static <T extends RealmModel> T getFirstById(Class<T> cls, String fieldName, int id){
        realm.beginTransaction();
        T modelClass= realm.where(cls).equalTo(fieldName, id).findFirst();
        realm.commitTransaction();
        return modelClass;
    }

    /**
     * Deletes every row whose field equals the value, in a transaction of its own.
     */
    public void deleteByField(Class cls, String fieldName, String value){
        realm.beginTransaction();
        RealmResults modelClass= realm.where(cls).equalTo(fieldName, value).findAll();
        if(modelClass!=null)
            modelClass.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Works like deleteByField, but matches an integer field.
     */
    public void deleteById(Class cls, String fieldName, int id){
        realm.beginTransaction();
        RealmResults modelClass= realm.where(cls).equalTo(fieldName, id).findAll();
        if(modelClass!=null)
            modelClass.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Empties the whole table for cls in one transaction.
     */
    public void deleteAll(Class cls){
        realm.beginTransaction();
        realm.where(cls).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }
}
