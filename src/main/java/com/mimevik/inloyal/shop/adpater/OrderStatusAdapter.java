/*
 * Fills an order-status list with one row per cart entry and a final grand-total row. For each
 * cart row it loads the Product from the database by the cart's numeric id and chooses the special
 * or the selling price with its points value. It then applies a quantity and shows the price, line
 * total, points, location, expiry and status. The total row is filled by bindGrandTotal, which
 * zeroes the shared grandTotal and grandTotalPoints fields and lets accumulateTotals add every
 * cart into them. A nonzero quantity given to the constructor replaces each entry's own quantity,
 * and the amount to pay and points to redeem are only displayed.
 */
package com.mimevik.inloyal.shop.adpater;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.shop.OrderStatusActivity;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.utils.AppUtils;

import java.util.ArrayList;

public class OrderStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cart rows use this type at every position below carts.size(), and grandTotalViewType marks
     * the one row after them.
     */
    private final int cartViewType = 0;
    private final int grandTotalViewType = 1;
    Context context;
    OrderStatusListener listener;
    ArrayList<Cart> carts;
    double grandTotal = 0;
    double grandTotalPoints = 0;
    /**
     * Shown unchanged in the grand-total row; nothing in the adapter derives them from the totals.
     */
    String pointsToRedeem = "", amountToPay = "";
    /**
     * Zero means each row uses the product's item quantity, or the cart quantity when that is
     * blank; any other value is applied to every row.
     */
    int quantity;
    /**
     * Assigned when the total row binds, and bindGrandTotal writes into it, so that bind has to
     * happen first.
     */
    GrandTotalViewHolder grandTotalHolder;
    RealmDatabase database;
    /**
     * Holds only the row being bound, and each cart bind overwrites it.
     */
    double lineTotal;

    public OrderStatusAdapter(Context context, ArrayList<Cart> carts, int quantity
            , String pointsToRedeem, String amountToPay, OrderStatusListener listener) {
        this.context = context;
        this.listener = listener;
        this.carts = carts;
        this.amountToPay = amountToPay;
        this.pointsToRedeem = pointsToRedeem;
        this.quantity = quantity;
        database = RealmDatabase.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType yields only these two types, so the null return is not reached through
        // it.
        if (viewType == cartViewType) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.row_order_success, parent, false);
            return new MyCartViewHolder(view1);
        } else if (viewType == grandTotalViewType) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.row_grand_total, parent, false);
            return new GrandTotalViewHolder(view1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyCartViewHolder) {
            final MyCartViewHolder viewHolder = (MyCartViewHolder) holder;
            // The cart id is a string parsed to int for the lookup, so a non-numeric id throws
            // NumberFormatException.
            final Cart cart = carts.get(position);
            Product orderInfo = (Product) database.getFirstById(Product.class, "id"
                    , Integer.parseInt(cart.getId()));
            viewHolder.tvProductName.setText
                    (orderInfo.getSubProductName());
            // Location entries are keyed by product id and cart location id joined by an
            // underscore and are scoped to the merchant. For example, product 12 at location 5
            // gives "12_5". With no match, the location text is not set.
            LocationWiseQuantity wiseQuantity = RealmDatabase.getLocationWiseQuantity(orderInfo.getId() + "_"
                    + cart.getLocationId(), orderInfo.getMerchantId());
            if (wiseQuantity != null)
                viewHolder.tvLocation.setText(wiseQuantity.getLocationName());

            viewHolder.tvExpires.setText(
                    "Expires " + AppUtils.formatDayMonthYear
                            (AppUtils.formatDateTime(orderInfo.getExpiryDate()))
            );

            // A special price above zero is used, with its points value, when it has no start date
            // or today lies inside its start-end range. Otherwise the selling price and selling
            // points apply. For example, special 8, selling 10 and an ended range give 10 per
            // item.
            double specialPrice = 0, price = 0, points = 0;

            // Null or empty price strings leave the value at 0, so a missing special price falls
            // through to the selling price.
            if (orderInfo.getSpecialPrice() != null && !orderInfo.getSpecialPrice().equals(""))
                specialPrice = Double.parseDouble(AppUtils.formatDecimal(orderInfo.getSpecialPrice()));

            if (orderInfo.getSellingPrice() != null && !orderInfo.getSellingPrice().equals(""))
                price = Double.parseDouble(AppUtils.formatDecimal(orderInfo.getSellingPrice()));

            if (specialPrice <= 0) {
                specialPrice = price;
                points = Double.valueOf(orderInfo.getSellingPricePointsValue());
            } else {
                if (orderInfo.getSpecialPriceStartDate() == null)
                    points = Double.valueOf(orderInfo.getSpecialPricePointsValue());
                else if (AppUtils.isTodayInRange
                        (AppUtils.parseIsoDate(orderInfo.getSpecialPriceStartDate()),
                                AppUtils.parseIsoDate
                                        (orderInfo.getSpecialPriceEndDate()))) {
                    points = Double.valueOf(orderInfo.getSpecialPricePointsValue());
                } else {
                    specialPrice = price;
                    points = Double.valueOf(orderInfo.getSellingPricePointsValue());
                }
            }

            // The constructor quantity comes first when it is nonzero, then the product's item
            // quantity when it is not blank, then the cart quantity.
            if (quantity != 0) {
                viewHolder.tvPricePerItem.setText(quantity +
                        "X " + orderInfo.getLoyaltyCurrencyCode()
                        + " " + AppUtils.formatDecimal(String.valueOf(specialPrice)));

            } else {

                if (orderInfo.getItemQuantity() != null
                        && !orderInfo.getItemQuantity().equals("")) {
                    viewHolder.tvPricePerItem.setText(orderInfo.getItemQuantity() +
                            "X " + orderInfo.getLoyaltyCurrencyCode()
                            + " " + AppUtils.formatDecimal(String.valueOf(specialPrice)));
                } else {
                    viewHolder.tvPricePerItem.setText(carts.get(position).getCartQuantity() +
                            "X " + orderInfo.getLoyaltyCurrencyCode()
                            + " " + AppUtils.formatDecimal(String.valueOf(specialPrice)));
                }

            }

            // Uses the same order of quantities as the label above. For example, quantity 0, item
            // quantity "3" and price 10 give a line total of 30.
            if (quantity != 0) {
                lineTotal = (specialPrice * quantity);
            } else {
                if (orderInfo.getItemQuantity() != null
                        && !orderInfo.getItemQuantity().equals("")) {
                    lineTotal = (specialPrice * Integer.parseInt(orderInfo.getItemQuantity()));
                } else {
                    lineTotal = (specialPrice * cart.getCartQuantity());

                }

            }
            viewHolder.tvTotalPrice.setText("= " + orderInfo.getLoyaltyCurrencyCode() + " " +
                    AppUtils.formatDecimal(String.valueOf(lineTotal)));

            // The chosen per-item points value is passed to proportionalString with the product's
            // currency and parsed spend rate, and the unit's short name is appended.
            viewHolder.tvTotalPoints.setText(AppUtils.proportionalString
                    (points, orderInfo.getxCurrency(),
                            Double.parseDouble(orderInfo.getSpendRate())) + " " + orderInfo.getPointsUnitShortName());

            // "2", "3" and "4" map to approved, rejected and cancelled, and defaultFlag maps to
            // pending. Any other value clears the text and sets no colour. Rejected and cancelled share
            // one colour.
            if (orderInfo.getOrderStatus() != null && !orderInfo.getOrderStatus().equals("")){

                if(orderInfo.getOrderStatus().equalsIgnoreCase(AppConstants.defaultFlag))
                {
                    setStatusColor(viewHolder.tvOrderStatus,ContextCompat.getColor(context,R.color.status_pending));
                    viewHolder.tvOrderStatus.setText(AppConstants.statusPending);
                }
               else if(orderInfo.getOrderStatus().equalsIgnoreCase("3"))
                {
                    setStatusColor(viewHolder.tvOrderStatus,ContextCompat.getColor(context,R.color.status_rejected));
                    viewHolder.tvOrderStatus.setText("Rejected");
                }
                else if(orderInfo.getOrderStatus().equalsIgnoreCase("2"))
                {
                    setStatusColor(viewHolder.tvOrderStatus,ContextCompat.getColor(context,R.color.status_approved));
                    viewHolder.tvOrderStatus.setText("Approved");
                }

                else if(orderInfo.getOrderStatus().equalsIgnoreCase("4"))
                {
                    setStatusColor(viewHolder.tvOrderStatus,ContextCompat.getColor(context,R.color.status_rejected));
                    viewHolder.tvOrderStatus.setText(AppConstants.statusCancelled);
                }
                else
                    viewHolder.tvOrderStatus.setText("");

            } else
                viewHolder.tvOrderStatus.setText("");


        } else if (holder instanceof GrandTotalViewHolder) {

            // Stored so that bindGrandTotal, which takes no holder argument, can write to this
            // row.
            grandTotalHolder = (GrandTotalViewHolder) holder;

            // Only when hosted by OrderStatusActivity is the redeem box stripped of its background
            // and padding; other hosts keep the layout's styling.
            if (context instanceof OrderStatusActivity) {
                grandTotalHolder.etPointsCanRedeem.setBackgroundColor(Color.TRANSPARENT);
                grandTotalHolder.etPointsCanRedeem.setPadding(0, 0, 0, 0);
            }

            bindGrandTotal();

        }

    }

    private void setStatusColor(TextView tv,int color){
        tv.setTextColor(color);
    }

    /**
     * Returns the cart count plus one total row, so an empty list still shows the total row. A
     * null list shows nothing, which keeps getItemViewType from reading carts.size() on null.
     */
    @Override
    public int getItemCount() {
        if (carts != null)
            return carts.size() + 1;
        else
            return 0;
    }

    // The row after the last cart item shows the grand total.
    @Override
    public int getItemViewType(int position) {
        if (position == carts.size())
            return grandTotalViewType;
        return cartViewType;
    }

    /**
     * Labels the total row with the currency, spend rate and unit names of the last cart's
     * product, because orderInfo ends the loop on that one. With no carts, orderInfo stays null
     * and the row keeps whatever text it had.
     */
    void bindGrandTotal() {

        // Zeroed on every call because the total row can be bound more than once and
        // accumulateTotals only adds.
        grandTotal = 0;
        grandTotalPoints = 0;
        Product orderInfo = null;
        for (int i = 0; i < carts.size(); i++) {
            orderInfo = (Product) database.getFirstById(Product.class, "id",
                    Integer.parseInt(carts.get(i).getId()));
            accumulateTotals(orderInfo, i);
        }
        if (orderInfo == null)
            return;

        grandTotalHolder.tvGrandTotal.setText(orderInfo.getLoyaltyCurrencyCode() + " " +
                AppUtils.formatDecimal(String.valueOf(grandTotal)));

        grandTotalHolder.tvTotalPoints.setText
                (AppUtils.proportionalString(grandTotalPoints, orderInfo.getxCurrency(),
                        Double.parseDouble(orderInfo.getSpendRate()))
                        + " "
                        + orderInfo.getPointsUnitShortName());

        // The amount to pay and the points to redeem come straight from the constructor arguments.
        grandTotalHolder.tvToBePaid.setText(orderInfo.getLoyaltyCurrencyCode()
                + " " + amountToPay);

        grandTotalHolder.etPointsCanRedeem.setText(pointsToRedeem);

        grandTotalHolder.txtPointUnit.setText(orderInfo.getPointsUnitShortName());
        grandTotalHolder.txtYouPaid.setText("You Topped-up " + orderInfo.getPointsUnitName());
        grandTotalHolder.txtYouRedeem.setText("You Redeemed");

    }

    /**
     * Adds one cart's price and points, each multiplied by its quantity, into grandTotal and
     * grandTotalPoints. It uses the same price choice and quantity order as the cart rows. For
     * example, quantity 0, a blank item quantity, cart quantity 2, price 10 and points 5 add 20
     * and 10.
     */
    void accumulateTotals(Product orderInfo, int position) {

        double specialPrice = 0, price = 0;
        double points = 0;

        if (orderInfo.getSpecialPrice() != null && !orderInfo.getSpecialPrice().equals(""))
            specialPrice = Double.parseDouble(AppUtils.formatDecimal(orderInfo.getSpecialPrice()));

        if (orderInfo.getSellingPrice() != null && !orderInfo.getSellingPrice().equals(""))
            price = Double.parseDouble(AppUtils.formatDecimal(orderInfo.getSellingPrice()));

        if (specialPrice <= 0) {
            specialPrice = price;
            points = Double.valueOf(orderInfo.getSellingPricePointsValue());
        } else {
            if (orderInfo.getSpecialPriceStartDate() == null)
                points = Double.valueOf(orderInfo.getSpecialPricePointsValue());
            else if (AppUtils.isTodayInRange
                    (AppUtils.parseIsoDate(orderInfo.getSpecialPriceStartDate()),
                            AppUtils.parseIsoDate(orderInfo.getSpecialPriceEndDate())))
                points = Double.valueOf(orderInfo.getSpecialPricePointsValue());
            else {
                specialPrice = price;
                points = Double.valueOf(orderInfo.getSellingPricePointsValue());
            }
        }


        // Points are multiplied here by the same quantity as the price.
        if (quantity != 0) {
            grandTotal += (specialPrice * quantity);
            grandTotalPoints += (points * quantity);
        } else {

            if (orderInfo.getItemQuantity() != null
                    && !orderInfo.getItemQuantity().equals("")) {
                grandTotal += (specialPrice * Integer.parseInt(orderInfo.getItemQuantity()));
                grandTotalPoints += (points * Integer.parseInt(orderInfo.getItemQuantity()));
            } else {
                // The cart is read by position, the same index that bindGrandTotal used to load
                // this product.
                grandTotal += (specialPrice * carts.get(position).getCartQuantity());
                grandTotalPoints += (points * carts.get(position).getCartQuantity());
            }

        }
    }

    /**
     * Holder for a cart row; ButterKnife fills the annotated fields in the constructor.
     */
    public class MyCartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_location_name)
        TextView tvLocation;
        @BindView(R.id.tv_expires_on)
        TextView tvExpires;
        @BindView(R.id.tv_price_per_item)
        TextView tvPricePerItem;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_total_points)
        TextView tvTotalPoints;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        public MyCartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapterPosition();
                }
            });
        }
    }

    /**
     * Holder for the last row, which bindGrandTotal fills through grandTotalHolder.
     */
    public class GrandTotalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_grand_total)
        TextView tvGrandTotal;
        @BindView(R.id.tv_total_points)
        TextView tvTotalPoints;
        @BindView(R.id.et_points_can_redeem)
        EditText etPointsCanRedeem;

        @BindView(R.id.tv_to_be_paid)
        TextView tvToBePaid;

        @BindView(R.id.txt_you_paid)
        TextView txtYouPaid;

        @BindView(R.id.txt_you_redeem)
        TextView txtYouRedeem;

        @BindView(R.id.txt_point_unit)
        TextView txtPointUnit;

        public GrandTotalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OrderStatusListener {

    }
}
