package com.mimevik.inloyal.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.OMLoginAttributes;
import com.mimevik.inloyal.database.model.RefreshTimeStamps;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.TimeStapms;
import com.mimevik.inloyal.login.model.MerchantList;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.shop.data.CustomerOrder;
import com.mimevik.inloyal.shop.data.CustomerOrderDetail;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.utils.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The local database as the jobs use it: login data, sync stamps, offers, ids, cart and orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDatabaseTest {
    private static final Class<?>[] TABLES = {MembershipCardData.class, CustomerProfile.class,
            OMLoginAttributes.class, OfferResponse.class, Product.class, TimeStapms.class,
            RefreshTimeStamps.class, SubmitBillData.class, CustomerOrderDetail.class, Cart.class,
            LocationWiseQuantity.class, CustomerOrder.class};

    private Context context;
    private RealmDatabase db;

    @Before
    public void emptyStore() {
        context = RuntimeEnvironment.getApplication();
        db = RealmDatabase.getInstance(context);
        // The store lives as long as the process, so each test starts by emptying it.
        for (Class<?> table : TABLES) db.deleteAll(table);
    }

    private static MembershipCardData card(String merchantId, String name, String engineType) {
        MembershipCardData card = new MembershipCardData();
        card.setMerchantId(merchantId);
        card.setMerchantName(name);
        card.setEngineType(engineType);
        card.setIsAdded("1");
        return card;
    }

    private static OfferResponse offer(String id, String merchantId, Date ends, Date updated) {
        OfferResponse offer = new OfferResponse();
        offer.setId(id);
        offer.setMerchantId(merchantId);
        offer.setOfferEndDate(ends);
        offer.setUpdatedAt(updated);
        offer.setOfferStatus(true);
        return offer;
    }

    private static String profile(String id, String engineType, String name, String customerId) {
        return "{\"id\":\"" + id + "\",\"engine_type\":\"" + engineType + "\",\"merchant_name\":\"" + name
                + "\",\"customerDetails\":{\"id\":\"" + customerId + "\",\"first_name\":\"Asha\"},"
                + "\"loginAttributes\":[{\"tag\":\"email\",\"value\":\"a@b.c\"}],"
                + "\"merchant_head_office_addres\":{\"address_line1\":\"1 Main St\"}}";
    }

    @Test
    public void loginKeepsDefaultCardAndProfileAndDropsMerchantsNoLongerListed() {
        db.saveObject(card("C", "Gone", "1"));
        db.saveObject(offer("1", "C", null, null));
        db.saveObject(offer("2", "A", null, null));
        Product product = new Product();
        product.setId("3");
        product.setMerchantId("C");
        db.saveObject(product);
        // A cart line of the dropped merchant comes before one of a merchant kept.
        Cart dropped = cart("3", 1);
        dropped.setMerchantId("C");
        db.saveObject(dropped);
        Product kept = new Product();
        kept.setId("4");
        kept.setSellingPricePointsValue("150");
        kept.setSpendRate("1");
        kept.setxCurrency(1);
        db.saveObject(kept);
        db.saveObject(cart("4", 2));

        MerchantList list = new Gson().fromJson("{\"added\":[" + profile("D", "0", "Default", "cust-1") + ","
                + profile("A", "1", "Zeta", "cust-1") + "," + profile("E", "2", "Alpha", "cust-1") + ","
                + profile("F", "1", "Beta", "cust-1") + "],\"available\":[{\"id\":\"B\",\"engine_type\":\"1\"}]}",
                MerchantList.class);
        DatabaseSync.saveLoginData(context, list);

        assertEquals("D", db.getDefaultCard(MembershipCardData.class).getMerchantId());
        assertEquals("cust-1", db.getDefaultCustomerProfile().getCustomerId());
        assertEquals("cust-1", TokenManager.getInstance(context).getCustomerToken());
        assertEquals("0", db.getCardByField("merchantId", "B").getIsAdded());
        assertEquals("email_D", db.getLoginAttributes("D").get(0).getId());
        assertNull(db.getCardByField("merchantId", "C"));
        assertTrue(db.queryEqual(OfferResponse.class, "merchantId", "C").isEmpty());
        assertTrue(db.queryEqual(Product.class, "merchantId", "C").isEmpty());
        assertTrue(db.getCartsByMerchant("C").isEmpty());
        assertEquals(300, RealmDatabase.getCartPoints());
        assertEquals(1, db.queryEqual(OfferResponse.class, "merchantId", "A").size());

        // Added cards leave out the default one and the ones not joined, by engine type, then name.
        List<MembershipCardData> added = db.getAddedCards(MembershipCardData.class, "1");
        assertEquals(3, added.size());
        assertEquals("Beta", added.get(0).getMerchantName());
        assertEquals("Zeta", added.get(1).getMerchantName());
        assertEquals("Alpha", added.get(2).getMerchantName());
    }

    @Test
    public void syncTimeStampsReadBackByCategoryAndMerchant() {
        DatabaseSync.saveTimeStamp("12", "7", "2020-01-05 10:00:00", db);
        DatabaseSync.saveTimeStamp("12", "7", "2020-02-05 10:00:00", db);
        Date refreshed = new Date(1000L);
        DatabaseSync.saveRefreshTime("12", "7", refreshed, db);

        assertEquals("2020-02-05 10:00:00", RealmDatabase.getTimeStamp("7", "12"));
        assertEquals("", RealmDatabase.getTimeStamp("7", "13"));
        assertEquals(refreshed, RealmDatabase.getRefreshTimeStamp("7", "12"));
        assertNull(RealmDatabase.getRefreshTimeStamp("8", "12"));
    }

    @Test
    public void activeOffersDropThoseEndedBeforeTheGlobalOfferStampNewestFirst() {
        db.saveObject(offer("1", "A", new Date(946684800000L), new Date(1000L)));
        db.saveObject(offer("2", "A", new Date(1893456000000L), new Date(3000L)));
        db.saveObject(offer("3", "B", new Date(1893456000000L), new Date(2000L)));
        DatabaseSync.saveTimeStamp("0", AppConstants.CategoryId.CATEGORY_ID_OFFER_GLOBAL.categoryId,
                "2020-06-01 00:00:00", db);

        List<OfferResponse> offers = db.getActiveOffers(context);

        assertEquals(2, offers.size());
        assertEquals(2, offers.get(0).getId());
        assertEquals(3, offers.get(1).getId());
        assertEquals(1, db.queryEqual(OfferResponse.class, "merchantId", "A").size());
    }

    @Test
    public void nextIdsFollowTheLargestStored() {
        assertEquals(1, db.getNextId(SubmitBillData.class, "TransactionId"));
        assertEquals(0, db.getNextTempId());

        SubmitBillData bill = new SubmitBillData();
        bill.setTransactionId(41);
        db.saveObject(bill);
        CustomerOrderDetail detail = new CustomerOrderDetail();
        detail.setTempId(7);
        db.saveObject(detail);

        assertEquals(42, db.getNextId(SubmitBillData.class, "TransactionId"));
        assertEquals(8, db.getNextTempId());
    }

    private static Cart cart(String productId, int quantity) {
        Cart cart = new Cart();
        cart.setProductCartId(productId + "_1");
        cart.setId(productId);
        cart.setLocationId("1");
        cart.setCartQuantity(quantity);
        cart.setMerchantId("M");
        cart.setProductPayType("1");
        return cart;
    }

    @Test
    public void cartQuantitiesAddOrReplaceAndOutOfStockCartsGo() {
        db.saveObject(cart("5", 2));
        RealmDatabase.updateCart("5_1", cart("5", 3));
        assertTrue(RealmDatabase.hasCart("5_1"));
        assertEquals(5, db.getCartQuantity("5_1"));
        RealmDatabase.setCartQuantity("5_1", 2);
        assertEquals(2, db.getCartQuantity("5_1"));
        assertEquals(0, db.getCartQuantity("9_1"));

        Product product = new Product();
        product.setId("5");
        product.setSellingPricePointsValue("150");
        product.setSpendRate("1");
        product.setxCurrency(1);
        db.saveObject(product);
        assertEquals(300, RealmDatabase.getCartPoints());

        db.saveObject(cart("6", 1));
        db.saveObject(cart("7", 1));
        LocationWiseQuantity[] stock = new Gson().fromJson("[{\"product_merchant_id\":\"6\",\"location_id\":\"1\","
                + "\"current_quantity\":\"0\"},{\"product_merchant_id\":\"7\",\"location_id\":\"1\",\"current_quantity\":\"0\"},"
                + "{\"product_merchant_id\":\"5\",\"location_id\":\"1\",\"current_quantity\":\"4\"}]", LocationWiseQuantity[].class);
        DatabaseSync.saveLocationQuantities(db, Arrays.asList(stock), "M");
        assertEquals("4", RealmDatabase.getLocationWiseQuantity("5_1", "M").getCurrentQuantity());

        db.removeOutOfStockCarts(db.getCartsByMerchant("M"), "M");

        List<Cart> left = db.getCartsByMerchant("M");
        assertEquals(1, left.size());
        assertEquals("5", left.get(0).getId());
    }

    @Test
    public void eachCartLineIsCheckedForStockAtItsOwnStore() {
        LocationWiseQuantity[] stock = new Gson().fromJson("[{'product_merchant_id':'6','location_id':'1','current_quantity':'0'},"
                + "{'product_merchant_id':'6','location_id':'2','current_quantity':'2'},"
                + "{'product_merchant_id':'5','location_id':'1','current_quantity':'4'}]", LocationWiseQuantity[].class);
        DatabaseSync.saveLocationQuantities(db, Arrays.asList(stock), "M");
        Cart fromStoreTwo = cart("6", 1);
        fromStoreTwo.setLocationId("2");
        db.saveObject(fromStoreTwo);
        assertTrue(db.getOutOfStockLocations(db.getCartsByMerchant("M"), "M").isEmpty());

        // A sold-out line is found even when a line in stock comes after it.
        db.saveObject(cart("6", 1));
        db.saveObject(cart("5", 1));
        assertEquals(1, db.getOutOfStockLocations(db.getCartsByMerchant("M"), "M").size());
    }

    @Test
    public void ordersTakeTheCardsMerchantAndComeNewestFirst() {
        MembershipCardData card = card("M", "Shop", "1");
        card.setGetPointsUnitShortName("pts");
        card.setLoyaltyCurrencyCode("INR");
        CustomerOrder[] orders = new Gson().fromJson("[{\"id\":\"o1\",\"created_at\":\"2020-01-01T00:00:00Z\"},"
                + "{\"id\":\"o2\",\"created_at\":\"2020-03-01T00:00:00Z\"}]", CustomerOrder[].class);
        DatabaseSync.saveCustomerOrders(Arrays.asList(orders), card, db);
        db.markOrderDetailsExist("id", "o2");

        List<CustomerOrder> stored = db.getOrdersByMerchant("M");
        assertEquals(2, stored.size());
        assertEquals("o2", stored.get(0).getId());
        assertEquals("pts", stored.get(0).getPointsUnitShortName());
        assertEquals("INR", stored.get(1).getLoyaltyCurrencyCode());
        assertEquals("o2", ((CustomerOrder) db.queryBooleanByMerchant(CustomerOrder.class, "orderDetailsExists", true, "M").get(0)).getId());
    }
}
