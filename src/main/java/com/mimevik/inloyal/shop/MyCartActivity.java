/*
 * Shows one merchant's cart from the Realm database with the member's points balance, and drives
 * checkout through CheckoutPresenter, which reports back via the FilterListener callbacks.
 * onCreate loads the membership card, builds the presenter and views, then loadCart reads the
 * carts and asks the presenter for per-location quantities, and showLocationQuantities stores them
 * and rebuilds the adapter. onPlaceOrderClicked checks stock and redeem rules before confirmOrder.
 * A points-only order goes to placeOrder, while an order with money to pay goes to
 * initTransaction, whose showPayment opens Razorpay Checkout. The payment callbacks then report
 * the outcome through the presenter. referenceId is shared state: showPayment sets it, and
 * startPayment and both payment callbacks read it.
 */
package com.mimevik.inloyal.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.shop.adpater.MyCartAdapter;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.OrderPaymentAmount;
import com.mimevik.inloyal.shop.data.OrderSummary;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.shop.mvp.CheckoutPresenter;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCartActivity extends ToolbarActivity implements FilterListener,PaymentResultWithDataListener {

    @BindView(R.id.btn_place_order)
    Button btnPlaceOrder;
    @BindView(R.id.txt_points)
    TextView txtPoints;
    @BindView(R.id.txt_terms_of_use)
    TextView txtTermsOfUse;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_avlbl_points_lbl)
    TextView txtAvailablePointsLbl;
    /**
     * The merchant key used for every cart, stock and membership lookup and sent with every order
     * request.
     */
    String merchantDataId;
    Context context;
    MembershipCardData membershipCard;
    RealmResults<Cart> cartItems;
    MyCartAdapter cartAdapter;
    CheckoutPresenter cartPresenter;
    RealmDatabase database;
    /**
     * The order id from showPayment. It stays empty until the presenter answers a payable
     * transaction.
     */
    String referenceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        ButterKnife.bind(MyCartActivity.this);

        context = MyCartActivity.this;


        database = RealmDatabase.getInstance(context);
        if (getIntent().getExtras() != null) {
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");

            // The card supplies the balance, conversion rates, redeem limits and theme colour used
            // throughout this class.
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId, MyCartActivity.this);
        }

        // The presenter must exist before setupViews sets it as the button's click listener and
        // before loadCart asks it for quantities.
        initPresenter();
        setupViews();


        loadCart();


        tvTitle.setText(getString(R.string.my_cart_order_summary));

        // The text reads "<balance> <unit> = <currency> <value> ( <spendRate><unit> = <currency>
        // <xCurrency> )". The numeric strings are parsed with Double.parseDouble, which throws
        // NumberFormatException on non-numeric text.
        txtPoints.setText(AppUtils.formatDecimal(AppUtils.formatInteger(membershipCard.getCurrentPointsBalance())) + " " + membershipCard.getGetPointsUnitShortName() + " = " + membershipCard.getLoyaltyCurrencyCode() + " " +

                AppUtils.proportionalValue(Double.parseDouble(membershipCard.getCurrentPointsBalance()), Double.parseDouble(membershipCard.getxCurrency()), Double.parseDouble(membershipCard.getSpendRate())) + " ( " + AppUtils.formatDecimal(membershipCard.getSpendRate()) + membershipCard.getGetPointsUnitShortName() + " = " + membershipCard.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(membershipCard.getxCurrency()) + " )");
        if (membershipCard != null) {
            applyMerchantTheme();
        }
    }

    @Override
    public void onPlaceOrderClicked() {
        /*found query for various out of stock products*/
        if (RealmDatabase.getInstance(context).getOutOfStockLocations(cartItems, merchantDataId).size() == 0) {


            // Once no cart item is out of stock, the checks run in this order. If isValidRedeem is
            // false, the points warning is shown. If the adapter reports an amount above zero,
            // confirmOrder(true) sends the order to online payment. Otherwise points cover the
            // whole order and the redeem limits are checked.
            if (cartAdapter != null) {
                if (MyCartAdapter.isValidRedeem) {
                    if (cartAdapter.getAmountToBePaid() <= 0.0) {
                        double totalPoints = cartAdapter.getPointsToRedeem();

                        String minPointsAvailableToRedeem = membershipCard.getMinPointsAvailableToRedeem();
                        String maxPointsRedeemAtaTime = membershipCard.getMaxPointsRedeemAtaTime();

                        // When the minimum is null or empty, the balance check is skipped and only
                        // the maximum is checked.
                                if (minPointsAvailableToRedeem == null || minPointsAvailableToRedeem.equals("") || Double.parseDouble(membershipCard.getCurrentPointsBalance()) >= Double.parseDouble(minPointsAvailableToRedeem)) {
                                    // Example: with balance 500, minimum 100 and maximum 300,
                                    // redeeming 250 confirms the order, while redeeming 350 shows
                                    // the per-order maximum alert.
                                    if (totalPoints <= Double.parseDouble(maxPointsRedeemAtaTime)) {
                                        confirmOrder(false);
                                    } else {
                                        AlertDialogHelper.showAlert(context, null, String.format(getResources().getString(R.string.place_order_max_points_redeem), maxPointsRedeemAtaTime), getResources().getString(R.string.button_ok), null, null);
                                    }
                                } else {
                                    AlertDialogHelper.showAlert(context, null, String.format(getResources().getString(R.string.place_order_min_balance), minPointsAvailableToRedeem), getResources().getString(R.string.button_ok), null, null);
                                }
                    } else {
                        confirmOrder(true);
                    }
                } else {
                    AlertDialogHelper.showAlert(context, null, "Please make sure you have entered enough points.", context.getResources().getString(R.string.button_ok), null, null);
                }
            }
        } else {

            // The order is not placed here. After the user agrees, out-of-stock carts are removed
            // and the list is reloaded, and they must press the button again.
            AlertDialogHelper.showAlert(context, null, getResources().getString(R.string.cart_out_of_stock), getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogHelper.AlertDialogListener() {
                @Override
                public void onPositive() {

                    /*Queries for removing  various out of stock products*/
                    RealmDatabase.getInstance(context).removeOutOfStockCarts(cartItems, merchantDataId);
                    // The cart is re-read so cartItems, the adapter and the quantity request match
                    // the remaining carts.
                    loadCart();


                }

                @Override
                public void onNegative() {

                }
            });
        }
    }

    @Override
    public void showLocationQuantities(List<LocationWiseQuantity> list) {
        RealmDatabase db = RealmDatabase.getInstance(context);
        // An empty answer stores nothing. The adapter is still rebuilt on the current cart
        // results.
        if (list.size() != 0)
            DatabaseSync.saveLocationQuantities(db, list, merchantDataId);
        if (cartItems != null)
            setupAdapter(cartItems);
    }

    private void initPresenter() {
        cartPresenter = new CheckoutPresenter(this, context);
    }

    private void setupViews() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        // Clicks go to the presenter, not to a method of this activity.
        btnPlaceOrder.setOnClickListener(cartPresenter);
        txtTermsOfUse.setText("");


    }

    private void applyMerchantTheme() {
        // The colour code is stored without '#'. Each use adds it before Color.parseColor, which
        // throws IllegalArgumentException on a malformed value.
        setStoreLocatorVisible(false);

        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        btnPlaceOrder.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        txtAvailablePointsLbl.setTextColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));


        AppUtils.setStatusBarColor(MyCartActivity.this,  membershipCard.getMembershipColorCode());
    }

    private void setupAdapter(RealmResults<Cart> results) {

        // Each call builds a fresh adapter over the live Realm results, passing the balance and
        // the two conversion rates. Double.valueOf throws NumberFormatException on non-numeric
        // rates.
        cartAdapter = new MyCartAdapter(this, results, membershipCard.getCurrentPointsBalance(), Double.valueOf(membershipCard.getxCurrency()), Double.valueOf(membershipCard.getSpendRate()),

                new MyCartAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String counts) {


                    }
                });

        mRecyclerView.setAdapter(cartAdapter);

        cartAdapter.notifyDataSetChanged();

    }

    public void confirmOrder(final boolean payable) {
        AlertDialogHelper.showAlert(context, null, getResources().getString(R.string.order_confirmation), getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogHelper.AlertDialogListener() {
            @Override
            public void onPositive() {

                // Each cart item becomes {product_merchant_id, qty, location_id}. The location
                // comes from the stored LocationWiseQuantity keyed "<id>_<locationId>". For
                // example, cart id "12" at location "3" gives key "12_3" and location_id 3.
                JSONArray jsonArray = new JSONArray();
                try {

                    HashMap<String, Object> eventMapValues = new HashMap<>();// custom attributes holder
                    HashMap<String, Object> eventMapObject = new HashMap<>();// object attributes holder
                    for (int i = 0; i < cartItems.size(); i++) {

                        JSONObject cartArray = new JSONObject();
                        LocationWiseQuantity locationWiseQuantity = RealmDatabase.getLocationWiseQuantity(cartItems.get(i).getId() + "_" + cartItems.get(i).getLocationId(), cartItems.get(i).getMerchantId());


                        cartArray.put("product_merchant_id", cartItems.get(i).getId());
                        cartArray.put("qty", cartItems.get(i).getCartQuantity());
                        cartArray.put("location_id", Integer.parseInt(locationWiseQuantity.getLocationId()));
                        jsonArray.put(cartArray);
                        eventMapValues.put("Quantity",cartItems.get(i).getCartQuantity());
                        eventMapObject.put("ProductName", ((Product) RealmDatabase.getFirstById(Product.class, "id", Integer.parseInt(cartItems.get(i).getId()))).getProductName());


                    }

                    AnalyticsHelper.trackMultiItemEvent(MyCartActivity.this,"AddedInCart",membershipCard.getMerchantName(),eventMapObject,eventMapValues);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The payable branch also sends the points to redeem and the amount to pay as
                // strings. The points-only branch sends just the item list.
                if (payable) {
                    cartPresenter.initTransaction(TokenManager.getInstance(context).getCustomerToken(), merchantDataId,
                            jsonArray.toString(), String.valueOf(cartAdapter.getPointsToRedeem()), String.valueOf(cartAdapter.getAmountToBePaid()));
                } else {
                    cartPresenter.placeOrder(TokenManager.getInstance(context).getCustomerToken(), merchantDataId,
                            jsonArray.toString());

                }

            }

            @Override
            public void onNegative() {

            }
        });

    }

    @Override
    public void showOrderStatus(OrderSummary orderSummary) {
        // The Realm results are copied into an ArrayList because putParcelableArrayListExtra takes
        // only an ArrayList.
        ArrayList<Cart> parcelCarts = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            parcelCarts.add(cartItems.get(i));
        }
        Intent i = new Intent(context, OrderStatusActivity.class);

        i.putParcelableArrayListExtra("parcelable_cart_list", parcelCarts);
        i.putExtra("order_id", orderSummary.getOrderId());
        i.putExtra("transation_date", orderSummary.getOrderDate());
        // String concatenation of the doubles gives text such as "250.0".
        i.putExtra("transation_point", "" + cartAdapter.getPointsToRedeem());
        i.putExtra("transation_inr", "" + cartAdapter.getAmountToBePaid());
        i.putExtra("merchant_data_id", merchantDataId);
        startActivity(i);
        // Finishing removes the cart screen, so back from the status screen does not return to it.
        finish();
    }

    @Override
    public void showPayment(OrderPaymentAmount orderPaymentAmount) {
        // The id must be stored before startPayment, because the checkout description and both
        // payment callbacks read referenceId.
        referenceId = orderPaymentAmount.getOrderId();
        startPayment(orderPaymentAmount.getAmountToBePaid());
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    @Override
    public void onError(String msg) {
        AlertDialogHelper.showAlert(context, context.getResources().getString(R.string.alert_failure), msg, context.getResources().getString(R.string.button_ok), null, null);
    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(context);
    }


    public void loadCart() {
        cartItems = RealmDatabase.getInstance(context).getCartsByMerchant(merchantDataId);
        if (cartItems != null)
            setupAdapter(cartItems);

        String product_ids = "";

        // Builds a comma list with a trailing comma. For example, ids 4 and 9 give "4,9,", and an
        // empty cart gives "".
        for (int i = 0; i < cartItems.size(); i++) {
            product_ids = product_ids + cartItems.get(i).getId() + ",";
        }

        cartPresenter.loadLocationQuantity(product_ids);
    }
    /**
     * Shows the loader before checkout opens; the success and error callbacks hide it. A failure
     * to open is logged and hides the loader.
     */
    public void startPayment(int amount) {

        /* hold activity and show loader  */
        showLoading();
        // The profile supplies the mobile number and email that prefill the checkout form.
        CustomerProfile customerProfile = DatabaseSync.getCustomerProfile(membershipCard.getMerchantId(),context);
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        /**
         * Set your logo here
         */
        checkout.setImage(R.drawable.logo);

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            /**
             * Merchant name
             */
            options.put("name", membershipCard.getMerchantName());

            /**
             * Customer mobile number
             */
            options.put("prefill.contact", customerProfile.getCustomerMobileNo());

            /**
             * Customer email
             */
            options.put("prefill.email", customerProfile.getCustomerEmailId());

            /**
             * Theme color for payment gateway
             */
            options.put("theme.color", "#" + membershipCard.getMembershipColorCode());

            options.put("description", "Reference id #" + referenceId);

            /**
             * We need to pass current currency code in ISO 4217 format.
             * Ex. USD for US Dollar, EUR for Euro.
             */
            options.put("currency", "INR");

            /**
             * Amount in paisa
             *  For eg:
             *  if price is Rs 200 then use 20000,
             *  1Rs = 100 paisa
             */
            options.put("amount", String.valueOf(amount * 100));

            // The result arrives in onPaymentSuccess or onPaymentError, because this activity
            // implements PaymentResultWithDataListener.
            checkout.open(this, options);
        } catch (Exception e) {
          Log.e("", "Error in starting Razorpay Checkout" , e);
          hideLoading();
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData data) {
        /* after payment hide loader and inform backend of success state */
        hideLoading();
        // Reports the stored referenceId with Razorpay's payment id and a success status, so
        // showPayment must have run first.
        cartPresenter.confirmOrder(referenceId, TokenManager.getInstance(context).getCustomerToken(),merchantDataId, "1",paymentId, "200","Success");

    }

    @Override
    public void onPaymentError(int errorCode, String response, PaymentData data) {

        /* after payment error hide loader and inform backend of failure state */
        hideLoading();
        // Sends an empty payment id and "code:response" text. For example, error code 2 with
        // response "cancelled" gives "2:cancelled".
        cartPresenter.confirmOrder(referenceId,TokenManager.getInstance(context).getCustomerToken(),merchantDataId, "1","", "201", errorCode + ":" + response);

    }
}
