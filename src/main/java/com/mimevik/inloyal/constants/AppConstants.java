/*
 * Holds process-wide shared values: two string-to-string caches, several status and flag strings,
 * a page index, and three enums that give named cases the string codes they carry. Every field is
 * public, static and non-final, so any class can read or reassign them, and all readers see the
 * same instance.
 */
package com.mimevik.inloyal.constants;

import java.util.HashMap;

public class AppConstants {

  public static HashMap<String, String> offerCache = new HashMap<>();
  public static HashMap<String, String> shopCache = new HashMap<>();
  public static String activeFlag = "1", defaultFlag = "1", statusPending = "Pending",
      statusCancelled = "Cancelled", defaultValue = "1";
  public static int pageIndex = 0;

  /**
   * Each transaction type carries a three-digit code in the 200 range, held in the public, mutable
   * code field.
   */
  public enum TransactionType {
    TRANSACTION_TYPE_LOGIN("201"),
    TRANSACTION_TYPE_ADD_MERCHANT("202"),
    TRANSACTION_TYPE_INLOYAL_UPDADE("203"),
    TRANSACTION_TYPE_MERCHANT_UPDATE("204");

    public String code;

    private TransactionType(String s) {
      code = s;
    }
  }

  /**
   * Each sort option carries a code from 601 to 606 in declaration order.
   */
  public enum OfferSortType {
    POPULARITY("601"),
    NEW("602"),
    EXPIRE_SOON("603"),
    DISCOUNT("604"),
    PRICE_LOW_HIGH("605"),
    PRICE_HIGH_LOW("606");

    public String code;

    private OfferSortType(String s) {
      code = s;
    }
  }

  /**
   * Category ids run from 0 to 15 in declaration order and are kept as strings in categoryId.
   */
  public enum CategoryId {

    CATEGORY_ID_OFFER_GLOBAL("0"),
    CATEGORY_ID_OFFER("1"),
    CATEGORY_ID_SHOP("2"),
    CATEGORY_ID_SHOP_GLOBAL("3"),
    CATEGORY_ID_TIERS("4"),
    CATEGORY_ID_STORE_LOCATOR("5"),
    CATEGORY_ID_BRAND("6"),
    CATEGORY_ID_LOCATION("7"),
    CATEGORY_ID_POINTS("8"),
    CATEGORY_ID_SUBMIT_BILL_ORDER("9"),
    CATEGORY_ID_ORDERS("10"),
    CATEGORY_ID_PRODUCT_QUANTITY("11"),
    CATEGORY_ID_PRODUCT_BRAND("12"),
    CATEGORY_ID_PRODUCT_LOCATION("13"),
    CATEGORY_ID_REFERRAL("14"),
    CATEGORY_ID_MEMBERSHIP_CARD("15");

    public String categoryId;

    private CategoryId(String category) {
      categoryId = category;
    }
  }

}
