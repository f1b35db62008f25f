package standin.loyalty;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.aws.AwsStandIn;

/**
 * Stand-in for the state and rules of the loyalty back end that the app's Retrofit interfaces call
 * (see LoyaltyServer). Each public method taking a parameter map is one endpoint of the same name;
 * it answers the JSON envelope the app's response models read. The catalogue (merchants, offers,
 * products, stores, pin codes, notifications) comes from catalogue.json; customers, cards, points
 * ledgers, bills, orders, OTPs and tokens live in memory. A new card's barcode picture goes to the
 * S3 stand-in, and the static pages (FAQ, terms) are the catalogue's "static_pages".
 */
public class LoyaltyStore {

    /** One SMS the back end would have sent. */
    public static class Sms {
        public final String mobile, text;

        Sms(String mobile, String text) {
            this.mobile = mobile;
            this.text = text;
        }
    }

    private static class Otp {
        String mobile, code;
        long expires;
        boolean used;
    }

    private static class Customer {
        String id, mobile, facebookId = "", deviceToken = "";
        final Map<String, Card> cards = new LinkedHashMap<>();
        final List<JsonObject> notes = new ArrayList<>();
    }

    private static class Card {
        String merchantId, membershipId, baseTier = "", physicalCard = "";
        boolean added;
        JsonObject profile;
        final Map<String, String> attributes = new HashMap<>();
        final List<JsonObject> ledger = new ArrayList<>();
        final List<JsonObject> referees = new ArrayList<>();
    }

    private static final int PAGE = 5, NOTIFICATION_PAGE = 10, BILL_PAGE = 10, TOKEN_SECONDS = 3600;
    private static final String[] PROFILE_FIELDS = {"first_name", "last_name", "email_address", "mobile_number",
            "date_of_birth", "gender", "marital_status", "anniversary_date", "spouse_dob"};
    private static final String[] ATTRIBUTE_TAGS = {"login_attribute1", "login_attribute2", "login_attribute3", "login_attribute4"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final long started = System.currentTimeMillis();
    private final JsonObject catalogue;
    private final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    private final Map<String, JsonObject> locations = new HashMap<>();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Set<String> verifiedMobiles = new HashSet<>();
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String[]> referralCodes = new HashMap<>();
    private final List<JsonObject> bills = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private int nextCustomer = 501, nextBill = 1, nextOrder = 9001, nextNote = 1000;

    public LoyaltyStore(JsonObject catalogue) {
        this.catalogue = catalogue;
        for (JsonElement e : catalogue.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject program = catalogue.getAsJsonObject("program_defaults").deepCopy();
            for (Map.Entry<String, JsonElement> f : m.getAsJsonObject("program").entrySet()) program.add(f.getKey(), f.getValue());
            m.add("program", program);
            merchants.put(s(program, "id"), m);
            for (JsonObject l : list(m, "locations")) {
                l.addProperty("merchant_id", s(program, "id"));
                locations.put(s(l, "id"), l);
            }
        }
    }

    synchronized List<Sms> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The customer id an access token was issued to, or null when it is unknown or expired. */
    synchronized String session(String accessToken) {
        String[] s = sessions.get(accessToken);
        return s != null && Long.parseLong(s[1]) > System.currentTimeMillis() ? s[0] : null;
    }

    // ---- tokens, OTP, login and registration

    /** The token response, or null for an unknown refresh token (the server answers 400). */
    public JsonObject getAccessToken(Map<String, String> p) {
        String customerId = refreshTokens.remove(p.get("refresh_token"));
        return customerId == null ? null : issueTokens(customerId);
    }

    public JsonObject getOtp(Map<String, String> p) {
        String mobile = v(p, "mobile_number");
        if (!mobile.matches("\\d{10}")) return fail(400, "Enter a valid 10 digit mobile number");
        Otp otp = new Otp();
        otp.mobile = mobile;
        otp.code = String.format(Locale.US, "%04d", random.nextInt(10000));
        otp.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        String id = Long.toString(Math.abs(random.nextLong()) % 1000000000L + 1000000000L);
        otps.put(id, otp);
        outbox.add(new Sms(mobile, "Your OTP " + otp.code + " OTP is valid for 10 minutes. Do not share it with anyone."));
        return ok("An OTP has been sent to " + mobile, obj("id", id));
    }

    public JsonObject loginCustomer(Map<String, String> p) {
        Customer c;
        if (p.containsKey("facebookId")) {
            c = byFacebook(v(p, "facebookId"));
        } else {
            String mobile = v(p, "mobile_number");
            if (!checkOtp(p, mobile)) return fail(400, "The OTP you entered is not valid");
            c = byMobile(mobile);
            if (c == null) verifiedMobiles.add(mobile);
        }
        if (c == null) return ok("Please register to continue", obj("isUserRegister", "0"));
        return session(c, "Login successful");
    }

    public JsonObject registerCustomer(Map<String, String> p) {
        String mobile = v(p, "mobile_number");
        if (!v(p, "otp").isEmpty() ? !checkOtp(p, mobile) : !verifiedMobiles.contains(mobile))
            return fail(400, "Please verify your mobile number with the OTP first");
        if (byMobile(mobile) != null || (!v(p, "facebookId").isEmpty() && byFacebook(v(p, "facebookId")) != null))
            return fail(201, "An account with this mobile number already exists. Please log in.");
        if (v(p, "first_name").isEmpty()) return fail(400, "Enter your first name");
        JsonObject pin = pin(v(p, "pin_code"));
        if (pin == null) return fail(400, "Select your pin code");
        Customer c = new Customer();
        c.id = String.valueOf(nextCustomer++);
        c.mobile = mobile;
        c.facebookId = v(p, "facebookId");
        JsonObject details = obj("id", c.id, "registration_date", now());
        for (String f : PROFILE_FIELDS) details.addProperty(f, v(p, f));
        setPin(details, pin);
        Card card = new Card();
        card.merchantId = "0";
        card.added = true;
        card.membershipId = "0-" + c.id;
        storeBarcode(card);
        card.profile = details;
        c.cards.put("0", card);
        customers.put(c.id, c);
        verifiedMobiles.remove(mobile);
        return session(c, "Registration successful");
    }

    public JsonObject getPincode(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject pin : list(catalogue, "pin_codes"))
            if ("1".equals(p.get("isMasterPincodeRequired")) || s(pin, "pc").startsWith(v(p, "pin_code")))
                out.add(obj("id", s(pin, "id"), "pc", s(pin, "pc")));
        return ok("", out);
    }

    // ---- cards, points, tiers

    public JsonObject appInit(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        if (c == null) return fail(400, "Customer not found");
        review(c);
        JsonArray points = new JsonArray();
        Set<String> ids = split(v(p, "merchant_id"));
        for (String id : ids) if (added(c, id) != null) points.add(balanceRow(c, added(c, id)));
        ids.add("0");
        String since = v(p, "current_date");
        int count = 0;
        for (JsonObject o : visibleOffers(c, ids))
            if (since.isEmpty() || s(o, "_updated").compareTo(since) > 0) count++;
        JsonObject app = catalogue.getAsJsonObject("app");
        String version = v(p, "app_version"), update = "";
        if (compareVersions(version, s(app, "min_version")) < 0) update = "Yes";
        else if (compareVersions(version, s(app, "latest_version")) < 0) update = "No";
        return ok("", obj("force_update_required", update, "force_update_message", update.isEmpty() ? "" : s(app, "update_message"),
                "current_points", points, "new_offer_count", String.valueOf(count)));
    }

