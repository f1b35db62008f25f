/*
 * Shows one order, either as the status screen of an order just placed or as the details of a past
 * order, chosen by the "is_order_details" extra. onCreate copies the intent extras into fields
 * first, because setupViews and setupAdapter both read those fields. In status mode the activity
 * deletes this merchant's cart rows, reports a charged event built from the passed cart list and
 * the product table, and sends the finish and back buttons to the dashboard. In details mode the
 * rows come from the CustomerOrderDetail table, which OrdersFragment fills just before it starts
 * this activity.
 */
package com.mimevik.inloyal.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.shop.adpater.OrderDetailsAdapter;
import com.mimevik.inloyal.shop.adpater.OrderStatusAdapter;
import com.mimevik.inloyal.shop.data.CustomerOrderDetail;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderStatusActivity extends ToolbarActivity {

    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.view_horizontal_2)
    View horizontalLine;
    @BindView(R.id.rl_order_success_header)
    RelativeLayout rlOrderSuccessHeader;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Context context;
    /**
     * Cart items passed by the caller; only status mode reads them, for the adapter and the
     * analytics items.
     */
    ArrayList<Cart> cartList;
    String merchantDataId;
    MembershipCardData membershipCardData;
    /**
     * True selects the past-order layout; false, including when there are no extras, selects
     * status mode.
     */
    boolean isOrderDetails;
    /**
     * Both amounts stay strings until sendAnalytics parses them; an empty points string there
     * counts as zero.
     */
    String transactionPoints = "";
    String transactionInr = "";
    RealmDatabase database;
    /**
     * Stays 0 unless a "quantity" extra is present.
     */
    int quantity;
    String transactionDate;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        ButterKnife.bind(this);
        context = this;

        database = RealmDatabase.getInstance(context);

        if (getIntent().getExtras() != null) {
            cartList = getIntent().getExtras().getParcelableArrayList("parcelable_cart_list");
            transactionDate = getIntent().getExtras().getString("transation_date");
            orderId = getIntent().getExtras().getString("order_id");
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            transactionPoints = getIntent().getExtras().getString("transation_point");
            transactionInr = getIntent().getExtras().getString("transation_inr");

            membershipCardData = DatabaseSync.getMembershipCard(merchantDataId, this);
            isOrderDetails = getIntent().getExtras().getBoolean("is_order_details");
            if(isOrderDetails){
                // Details mode hides the success header, the divider and the finish button.
                rlOrderSuccessHeader.setVisibility(View.GONE);
                horizontalLine.setVisibility(View.GONE);
                btnFinish.setVisibility(View.GONE);
            }else{
                // The flag is written true just before it is read, so whether the rate dialog
                // shows depends only on "is_rate_us" being unset.
                PrefUtils.putBoolean(context, "is_rate_us_show", true);
                if (PrefUtils.getBoolean(context, "is_rate_us_show", false)) {
                    if (!PrefUtils.getBoolean(context, "is_rate_us", false)) {
                        AppUtils.showRateAppDialog(context, this, merchantDataId);
                    }
                }
            }
            if(getIntent().getExtras().getString("quantity") != null){
                // Integer.parseInt throws NumberFormatException if the extra is not a whole
                // number.
                quantity = Integer.parseInt(getIntent().getExtras().getString("quantity"));
            }
        }

        // When the "is_dashboard" preference is set, the "is_points_refresh" preference is set as
        // well and the screen takes the membership colour, which needs membershipCardData from the
        // lookup above.
        if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
            PrefUtils.putBoolean(context, "is_points_refresh", true);
            applyMembershipColor();
        }

        // Must run before setupAdapter: in details mode setupAdapter replaces the date text set
        // here with the stored order's creation date.
        setupViews();
        setupAdapter();
    }

    private void applyMembershipColor() {
        // The colour code is stored without '#', so it is prefixed before Color.parseColor, which
        // throws IllegalArgumentException on a malformed code.
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCardData.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCardData.getMembershipColorCode());
        AppUtils.setStateBackgroundColor(btnFinish, membershipCardData.getMembershipColorCode());
    }

    private void setupViews() {
        if (isOrderDetails) {
            tvTitle.setText(getResources().getString(R.string.order_details));
        } else {
            tvTitle.setText(getResources().getString(R.string.order_status));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tvOrderId.setText(orderId);
        tvOrderDate.setText(AppUtils.formatDayMonthYear(transactionDate));

        // Only status mode wires the finish button and back icon to the dashboard; in details mode
        // neither listener is set here.
        if (!isOrderDetails) {
            btnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToDashboard();
                }
            });
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateToDashboard();
                }
            });
        }
    }

    /**
     * CLEAR_TOP with NEW_TASK removes the activities above an existing dashboard, and finish
     * removes this one; the merchant id is passed on so the dashboard opens the same merchant.
     */
    void navigateToDashboard() {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra("merchant_data_id", merchantDataId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    private void setupAdapter() {
        if (isOrderDetails) {
            // Each matching row is one line of the order; the order-wide totals and creation date
            // are read from the first row.
            RealmResults<CustomerOrderDetail> realmResults = database.queryEqual(CustomerOrderDetail.class, "id", orderId);

            if(realmResults.size() > 0){
                tvOrderDate.setText(AppUtils.formatDayMonthYear(realmResults.get(0).getCreatedAt()));
            }
            OrderDetailsAdapter orderDetailsAdapter = new OrderDetailsAdapter(context, realmResults, realmResults.get(0).getTotalPointsRedeemable(),realmResults.get(0).getTotalAmountPayable(), new OrderDetailsAdapter.OrderClickListener() {
                @Override
                public void onOrderClick(String orderId) {

                }
            });
            recyclerView.setAdapter(orderDetailsAdapter);
        } else {
            OrderStatusAdapter orderStatusAdapter = new OrderStatusAdapter(context, cartList, quantity, transactionPoints, transactionInr, new OrderStatusAdapter.OrderStatusListener() {
            });
            recyclerView.setAdapter(orderStatusAdapter);

            // Delete this merchant's items from the cart table.
            database.deleteByField(Cart.class, "merchantId", merchantDataId);

            // Reads cartList, the list passed in the intent, not the cart table rows deleted just
            // above.
            sendAnalytics();
        }
    }

    /**
     * Adds points and money into one Amount and picks the mode from which parts are positive:
     * points "200" and money "150.5" give 350.5 and "Both"; points "" and money "99" give 99 and
     * "Money"; points "50" and money "0" give "Points"; both zero give "Money".
     */
    private void sendAnalytics(){
        double transPoints = TextUtils.isEmpty(transactionPoints) ? 0 : Double.valueOf(transactionPoints);
        double transAmount = Double.valueOf(transactionInr);
        HashMap<String, Object> map = new HashMap<>();
        map.put("Amount", transPoints + transAmount);
        if (transPoints > 0 && transAmount > 0) {
            map.put("Payment Mode", "Both");
        } else if (transPoints > 0) {
            map.put("Payment Mode", "Points");
        } else {
            map.put("Payment Mode", "Money");
        }
        map.put("Order ID", orderId);
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < cartList.size(); i++) {
            Cart item = cartList.get(i);
            // The cart id is a numeric string, parsed to find the Product whose name is sent with
            // that item's cart quantity.
            Product product = database.getFirstById(Product.class, "id", Integer.parseInt(item.getId()));
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("Product name", product.getProductName());
            map1.put("Quantity", item.getCartQuantity());
            list.add(map1);
        }

        AnalyticsHelper.trackChargedEvent(this, map, list);
    }
}