    public JsonObject getMerchantDetails(Map<String, String> p) {
        Customer c = customers.get(v(p, "userId"));
        if (c == null) return fail(400, "Customer not found");
        return ok("", obj("merchant_list", merchantList(c)));
    }

    public JsonObject getPoints(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        if (c == null) return fail(400, "Customer not found");
        review(c);
        JsonArray rows = new JsonArray();
        for (String id : split(v(p, "merchant_id"))) if (added(c, id) != null) rows.add(balanceRow(c, added(c, id)));
        return rows.size() == 0 ? fail(400, "This card is not in your pocket") : ok("", rows);
    }

    public JsonObject getOtherMerchantCrawledPoints(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null || !"4".equals(s(program(card), "engine_type"))) return fail(400, "This card is not in your pocket");
        if (crawledAccount(card) == null)
            return fail(201, "We could not sign in to " + s(program(card), "merchant_name") + " with your saved login details. Please update them.");
        JsonArray rows = new JsonArray();
        rows.add(balanceRow(c, card));
        return ok("Points updated", rows);
    }

    public JsonObject getMerchantDynamicFields(Map<String, String> p) {
        JsonObject m = merchants.get(v(p, "merchant_id"));
        if (m == null) return fail(400, "Merchant not found");
        JsonElement tiers = m.has("loyalty_program_tiers_option") ? m.get("loyalty_program_tiers_option") : obj("options", new JsonArray(), "required", 0);
        return ok("", obj("login_attribute", m.get("login_attribute"), "loyalty_program_tiers_option", tiers));
    }

    public JsonObject addMerchant(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        JsonObject m = merchants.get(v(p, "merchant_id"));
        if (c == null || m == null || "0".equals(v(p, "merchant_id"))) return fail(400, "Merchant not found");
        String mid = v(p, "merchant_id");
        if (added(c, mid) != null) return fail(400, "This card is already in your pocket");
        if ("1".equals(p.get("isMobileNumberChanged")) && !checkOtp(p, v(p, "mobile_number")))
            return fail(400, "The OTP you entered is not valid");
        String missing = missingField(m, p, false);
        if (missing != null) return fail(400, missing + " is required");
        JsonObject pin = pin(v(p, "pin_code"));
        String tier = v(p, "current_tier_id");
        JsonObject tierOption = m.getAsJsonObject("loyalty_program_tiers_option");
        if (tierOption != null && tierOption.get("required").getAsInt() == 1 && tier.isEmpty())
            return fail(400, "Select your membership tier");
        String code = v(p, "referral_code").toUpperCase(Locale.US);
        String[] referrer = referralCodes.get(code);
        if (!code.isEmpty() && (referrer == null || !referrer[1].equals(mid) || referrer[0].equals(c.id)))
            return fail(400, "The referral code is not valid for " + s(m.getAsJsonObject("program"), "merchant_name"));
        Card card = c.cards.get(mid);
        boolean first = card == null;
        if (first) {
            card = new Card();
            card.merchantId = mid;
            card.membershipId = s(m.getAsJsonObject("program"), "merchant_name_short") + mid + c.id;
            storeBarcode(card);
            c.cards.put(mid, card);
        }
        card.added = true;
        card.baseTier = tier;
        card.profile = obj("id", c.id, "registration_date", now());
        for (String f : PROFILE_FIELDS) card.profile.addProperty(f, v(p, f));
        setPin(card.profile, pin);
        for (String tag : ATTRIBUTE_TAGS) card.attributes.put(tag, v(p, tag));
        int bonus = num(m, "joining_bonus");
        if (first && bonus > 0) earn(card, bonus, "2", "JOIN-" + card.membershipId, "0", "Joining bonus", today());
        if (referrer != null) {
            Card referrerCard = customers.get(referrer[0]).cards.get(mid);
            int points = num(m, "referral_points");
            if (points > 0) earn(referrerCard, points, "2", code, "0", "Referral bonus", today());
            referrerCard.referees.add(obj("referral_type", "1", "merchant_id", mid, "customer_id", c.id,
                    "referee_name", (v(p, "first_name") + " " + v(p, "last_name")).trim(), "points", String.valueOf(points),
                    "status", "1", "created_at", now()));
            note(customers.get(referrer[0]), mid, v(p, "first_name") + " joined with your referral code. You earned " + points + " points.", "DASHBOARD", "");
        }
        return ok("Your card has been added", profile(c, card));
    }

    public JsonObject insertOrUpdateLoginAttribute(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null) return fail(400, "This card is not in your pocket");
        String missing = missingField(merchants.get(card.merchantId), p, true);
        if (missing != null) return fail(400, missing + " is required");
        for (String tag : ATTRIBUTE_TAGS) card.attributes.put(tag, v(p, tag));
        if (!v(p, "current_tier_id").isEmpty()) card.baseTier = v(p, "current_tier_id");
        return ok("Your login details have been updated", null);
    }

    public JsonObject profileUpdate(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null) return fail(400, "This card is not in your pocket");
        String mobile = v(p, "mobile_number");
        if ("1".equals(p.get("isMobileNumberChanged"))) {
            if (!checkOtp(p, mobile)) return fail(400, "The OTP you entered is not valid");
            Customer other = byMobile(mobile);
            if (other != null && other != c) return fail(104, "This mobile number is already registered with another account");
        } else if (!mobile.equals(s(card.profile, "mobile_number"))) {
            return fail(400, "Please verify your new mobile number with the OTP first");
        }
        JsonObject pin = pin(v(p, "pin_code"));
        for (String f : PROFILE_FIELDS) card.profile.addProperty(f, v(p, f));
        if (pin != null) setPin(card.profile, pin);
        if ("0".equals(card.merchantId)) c.mobile = mobile;
        for (String tag : ATTRIBUTE_TAGS) if (p.containsKey(tag)) card.attributes.put(tag, v(p, tag));
        if (!v(p, "current_tier").isEmpty()) card.baseTier = v(p, "current_tier");
        return ok("Your profile has been updated", tierDetails(card));
    }

    public JsonObject getLoyaltyProgramTierDetails(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        return card == null ? fail(400, "This card is not in your pocket") : ok("", tierDetails(card));
    }

    public JsonObject managePhysicalCard(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null) return fail(400, "This card is not in your pocket");
        boolean remove = "1".equals(p.get("action"));
        card.physicalCard = remove ? "" : v(p, "card_image_url");
        return ok(remove ? "The card image has been removed" : "The card image has been saved", null);
    }

    public JsonObject deleteCard(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null) return fail(400, "This card is not in your pocket");
        if ("0".equals(card.merchantId)) return fail(400, "Your own profile cannot be removed");
        card.added = false;
        return ok("The card has been removed", null);
    }

    public JsonObject updateDeviceToken(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        if (c == null) return fail(400, "Customer not found");
        c.deviceToken = v(p, "device_token");
        return ok("Device token updated", null);
    }

    // ---- notifications

    public JsonObject getPushNotificationCount(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        if (c == null) return fail(400, "Customer not found");
        long after = lng(v(p, "id")), count = 0;
        for (JsonObject n : notifications(c, split(v(p, "merchant_id")))) if (lng(s(n, "id")) > after) count++;
        return ok("", obj("push_notification_count", String.valueOf(count)));
    }

    public JsonObject getCustomerNotifications(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        if (c == null) return fail(400, "Customer not found");
        long before = lng(v(p, "last_id"));
        JsonArray out = new JsonArray();
        for (JsonObject n : notifications(c, split(v(p, "merchant_id"))))
            if ((before <= 0 || lng(s(n, "id")) < before) && out.size() < NOTIFICATION_PAGE) out.add(n);
        return ok("", out);
    }

    // ---- offers

    public JsonObject getMerchantOffers(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        if (c == null) return fail(400, "Customer not found");
        String search = v(p, "search_by").toLowerCase(Locale.US), since = v(p, "current_date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : visibleOffers(c, split(v(p, "merchant_id"))))
            if ((s(o, "offer_title") + " " + s(o, "offer_sub_title")).toLowerCase(Locale.US).contains(search)) found.add(o);
        found.sort(Comparator.comparing((JsonObject o) -> s(o, "_updated")).reversed().thenComparing(o -> o.get("id").getAsInt()));
        JsonArray page = new JsonArray();
        long last = lng(v(p, "last_id"));
        for (int i = (int) Math.max(0, last); i < found.size() && page.size() < PAGE; i++) {
            JsonObject o = offer(found.get(i));
            o.addProperty("temp_id", String.valueOf(i + 1));
            boolean latest = !since.isEmpty() && s(found.get(i), "_created").compareTo(since) > 0;
            o.addProperty("latest", latest ? "1" : "0");
            o.addProperty("updated", !latest && !since.isEmpty() && s(found.get(i), "_updated").compareTo(since) > 0 ? "1" : "0");
            page.add(o);
        }
        return ok("", obj("offers", page, "current_date", now()));
    }

    public JsonObject getOfferDetails(Map<String, String> p) {
        for (JsonObject o : list(catalogue, "offers"))
            if (s(o, "id").equals(v(p, "offer_id"))) {
                JsonObject details = offer(o);
                details.addProperty("updated", "0");
                details.addProperty("latest", "0");
                return ok("", obj("offer_details", details));
            }
        return fail(400, "This offer is no longer available");
    }

    // ---- shop and orders

    public JsonObject getProductList(Map<String, String> p) {
        Set<String> mids = split(v(p, "merchant_id"));
        // No merchant (the home shop): the merchants of the customer's cards.
        if (mids.isEmpty()) for (Card card : customers.get(p.get("_customer")).cards.values()) if (card.added) mids.add(card.merchantId);
        String search = v(p, "search_by").toLowerCase(Locale.US);
        JsonObject refine = v(p, "refine_by").isEmpty() ? new JsonObject() : new JsonParser().parse(v(p, "refine_by")).getAsJsonObject();
        JsonObject price = refine.has("price") ? refine.getAsJsonObject("price") : null;
        Set<String> brands = split(refine.has("brand") ? s(refine, "brand") : ""), at = split(refine.has("location") ? s(refine, "location") : "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject pr : list(catalogue, "products")) {
            if (!mids.contains(s(pr, "merchant_id")) || days(pr, "expiry_in_days") < 0) continue;
            if (!(s(pr, "product_name") + " " + s(pr, "sub_product_name") + " " + brandName(pr)).toLowerCase(Locale.US).contains(search)) continue;
            if (price != null && (moneyPrice(pr) < d(price, "min") || (price.has("max") && moneyPrice(pr) > d(price, "max")))) continue;
            if (!brands.isEmpty() && !brands.contains(s(pr, "brand_id"))) continue;
            boolean inStock = at.isEmpty();
            for (String l : at) inStock |= stock(pr, l) > 0;
            if (inStock) found.add(pr);
        }
        Comparator<JsonObject> order;
        switch (v(p, "sort_by")) {
            case "601": order = Comparator.comparing((JsonObject pr) -> -pr.get("view_count").getAsInt()); break;
            case "602": order = Comparator.comparing((JsonObject pr) -> days(pr, "created_days_ago")); break;
            case "603": order = Comparator.comparing((JsonObject pr) -> days(pr, "expiry_in_days")); break;
            case "604": order = Comparator.comparing((JsonObject pr) -> moneyPrice(pr) / d(pr, "selling_price")); break;
            case "605": order = Comparator.comparing(this::moneyPrice); break;
            case "606": order = Comparator.comparing((JsonObject pr) -> -moneyPrice(pr)); break;
            default: order = (a, b) -> 0;
        }
        found.sort(order.thenComparing(pr -> pr.get("id").getAsInt()));
        JsonArray page = new JsonArray();
        for (int i = (int) Math.max(0, lng(v(p, "last_id"))); i < found.size() && page.size() < PAGE; i++) {
            JsonObject pr = product(found.get(i), v(p, "current_date"));
            pr.addProperty("temp_id", String.valueOf(i + 1));
            page.add(pr);
        }
        return ok("", obj("products", page, "current_date", now()));
    }

    public JsonObject getProductDetails(Map<String, String> p) {
        JsonObject row = productRow(v(p, "product_merchant_id"));
        String productId = row != null ? s(row, "product_id") : v(p, "product_id");
        JsonArray details = new JsonArray(), quantities = new JsonArray();
        for (JsonObject pr : list(catalogue, "products"))
            if (s(pr, "product_id").equals(productId) && days(pr, "expiry_in_days") >= 0) {
                details.add(product(pr, ""));
                quantities.addAll(quantities(pr, ""));
            }
        return details.size() == 0 ? fail(400, "This product is no longer available")
                : ok("", obj("productDetails", details, "locationWiseQuantity", quantities));
    }

    public JsonObject getProductLocationWiseQuantity(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (String id : split(v(p, "product_merchant_id"))) {
            JsonObject pr = productRow(id);
            if (pr != null) out.addAll(quantities(pr, v(p, "location_id")));
        }
        return ok("", out);
    }

    public JsonObject trackProductView(Map<String, String> p) {
        JsonObject pr = productRow(v(p, "product_id"));
        if (pr == null) return fail(400, "Product not found");
        pr.addProperty("view_count", pr.get("view_count").getAsInt() + 1);
        return ok("", null);
    }

    public JsonObject placeOrder(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null) return fail(400, "Add this merchant's card to shop with its points");
        List<JsonObject> items = new ArrayList<>();
        String error = orderItems(card, v(p, "order_details"), items);
        if (error != null) return fail(400, error);
        double points = 0;
        for (JsonObject item : items) {
            JsonObject pr = productRow(s(item, "product_merchant_id"));
            if ("2".equals(s(pr, "payForProductIn"))) return fail(400, s(pr, "product_name") + " can only be paid for by card");
            points += pointsPrice(pr) * item.get("qty").getAsInt();
        }
        if (points > balance(card)) return fail(400, "You need " + fmt(points) + " points for this order; your balance is " + fmt(balance(card)));
        JsonObject order = newOrder(c, card, items, points, 0);
        complete(c, card, order);
        return ok("Your order has been placed", obj("orderId", s(order, "id"), "order_date", s(order, "created_at")));
    }

    public JsonObject initOrderTransaction(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null) return fail(400, "Add this merchant's card to shop with its points");
        List<JsonObject> items = new ArrayList<>();
        String error = orderItems(card, v(p, "order_details"), items);
        if (error != null) return fail(400, error);
        double points = dbl(v(p, "total_points_redeemable")), amount = dbl(v(p, "total_amount_payable"));
        if (points > balance(card)) return fail(400, "You need " + fmt(points) + " points for this order; your balance is " + fmt(balance(card)));
        if (amount <= 0) return fail(400, "Nothing is left to pay; place the order with your points");
        JsonObject order = newOrder(c, card, items, points, amount);
        return ok("", obj("orderId", s(order, "id"), "amountToBePaid", (int) Math.ceil(amount)));
    }

    public JsonObject confirmOrder(Map<String, String> p) {
        JsonObject order = orders.get(v(p, "order_id"));
        if (order == null || !s(order, "customer_id").equals(v(p, "customer_id")) || !"0".equals(s(order, "order_status")))
            return fail(400, "Order not found");
        Customer c = customers.get(s(order, "customer_id"));
        Card card = added(c, s(order, "merchant_id"));
        List<JsonObject> items = list(order, "items");
        String error = card == null ? "This card is not in your pocket" : null;
        if (v(p, "razorpay_payment_id").isEmpty() || !"200".equals(p.get("status_code"))) error = "The payment did not go through: " + v(p, "status_msg");
        for (JsonObject item : items)
            if (error == null && stock(productRow(s(item, "product_merchant_id")), s(item, "location_id")) < item.get("qty").getAsInt())
                error = s(productRow(s(item, "product_merchant_id")), "product_name") + " is out of stock";
        if (error == null && d(order, "total_points_redeemable") > balance(card)) error = "Your points balance is too low";
        if (error != null) {
            order.addProperty("order_status", "4");
            return fail(400, error + ". The order has been cancelled.");
        }
        order.addProperty("razorpay_payment_id", v(p, "razorpay_payment_id"));
        complete(c, card, order);
        return ok("Your order has been placed", obj("orderId", s(order, "id"), "order_date", s(order, "created_at")));
    }

    public JsonObject getCustomerOrders(Map<String, String> p) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (s(o, "customer_id").equals(v(p, "customer_id")) && s(o, "merchant_id").equals(v(p, "merchant_id")) && !"0".equals(s(o, "order_status")))
                out.add(obj("id", s(o, "id"), "created_at", s(o, "created_at"), "order_status", s(o, "order_status"),
                        "total_points_redeemed", s(o, "total_points_redeemable"), "against_rupees", s(o, "total_amount_payable")));
        }
        return ok("", out);
    }

    public JsonObject getCustomerOrderDetails(Map<String, String> p) {
        JsonObject o = orders.get(v(p, "order_id"));
        if (o == null || !s(o, "customer_id").equals(p.get("_customer")) || "0".equals(s(o, "order_status"))) return fail(400, "Order not found");
        JsonArray out = new JsonArray();
        for (JsonObject item : list(o, "items")) {
            JsonObject row = item.deepCopy();
            for (String f : new String[]{"id", "created_at", "order_status", "total_points_redeemable", "total_amount_payable", "razorpay_payment_id"})
                row.add(f, o.get(f));
            out.add(row);
        }
        return ok("", out);
    }

    // ---- bills

    public JsonObject getLocation(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (String mid : split(v(p, "merchant_id")))
            if (merchants.containsKey(mid))
                for (JsonObject l : list(merchants.get(mid), "locations"))
                    out.add(obj("id", s(l, "id"), "location_name", s(l, "location_name"), "merchant_id", mid));
        return ok("", out);
    }

    public JsonObject getBrandName(Map<String, String> p) {
        JsonObject m = merchants.get(v(p, "merchant_id"));
        if (m == null) return fail(400, "Merchant not found");
        JsonArray out = new JsonArray();
        for (JsonObject b : list(m, "brands"))
            if (v(p, "location_id").isEmpty() || split(s(b, "locations")).contains(v(p, "location_id")))
                out.add(obj("id", s(b, "id"), "brand_name", s(b, "brand_name"), "bill_scanning_type", s(b, "bill_scanning_type"),
                        "location_id", v(p, "location_id"), "merchant_id", v(p, "merchant_id")));
        return ok("", out);
    }

    public JsonObject getSelectiveBrands(Map<String, String> p) {
        Set<String> mids = split(v(p, "merchant_ids")), at = split(v(p, "location_ids")), seen = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject pr : list(catalogue, "products")) {
            String mid = s(pr, "merchant_id");
            boolean inStock = at.isEmpty();
            for (String l : at) inStock |= stock(pr, l) > 0;
            if ((mids.isEmpty() || mids.contains(mid)) && inStock && seen.add(s(pr, "brand_id") + "_" + mid)) {
                JsonObject b = brand(mid, s(pr, "brand_id"));
                out.add(obj("id", s(b, "id"), "merchant_id", mid, "brand_name", s(b, "brand_name"), "location_id", s(b, "locations")));
            }
        }
        return ok("", out);
    }

    public JsonObject validateBillNumber(Map<String, String> p) {
        if (billNumberUsed(v(p, "merchant_id"), v(p, "brand_id"), v(p, "location_id"), v(p, "bill_number")))
            return fail(400, "Bill number " + v(p, "bill_number") + " has already been submitted for this store");
        String date = v(p, "bill_date");
        if (date.length() >= 10 && date.substring(0, 10).compareTo(today()) > 0) return fail(400, "The bill date cannot be in the future");
        return ok("The bill number is valid", null);
    }

    public JsonObject submitBill(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        String mid = v(p, "merchant_id"), type = v(p, "bill_scanning_type");
        if (c == null || added(c, mid) == null) return fail(400, "This card is not in your pocket");
        JsonObject brand = brand(mid, v(p, "brand_id")), location = locations.get(v(p, "location_id"));
        if (brand == null || location == null || !mid.equals(s(location, "merchant_id"))) return fail(400, "Select the store and brand of the bill");
        String code = "1".equals(type) ? v(p, "barcode") : "2".equals(type) ? v(p, "qrcode") : "";
        for (JsonObject b : bills)
            if (s(b, "merchant_id").equals(mid) && (!code.isEmpty() ? code.equals(s(b, "_code"))
                    : s(b, "brand_id").equals(v(p, "brand_id")) && s(b, "location_id").equals(v(p, "location_id"))
                    && !v(p, "bill_number").isEmpty() && s(b, "bill_number").equals(v(p, "bill_number"))))
                return fail(104, "This bill has already been submitted");
        if ("0".equals(type) && new JsonParser().parse(v(p, "bill_image").isEmpty() ? "[]" : v(p, "bill_image")).getAsJsonArray().size() == 0)
            return fail(400, "Attach a photo of the bill");
        if (!"0".equals(type) && code.isEmpty()) return fail(400, "Scan the code on the bill");
        JsonObject bill = obj("id", String.valueOf(nextBill++), "customer_id", c.id, "merchant_id", mid, "location_id", s(location, "id"),
                "location_name", s(location, "location_name"), "brand_id", s(brand, "id"), "brand_name", s(brand, "brand_name"),
                "bill_date", v(p, "bill_date"), "bill_number", v(p, "bill_number").isEmpty() ? code : v(p, "bill_number"),
                "bill_amount", v(p, "bill_amount"), "bill_image", v(p, "bill_image"), "bill_scanning_type", type, "_code", code,
                "created_at", now(), "status", "1", "points_earned", "0", "reason_for_rejection", "");
        bills.add(bill);
        return ok("Your bill has been submitted for review", null);
    }

    public JsonObject getCustomerBillDetails(Map<String, String> p) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--)
            if (s(bills.get(i), "customer_id").equals(v(p, "customer_id")) && s(bills.get(i), "merchant_id").equals(v(p, "merchant_id")))
                mine.add(bills.get(i));
        JsonArray out = new JsonArray();
        for (int i = (int) Math.max(0, lng(v(p, "page_no"))) * BILL_PAGE; i < mine.size() && out.size() < BILL_PAGE; i++) {
            JsonObject b = mine.get(i).deepCopy();
            b.remove("_code");
            out.add(b);
        }
        return ok("", out);
    }

    // ---- points history, stores, referral

    public JsonObject getEarnRedeemPointDetails(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null) return fail(400, "This card is not in your pocket");
        review(c);
        JsonArray rows = new JsonArray(), expiring = new JsonArray();
        Map<JsonObject, Double> left = lots(card);
        String today = today();
        for (int i = card.ledger.size() - 1; i >= 0; i--) {
            JsonObject row = card.ledger.get(i).deepCopy();
            Double rest = left.get(card.ledger.get(i));
            boolean expired = rest != null && s(row, "points_expiry_date").compareTo(today) < 0;
            row.addProperty("is_points_expired", expired ? "1" : "0");
            row.addProperty("expiring_points", expired ? fmt(rest) : "0");
            row.addProperty("app_expiring_points", rest != null && !expired ? fmt(rest) : "0");
            rows.add(row);
            if (rest != null && !expired && rest > 0)
                expiring.add(obj("customer_id", c.id, "merchant_id", card.merchantId, "loyalty_id", s(program(card), "loyalty_id"),
                        "earned_redeemed_flag", "1", "points_earned", fmt(rest), "points_expiry_date", s(row, "points_expiry_date")));
        }
        return ok("", obj("transactionDetails", rows, "expiringPoints", expiring));
    }

    public JsonObject getStoreLocations(Map<String, String> p) {
        JsonObject m = merchants.get(v(p, "merchant_id"));
        if (m == null) return fail(400, "Merchant not found");
        JsonArray found = new JsonArray(), cities = new JsonArray();
        Set<String> cityIds = new HashSet<>();
        for (JsonObject l : list(m, "locations")) {
            if (v(p, "city_id").isEmpty() || s(l, "city_id").equals(v(p, "city_id"))) found.add(l);
            cityIds.add(s(l, "city_id"));
        }
        if ("1".equals(p.get("needCityList")))
            for (JsonObject city : list(catalogue, "cities")) if (cityIds.contains(s(city, "id"))) cities.add(city);
        return ok("", obj("locations", found, "cities", cities));
    }

    public JsonObject getReferralDetails(Map<String, String> p) {
        Customer c = customers.get(v(p, "customer_id"));
        Card card = c == null ? null : added(c, v(p, "merchant_id"));
        if (card == null) return fail(400, "This card is not in your pocket");
        JsonObject program = program(card), m = merchants.get(card.merchantId);
        if (!"1".equals(s(program, "is_referral_enabled"))) return fail(400, "Referrals are not available for " + s(program, "merchant_name"));
        String code = s(program, "merchant_name_short") + c.id;
        referralCodes.put(code, new String[]{c.id, card.merchantId});
        int points = num(m, "referral_points");
        return ok("", obj("referral_details", obj("referral_code", code, "merchant_id", card.merchantId,
                "referral_sms_text", "Join " + s(program, "loyalty_program_name") + " at " + s(program, "merchant_name") + " with my referral code " + code + ".",
                "referral_code_description", "You earn " + points + " " + s(program, "points_unit_name") + " when a friend adds the card with your code."),
                "referee_details", gson.toJsonTree(card.referees)));
    }

    // ---- rules behind the endpoints

    private boolean checkOtp(Map<String, String> p, String mobile) {
        Otp otp = otps.get(v(p, "id"));
        if (otp == null || otp.used || !otp.mobile.equals(mobile) || !otp.code.equals(v(p, "otp")) || otp.expires < System.currentTimeMillis())
            return false;
        otp.used = true;
        return true;
    }

    private JsonObject session(Customer c, String description) {
        JsonObject r = ok(description, obj("isUserRegister", "1", "merchant_list", merchantList(c)));
        r.add("auth", issueTokens(c.id));
        return r;
    }

    private JsonObject issueTokens(String customerId) {
        String access = token(), refresh = token();
        sessions.put(access, new String[]{customerId, String.valueOf(System.currentTimeMillis() + TOKEN_SECONDS * 1000L)});
        refreshTokens.put(refresh, customerId);
        return obj("access_token", access, "token_type", "Bearer", "refresh_token", refresh, "expires_in", TOKEN_SECONDS);
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private JsonObject merchantList(Customer c) {
        JsonArray added = new JsonArray(), available = new JsonArray();
        for (Card card : c.cards.values()) if (card.added) added.add(profile(c, card));
        for (JsonObject m : merchants.values())
            if (!"0".equals(s(m.getAsJsonObject("program"), "id")) && added(c, s(m.getAsJsonObject("program"), "id")) == null)
                available.add(m.getAsJsonObject("program"));
        return obj("added", added, "available", available);
    }

    private JsonObject profile(Customer c, Card card) {
        JsonObject m = merchants.get(card.merchantId), out = program(card).deepCopy();
        out.addProperty("membership_id", card.membershipId);
        out.addProperty("membership_bar_code", barcode(card));
        out.addProperty("current_points_balance", s(balanceRow(c, card), "current_points_balance"));
        out.addProperty("physical_card", card.physicalCard);
        JsonArray attributes = new JsonArray();
        for (JsonObject a : list(m, "login_attribute"))
            if (s(a, "tag").startsWith("login_attribute"))
                attributes.add(obj("tag", s(a, "tag"), "inputtype", s(a, "inputtype"), "label", s(a, "label"),
                        "attribute_max_length", s(a, "attribute_max_length"), "required", (int) d(a, "required"),
                        "value", card.attributes.containsKey(s(a, "tag")) ? card.attributes.get(s(a, "tag")) : ""));
        out.add("loginAttributes", attributes);
        out.add("customerDetails", card.profile);
        return out;
    }

    private JsonObject balanceRow(Customer c, Card card) {
        if ("4".equals(s(program(card), "engine_type"))) {
            JsonObject account = crawledAccount(card);
            return obj("merchant_id", card.merchantId, "current_points_balance", account == null ? "0.0" : fmt(d(account, "points")),
                    "current_tier_id", "", "is_valid", account == null ? "0" : "1");
        }
        return obj("merchant_id", card.merchantId, "current_points_balance", fmt(balance(card)), "current_tier_id", currentTier(card), "is_valid", "1");
    }

    /** The other merchant's account that the card's saved login attributes sign in to, or null. */
    private JsonObject crawledAccount(Card card) {
        for (JsonObject a : list(merchants.get(card.merchantId), "accounts")) {
            boolean match = true;
            for (String tag : ATTRIBUTE_TAGS) if (a.has(tag)) match &= s(a, tag).equals(card.attributes.get(tag));
            if (match) return a;
        }
        return null;
    }

    private String missingField(JsonObject m, Map<String, String> p, boolean attributesOnly) {
        for (JsonObject a : list(m, "login_attribute")) {
            String value = v(p, s(a, "tag"));
            if ("1".equals(s(a, "required")) && (!attributesOnly || s(a, "tag").startsWith("login_attribute"))
                    && (value.isEmpty() || ("8".equals(s(a, "inputtype")) && "0".equals(value)))) return s(a, "label");
        }
        return null;
    }

    private JsonObject tierDetails(Card card) {
        JsonElement tiers = merchants.get(card.merchantId).get("tiers");
        return obj("merchant_tiers", tiers == null ? new JsonArray() : tiers, "customer_current_tier_id", currentTier(card));
    }

    /** The tier whose range holds the points ever earned, or the tier chosen on joining if that is higher. */
    private String currentTier(Card card) {
        double earned = 0;
        for (JsonObject e : card.ledger) if ("1".equals(s(e, "earned_redeemed_flag"))) earned += d(e, "points_earned_or_redeemed");
        JsonObject best = null;
        for (JsonObject t : list(merchants.get(card.merchantId), "tiers"))
            if ((d(t, "range_starts_at") <= earned || s(t, "tier_id").equals(card.baseTier)) && (best == null || d(t, "range_starts_at") > d(best, "range_starts_at")))
                best = t;
        return best == null ? "" : s(best, "tier_id");
    }

    private void earn(Card card, double points, String reason, String reference, String amount, String why, String date) {
        int validity = num(merchants.get(card.merchantId), "points_validity_days");
        String expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(parseDay(date) + (validity > 0 ? validity : 365) * 86400000L));
        card.ledger.add(entry("1", reason, reference, points, amount, why, date, expiry));
    }

    private JsonObject entry(String flag, String reason, String reference, double points, String amount, String why, String date, String expiry) {
        return obj("earned_redeemed_flag", flag, "earn_or_redeemed_reason_id", reason, "earn_or_redeemed_reason_other", why,
                "reference_id", reference, "points_earned_or_redeemed", fmt(points), "against_amount", amount.isEmpty() ? "0" : amount,
                "date_earned_or_redeemed", date, "points_expiry_date", expiry, "carry_forwarded", "0", "created_at", now());
    }

    /** Points left of each earning after redemptions took the soonest-expiring ones first. */
    private Map<JsonObject, Double> lots(Card card) {
        Map<JsonObject, Double> left = new IdentityHashMap<>();
        for (JsonObject e : card.ledger) {
            if ("1".equals(s(e, "earned_redeemed_flag"))) {
                left.put(e, d(e, "points_earned_or_redeemed"));
                continue;
            }
            double due = d(e, "points_earned_or_redeemed");
            List<JsonObject> open = new ArrayList<>(left.keySet());
            open.sort(Comparator.comparing(o -> s(o, "points_expiry_date")));
            for (JsonObject lot : open) {
                if (s(lot, "points_expiry_date").compareTo(s(e, "date_earned_or_redeemed")) < 0) continue;
                double take = Math.min(due, left.get(lot));
                left.put(lot, left.get(lot) - take);
                due -= take;
            }
        }
        return left;
    }

    private double balance(Card card) {
        double sum = 0;
        for (Map.Entry<JsonObject, Double> lot : lots(card).entrySet())
            if (s(lot.getKey(), "points_expiry_date").compareTo(today()) >= 0) sum += lot.getValue();
        return sum;
    }

    /** The back office's review of pending bills: approved when the amount can be known, else rejected. */
    private void review(Customer c) {
        for (JsonObject b : bills) {
            if (!s(b, "customer_id").equals(c.id) || !"1".equals(s(b, "status"))) continue;
            Card card = added(c, s(b, "merchant_id"));
            JsonObject pos = null;
            for (JsonObject entry : list(brand(s(b, "merchant_id"), s(b, "brand_id")), "pos_bills"))
                if (s(entry, "code").equals(s(b, "_code"))) pos = entry;
            if (pos != null) {
                b.addProperty("bill_number", s(pos, "bill_number"));
                b.addProperty("bill_amount", s(pos, "amount"));
                if (s(b, "bill_date").isEmpty()) b.addProperty("bill_date", today());
            }
            String reason = card == null ? "The card was removed before the bill was reviewed"
                    : !s(b, "_code").isEmpty() && pos == null ? "The bill was not found in the store's records"
                    : dbl(s(b, "bill_amount")) <= 0 || s(b, "bill_number").isEmpty() ? "The bill number and amount could not be read from the bill" : null;
            if (reason != null) {
                b.addProperty("status", card == null ? "4" : "3");
                b.addProperty("reason_for_rejection", reason);
                if (card != null) note(c, s(b, "merchant_id"), "Your bill " + s(b, "bill_number") + " was not approved: " + reason, "UPLOADED_BILLS", "");
                continue;
            }
            JsonObject tier = null, m = merchants.get(card.merchantId);
            for (JsonObject t : list(m, "tiers")) if (s(t, "tier_id").equals(currentTier(card))) tier = t;
            JsonObject rate = tier != null ? tier : m.getAsJsonObject("program");
            double points = Math.floor(dbl(s(b, "bill_amount")) / d(rate, "every_x_currency_spent")) * d(rate, "earn_points");
            String date = s(b, "bill_date").length() < 10 ? today() : s(b, "bill_date").substring(0, 10);
            earn(card, points, "1", s(b, "bill_number"), s(b, "bill_amount"), "Bill " + s(b, "bill_number"), date);
            b.addProperty("status", "2");
            b.addProperty("points_earned", fmt(points));
            note(c, card.merchantId, "Your bill " + s(b, "bill_number") + " was approved. You earned " + fmt(points) + " points.", "UPLOADED_BILLS", "");
        }
    }

    private boolean billNumberUsed(String mid, String brand, String location, String number) {
        for (JsonObject b : bills)
            if (s(b, "merchant_id").equals(mid) && s(b, "brand_id").equals(brand) && s(b, "location_id").equals(location) && s(b, "bill_number").equals(number))
                return true;
        return false;
    }

    /** Reads order_details into items, or returns why the order cannot be placed. */
    private String orderItems(Card card, String details, List<JsonObject> items) {
        JsonArray lines;
        try {
            lines = new JsonParser().parse(details).getAsJsonArray();
        } catch (RuntimeException e) {
            return "The order details could not be read";
        }
        if (lines.size() == 0) return "Your cart is empty";
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject pr = productRow(s(line, "product_merchant_id"));
            String at = s(line, "location_id");
            int qty = (int) d(line, "qty");
            if (pr == null || !s(pr, "merchant_id").equals(card.merchantId) || days(pr, "expiry_in_days") < 0) return "A product in your cart is no longer available";
            if (qty < 1 || stock(pr, at) < qty) return s(pr, "product_name") + " is out of stock at " + s(locations.get(at), "location_name");
            double unitPoints = pointsPrice(pr), unitPrice = moneyPrice(pr);
            JsonObject shown = product(pr, "");
            items.add(obj("product_merchant_id", s(pr, "id"), "location_id", at, "qty", qty, "item_quantity", String.valueOf(qty),
                    "product_name", s(pr, "product_name"), "sub_product_name", s(pr, "sub_product_name"), "location_name", s(locations.get(at), "location_name"),
                    "selling_price", s(pr, "selling_price"), "selling_price_points_value", s(pr, "selling_price_points_value"),
                    "special_price", specialActive(pr) ? s(pr, "special_price") : "0", "special_price_points_value", specialActive(pr) ? s(pr, "special_price_points_value") : "0",
                    "special_price_start_date", s(shown, "special_price_start_date"), "special_price_end_date", s(shown, "special_price_end_date"),
                    "expiry_date", s(shown, "expiry_date"), "_points", unitPoints, "_price", unitPrice));
        }
        return null;
    }

    private JsonObject newOrder(Customer c, Card card, List<JsonObject> items, double points, double amount) {
        JsonObject order = obj("id", String.valueOf(nextOrder++), "customer_id", c.id, "merchant_id", card.merchantId, "created_at", now(),
                "order_status", "0", "total_points_redeemable", fmt(points), "total_amount_payable", fmt(amount), "razorpay_payment_id", "", "items", items);
        orders.put(s(order, "id"), order);
        return order;
    }

    /** Takes the stock and the points of a paid or points-only order and marks it placed. */
    private void complete(Customer c, Card card, JsonObject order) {
        for (JsonObject item : list(order, "items")) {
            JsonObject stock = productRow(s(item, "product_merchant_id")).getAsJsonObject("stock");
            stock.addProperty(s(item, "location_id"), stock.get(s(item, "location_id")).getAsInt() - item.get("qty").getAsInt());
            item.remove("_points");
            item.remove("_price");
        }
        double points = d(order, "total_points_redeemable");
        if (points > 0) card.ledger.add(entry("2", "1", s(order, "id"), points, s(order, "total_amount_payable"), "Shop order " + s(order, "id"), today(), ""));
        order.addProperty("order_status", "1");
        note(c, card.merchantId, "Your order " + s(order, "id") + " has been placed.", "ORDERS", s(order, "id"));
    }

    private void note(Customer c, String mid, String text, String screen, String data) {
        c.notes.add(obj("id", String.valueOf(nextNote++), "merchant_id", mid, "push_text", text, "custom_data", data,
                "deep_link_screen", screen, "created_at", now(), "offer_end_date", ""));
    }

    /** Notifications for the customer from the given merchants, newest first. */
    private List<JsonObject> notifications(Customer c, Set<String> mids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list(catalogue, "notifications")) {
            if (!mids.contains(s(n, "merchant_id"))) continue;
            String end = "";
            JsonObject product = "MERCHANT_SHOP".equals(s(n, "deep_link_screen")) ? productRow(s(n, "custom_data")) : null;
            if (product != null) end = day(days(product, "expiry_in_days"));
            for (JsonObject o : list(catalogue, "offers"))
                if (s(n, "deep_link_screen").endsWith("_OFFERS") && s(n, "custom_data").equals(s(o, "id"))) end = day(days(o, "end_in_days"));
            out.add(obj("id", s(n, "id"), "merchant_id", s(n, "merchant_id"), "push_text", s(n, "push_text"), "custom_data", s(n, "custom_data"),
                    "deep_link_screen", s(n, "deep_link_screen"), "created_at", day(-days(n, "created_days_ago")) + " 09:00:00", "offer_end_date", end));
        }
        for (JsonObject n : c.notes) if (mids.contains(s(n, "merchant_id"))) out.add(n);
        out.sort(Comparator.comparing((JsonObject n) -> -lng(s(n, "id"))));
        return out;
    }

    /** Offers running today for the merchants, limited to the customer's tier where an offer names one. */
    private List<JsonObject> visibleOffers(Customer c, Set<String> mids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(catalogue, "offers")) {
            if (!mids.contains(s(o, "merchant_id")) || days(o, "start_days_ago") < 0 || days(o, "end_in_days") < 0) continue;
            String tier = s(o, "loyalty_tier_id");
            Card card = added(c, s(o, "merchant_id"));
            if (!tier.isEmpty()) {
                if (card == null) continue;
                double needed = 0, has = -1;
                for (JsonObject t : list(merchants.get(card.merchantId), "tiers")) {
                    if (s(t, "tier_id").equals(tier)) needed = d(t, "range_starts_at");
                    if (s(t, "tier_id").equals(currentTier(card))) has = d(t, "range_starts_at");
                }
                if (has < needed) continue;
            }
            JsonObject copy = o.deepCopy();
            copy.addProperty("_created", day(-days(o, "start_days_ago")) + " 00:00:00");
            copy.addProperty("_updated", day(-days(o, "updated_days_ago")) + " 10:00:00");
            out.add(copy);
        }
        return out;
    }

    private JsonObject offer(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : o.entrySet())
            if (!f.getKey().startsWith("_") && !f.getKey().endsWith("days_ago") && !f.getKey().endsWith("_in_days") && !"locations".equals(f.getKey()))
                out.add(f.getKey(), f.getValue());
        JsonArray at = new JsonArray();
        List<String> names = new ArrayList<>();
        for (String id : split(s(o, "locations"))) {
            JsonObject l = locations.get(id);
            at.add(obj("id", id, "address", s(l, "address"), "latitude", s(l, "latitude"), "longitude", s(l, "longitude"),
                    "location_name", s(l, "location_name"), "primary_contact_email", s(l, "primary_contact_email"),
                    "primary_contact_name", s(l, "primary_contact_name"), "primary_contact_number", s(l, "primary_contact_number")));
            names.add(s(l, "location_name"));
        }
        out.add("locations", at);
        out.addProperty("location_id", s(o, "locations"));
        out.addProperty("location_name", String.join(", ", names));
        out.addProperty("location_count", String.valueOf(names.size()));
        out.addProperty("loyalty_id", s(merchants.get(s(o, "merchant_id")).getAsJsonObject("program"), "loyalty_id"));
        out.addProperty("status", "1");
        out.addProperty("offer_start_date", day(-days(o, "start_days_ago")));
        out.addProperty("offer_end_date", day(days(o, "end_in_days")) + " 23:59:59");
        out.addProperty("updated_at", day(-days(o, "updated_days_ago")) + " 10:00:00");
        out.addProperty("temp_id", "0");
        return out;
    }

    private JsonObject product(JsonObject pr, String since) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : pr.entrySet())
            if (!"stock".equals(f.getKey()) && !f.getKey().endsWith("days_ago") && !f.getKey().endsWith("_in_days")) out.add(f.getKey(), f.getValue());
        List<String> at = new ArrayList<>(), names = new ArrayList<>();
        int total = 0, denominations = 0;
        for (Map.Entry<String, JsonElement> e : pr.getAsJsonObject("stock").entrySet())
            if (e.getValue().getAsInt() > 0) {
                at.add(e.getKey());
                names.add(s(locations.get(e.getKey()), "location_name"));
                total += e.getValue().getAsInt();
            }
        for (JsonObject other : list(catalogue, "products")) if (s(other, "product_id").equals(s(pr, "product_id"))) denominations++;
        String created = day(-days(pr, "created_days_ago")) + " 08:00:00";
        out.addProperty("brand_name", brandName(pr));
        out.addProperty("locations", String.join(",", at));
        out.addProperty("location_name", String.join(", ", names));
        out.addProperty("current_quantity", String.valueOf(total));
        out.addProperty("stock_availability", total > 0 ? "1" : "0");
        out.addProperty("available_denominations_count", String.valueOf(denominations));
        out.addProperty("order_status", "1");
        out.addProperty("view_count", pr.get("view_count").getAsString());
        out.addProperty("created_at", created);
        out.addProperty("updated_at", created);
        out.addProperty("latest", !since.isEmpty() && created.compareTo(since) > 0 ? "1" : "0");
        out.addProperty("updated", out.get("latest").getAsString());
        out.addProperty("expiry_date", day(days(pr, "expiry_in_days")));
        boolean special = pr.has("special_end_in_days");
        out.addProperty("special_price_start_date", special ? day(-days(pr, "special_start_days_ago")) : "");
        out.addProperty("special_price_end_date", special ? day(days(pr, "special_end_in_days")) : "");
        return out;
    }

    private JsonArray quantities(JsonObject pr, String location) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : pr.getAsJsonObject("stock").entrySet())
            if (location.isEmpty() || location.equals(e.getKey()))
                out.add(obj("product_merchant_id", s(pr, "id"), "location_id", e.getKey(), "location_name", s(locations.get(e.getKey()), "location_name"),
                        "current_quantity", e.getValue().getAsString(), "products_merchant_status", days(pr, "expiry_in_days") >= 0 ? "1" : "0",
                        "merchant_id", s(pr, "merchant_id")));
        return out;
    }

    private boolean specialActive(JsonObject pr) {
        return d(pr, "special_price") > 0 && pr.has("special_end_in_days") && days(pr, "special_start_days_ago") >= 0 && days(pr, "special_end_in_days") >= 0;
    }

    private double moneyPrice(JsonObject pr) {
        return d(pr, specialActive(pr) ? "special_price" : "selling_price");
    }

    /** The points one unit costs: its points value at the merchant's spend rate. */
    private double pointsPrice(JsonObject pr) {
        JsonObject program = merchants.get(s(pr, "merchant_id")).getAsJsonObject("program");
        return d(pr, specialActive(pr) ? "special_price_points_value" : "selling_price_points_value")
                * d(program, "x_points_equivalent_to") / d(program, "x_currency");
    }

    private int stock(JsonObject pr, String location) {
        JsonElement q = pr.getAsJsonObject("stock").get(location);
        return q == null ? 0 : q.getAsInt();
    }

    private JsonObject productRow(String id) {
        for (JsonObject pr : list(catalogue, "products")) if (s(pr, "id").equals(id)) return pr;
        return null;
    }

    private JsonObject brand(String mid, String id) {
        JsonObject m = merchants.get(mid);
        if (m != null) for (JsonObject b : list(m, "brands")) if (s(b, "id").equals(id)) return b;
        return null;
    }

    private String brandName(JsonObject pr) {
        JsonObject b = brand(s(pr, "merchant_id"), s(pr, "brand_id"));
        return b == null ? "" : s(b, "brand_name");
    }

    private JsonObject pin(String id) {
        for (JsonObject pin : list(catalogue, "pin_codes")) if (s(pin, "id").equals(id)) return pin;
        return null;
    }

    private static void setPin(JsonObject details, JsonObject pin) {
        details.addProperty("city", pin == null ? "" : s(pin, "city"));
        details.addProperty("pin_code", pin == null ? "" : s(pin, "pc"));
        details.addProperty("pin_code_id", pin == null ? "" : s(pin, "id"));
    }

    private Customer byMobile(String mobile) {
        for (Customer c : customers.values()) if (c.mobile.equals(mobile)) return c;
        return null;
    }

    private Customer byFacebook(String facebookId) {
        for (Customer c : customers.values()) if (!facebookId.isEmpty() && c.facebookId.equals(facebookId)) return c;
        return null;
    }

    private static Card added(Customer c, String mid) {
        Card card = c.cards.get(mid);
        return card != null && card.added ? card : null;
    }

    private JsonObject program(Card card) {
        return merchants.get(card.merchantId).getAsJsonObject("program");
    }

    private static String barcode(Card card) {
        return "barcodes/" + card.membershipId + ".png";
    }

    /**
     * Draws the card's barcode (Code 128 of its membership id) and stores it in S3 where the app
     * reads it: My Pocket's sheet from the app-assets bucket, the Membership tab from example-live.
     */
    private static void storeBarcode(Card card) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            BitMatrix bars = new Code128Writer().encode(card.membershipId, BarcodeFormat.CODE_128, 480, 160);
            BufferedImage picture = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            for (int x = 0; x < bars.getWidth(); x++)
                for (int y = 0; y < bars.getHeight(); y++) picture.setRGB(x, y, bars.get(x, y) ? 0 : 0xFFFFFF);
            ImageIO.write(picture, "png", png);
        } catch (WriterException | IOException e) {
            throw new IllegalStateException("could not draw the barcode of " + card.membershipId, e);
        }
        for (String bucket : new String[]{"app-assets", "example-live"}) AwsStandIn.put(bucket + "/" + barcode(card), "image/png", png.toByteArray());
    }

    /** The catalogue's HTML page of a merchant and page type (303 FAQ, 304 Terms of Use), or null. */
    String staticWebPage(Map<String, String> p) {
        for (JsonObject page : list(catalogue, "static_pages"))
            if (s(page, "merchant_id").equals(v(p, "merchant_id")) && s(page, "page_type").equals(v(p, "page_type")))
                return "<html><head><title>" + s(page, "title") + "</title></head><body><h1>" + s(page, "title") + "</h1>" + s(page, "body") + "</body></html>";
        return null;
    }

    // ---- small helpers

    static JsonObject ok(String description, Object response) {
        JsonObject r = obj("status", "Success", "statusCode", 200, "statusDescription", description);
        if (response != null) r.add("response", response instanceof JsonElement ? (JsonElement) response : new Gson().toJsonTree(response));
        return r;
    }

    static JsonObject fail(int code, String description) {
        return obj("status", "Failure", "statusCode", code, "statusDescription", description);
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Collection ? new Gson().toJsonTree(value) : new JsonPrimitive(String.valueOf(value)));
        }
        return o;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static double d(JsonObject o, String key) {
        return dbl(s(o, key));
    }

    private static int num(JsonObject o, String key) {
        return (int) d(o, key);
    }

    private static int days(JsonObject o, String key) {
        return num(o, key);
    }

    private static double dbl(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long lng(String value) {
        return (long) dbl(value);
    }

    private static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static Set<String> split(String ids) {
        Set<String> out = new java.util.LinkedHashSet<>(Arrays.asList(ids.split(",")));
        out.remove("");
        return out;
    }

    private static String fmt(double points) {
        return String.valueOf(Math.round(points * 100) / 100.0);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long diff = lng(i < x.length ? x[i] : "0") - lng(i < y.length ? y[i] : "0");
            if (diff != 0) return diff < 0 ? -1 : 1;
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The day so many days from the day the server started, as yyyy-MM-dd: catalogue dates are offsets. */
    private String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(started + offset * 86400000L));
    }

    private static long parseDay(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
