/*
 * Shows the order lines of a Realm result set followed by one summary row. Each line row takes the
 * special price when it is positive and the selling price otherwise. It multiplies that price and
 * its points value by the quantity, converts the points through AppUtils.proportionalString and
 * shows a coloured status label. Binding the summary row stores its holder in grandTotalHolder and
 * calls updateGrandTotal. That method resets totalPrice and totalPoints, re-sums them through
 * accumulateTotals over every line, and fills in the totals and the paid and redeemed amounts.
 * Currency code, conversion values and unit names on the summary come from the last line, and a
 * tap on a line row passes that line's id to the OrderClickListener.
 */
package com.mimevik.inloyal.shop.adpater;

import android.content.Context;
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
import com.mimevik.inloyal.shop.data.CustomerOrderDetail;
import com.mimevik.inloyal.utils.AppUtils;

import io.realm.RealmResults;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types returned by getItemViewType: only the position equal to the list size is
     * VIEW_TYPE_TOTAL.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_TOTAL = 1;
    Context context;
    RealmResults<CustomerOrderDetail> orderDetails;
    /**
     * Used only on the summary row: topUpAmount is parsed with Double.valueOf and amountToPay goes
     * through AppUtils.formatInteger, both only when the last line has a non-empty payment id.
     */
    String topUpAmount, amountToPay;
    /**
     * totalPrice and totalPoints are running sums that updateGrandTotal resets and
     * accumulateTotals adds to; cartTotal holds the price total of the line row being bound.
     */
    double totalPrice = 0, totalPoints = 0, cartTotal;
    RealmDatabase dbHelper;
    OrderClickListener orderListener;
    /**
     * Set each time the summary row is bound, and it is where updateGrandTotal writes its results.
     */
    GrandTotalViewHolder grandTotalHolder;

    public interface OrderClickListener {
        void onOrderClick(String id);
    }

    public OrderDetailsAdapter(Context context, RealmResults<CustomerOrderDetail> orderDetails, String topUpAmount, String amountToPay, OrderClickListener listener) {
        this.context = context;
        this.orderListener = listener;
        this.orderDetails = orderDetails;
        this.topUpAmount = topUpAmount;
        this.amountToPay = amountToPay;
        dbHelper = RealmDatabase.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_order_success, parent, false);
            return new MyCartViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_TOTAL) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_grand_total, parent, false);
            return new GrandTotalViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyCartViewHolder) {
            MyCartViewHolder viewHolder = (MyCartViewHolder) holder;
            // Item rows only get positions below orderDetails.size(), so this index stays inside
            // the list.
            CustomerOrderDetail orderDetail = orderDetails.get(position);
            viewHolder.tvProductName.setText(orderDetail.getSubProductName());
            viewHolder.tvLocation.setText(orderDetail.getLocationName());
            viewHolder.tvExpires.setText("Expires " + AppUtils.formatDayMonthYear(orderDetail.getExpiryDate()));

            // A null or empty price string counts as 0; any other string is passed through
            // AppUtils.formatDecimal and parsed back to a double.
            double specialPrice = (orderDetail.getSpecialPrice() != null && !orderDetail.getSpecialPrice().equals("")) ? Double.parseDouble(AppUtils.formatDecimal(orderDetail.getSpecialPrice())) : 0;
            double oldPrice = (orderDetail.getSellingPrice() != null && !orderDetail.getSellingPrice().equals("")) ? Double.parseDouble(AppUtils.formatDecimal(orderDetail.getSellingPrice())) : 0;
            double orderDetailPoint = 0;
            // Example: special "0" and selling "120" give a unit price of 120 with the selling
            // points value, while special "99" gives 99 with the special points value.
            if (specialPrice <= 0) {
                specialPrice = oldPrice;
                orderDetailPoint = Double.valueOf(orderDetail.getSellingPricePointsValue());
            } else {
                orderDetailPoint = Double.valueOf(orderDetail.getSpecialPricePointsValue());
            }

            if (orderDetail.getItemQuantity() != null && !orderDetail.getItemQuantity().equals("")) {
                // Renders as quantity, "X ", currency code and unit price, e.g. "2X <code> 99.00"
                // when formatDecimal gives two places.
                viewHolder.tvPricePerItem.setText(orderDetail.getItemQuantity() + "X " + orderDetail.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(specialPrice)));
            }
            if (orderDetail.getItemQuantity() != null && !orderDetail.getItemQuantity().equals("")) {
                // Example: unit price 99 and quantity "3" give cartTotal 297.
                cartTotal = specialPrice * Integer.parseInt(orderDetail.getItemQuantity());
            }
            viewHolder.tvTotalPrice.setText("= " + orderDetail.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf((cartTotal))));
            // Points for the row are the unit points value times the quantity, or 0 when the
            // quantity is null or empty, converted with the line's xCurrency and spend rate,
            // followed by the short unit name.
            viewHolder.tvTotalPoints.setText(AppUtils.proportionalString(orderDetailPoint * ((orderDetail.getItemQuantity() != null && !orderDetail.getItemQuantity().equals("")) ? Integer.parseInt(orderDetail.getItemQuantity()) : 0), orderDetail.getxCurrency(), Double.parseDouble(orderDetail.getSpendRate())) + " " + orderDetail.getPointsUnitShortName());

            // Holders are recycled, so the text is cleared first; without this, a status code
            // matching no branch below would show the previous row's label.
            viewHolder.tvOrderStatus.setText("");
            if (orderDetail.getOrderStatus() != null && !orderDetail.getOrderStatus().equals("")) {
                // Status codes: activeFlag shows Ordered, "2" Collected, "3" Rejected, "4"
                // Cancelled. Any other code leaves the text empty and sets no color.
                if (orderDetail.getOrderStatus().equalsIgnoreCase(AppConstants.activeFlag)) { //pending
                    applyTextColor(viewHolder.tvOrderStatus, ContextCompat.getColor(context, R.color.status_pending));
                    viewHolder.tvOrderStatus.setText("Ordered");
                } else if (orderDetail.getOrderStatus().equalsIgnoreCase("2")) { //collected
                    applyTextColor(viewHolder.tvOrderStatus, ContextCompat.getColor(context, R.color.status_approved));
                    viewHolder.tvOrderStatus.setText("Collected");
                } else if (orderDetail.getOrderStatus().equalsIgnoreCase("3")) { //rejected
                    applyTextColor(viewHolder.tvOrderStatus, ContextCompat.getColor(context, R.color.status_rejected));
                    viewHolder.tvOrderStatus.setText("Rejected");
                }
                else if (orderDetail.getOrderStatus().equalsIgnoreCase("4")) { //cancelled
                    applyTextColor(viewHolder.tvOrderStatus, ContextCompat.getColor(context, R.color.status_rejected));
                    viewHolder.tvOrderStatus.setText(AppConstants.statusCancelled);
                }
            }
        } else if (holder instanceof GrandTotalViewHolder) {
            // Kept so that updateGrandTotal can write into this row; with an empty list the row is
            // left as it was inflated.
            grandTotalHolder = (GrandTotalViewHolder) holder;
            if (orderDetails == null || orderDetails.size() == 0) {
                return;
            }
            updateGrandTotal();
        }
    }

    /**
     * colorId is the resolved colour value from ContextCompat.getColor, not a resource id.
     */
    private void applyTextColor(TextView textView, int colorId) {
        textView.setTextColor(colorId);
    }

    // One extra row at the end for the grand total
    @Override
    public int getItemCount() {
        // Example: 3 lines give 4 rows, positions 0 to 2 for lines and 3 for the summary; a null
        // list gives no rows at all, not even the summary.
        if (orderDetails != null) {
            return orderDetails.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == orderDetails.size()) {
            return VIEW_TYPE_TOTAL;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Holder for one order-line row; its fields are filled by ButterKnife.bind from the ids below.
     */
    public class MyCartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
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

        public MyCartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MyCartViewHolder.this, itemView);
            // The listener is attached once per holder and reads getAdapterPosition when tapped,
            // so it follows whichever line the recycled holder currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    orderListener.onOrderClick(orderDetails.get(position).getId());
                }
            });
        }
    }

    /**
     * Holder for the single summary row, including the EditText that shows the redeemable points.
     */
    public class GrandTotalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_grand_total)
        TextView tvGrandTotal;
        @BindView(R.id.tv_total_points)
        TextView tvTotalPoints;
        @BindView(R.id.et_points_can_redeem)
        EditText etPointsCanRedeem;
        @BindView(R.id.txt_point_unit)
        TextView txtPointUnitName;
        @BindView(R.id.tv_to_be_paid)
        TextView tvToBePaid;
        @BindView(R.id.txt_you_paid)
        TextView txtYouPaid;
        @BindView(R.id.txt_you_redeem)
        TextView txtYouRedeem;

        public GrandTotalViewHolder(View view) {
            super(view);
            ButterKnife.bind(GrandTotalViewHolder.this, view);
        }
    }

    /**
     * Recomputes the totals and writes them into grandTotalHolder; after the loop orderDetail
     * refers to the last line, whose currency, rates and unit names label the whole summary.
     */
    void updateGrandTotal() {
        CustomerOrderDetail orderDetail = null;
        if (orderDetails != null && orderDetails.size() != 0 &&
                grandTotalHolder != null) {
            // The sums are reset before each pass, so binding the summary row again does not add
            // the lines a second time.
            totalPrice = 0;
            totalPoints = 0;
            for (int i = 0; i < orderDetails.size(); i++) {
                orderDetail = orderDetails.get(i);
                accumulateTotals(orderDetail, i);
            }
        }
        // orderDetail is non-null only when the loop above ran, that is, when the list has lines
        // and the holder is set.
        if (orderDetail != null) {
            grandTotalHolder.tvGrandTotal.setText(orderDetail.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(totalPrice)));
            // Example: lines of 2 × 50 with points value 5 and 1 × 30 with points value 3 give
            // totalPrice 130 and totalPoints 13 before conversion.
            grandTotalHolder.tvTotalPoints.setText(AppUtils.proportionalString(totalPoints, orderDetail.getxCurrency(), Double.parseDouble(orderDetail.getSpendRate())) + " " + orderDetail.getPointsUnitShortName());

            // With a non-empty payment id the row shows amountToPay as still to be paid and the
            // converted topUpAmount as redeemed points; otherwise it shows 0 to pay and the
            // converted totalPoints.
            if (orderDetail.getRazorpayPaymentId() != null) {
                if (!orderDetail.getRazorpayPaymentId().equals(""))  {//Money Topup available
                    grandTotalHolder.tvToBePaid.setText(orderDetail.getLoyaltyCurrencyCode() + " " + AppUtils.formatInteger(amountToPay));
                    grandTotalHolder.etPointsCanRedeem.setText(AppUtils.proportionalString(Double.valueOf(topUpAmount), orderDetail.getxCurrency(), Double.parseDouble(orderDetail.getSpendRate())));
                } else {
                    grandTotalHolder.tvToBePaid.setText(orderDetail.getLoyaltyCurrencyCode() + " " + "0");
                    grandTotalHolder.etPointsCanRedeem.setText(AppUtils.proportionalString(Double.valueOf(totalPoints), orderDetail.getxCurrency(), Double.parseDouble(orderDetail.getSpendRate())));
                }
            } else {
                grandTotalHolder.tvToBePaid.setText(orderDetail.getLoyaltyCurrencyCode() + " " + "0");
                grandTotalHolder.etPointsCanRedeem.setText(AppUtils.proportionalString(Double.valueOf(totalPoints), orderDetail.getxCurrency(), Double.parseDouble(orderDetail.getSpendRate())));
            }
            // The short unit name goes here, while txtYouPaid below uses the full unit name.
            grandTotalHolder.txtPointUnitName.setText(orderDetail.getPointsUnitShortName());
        }
        grandTotalHolder.txtYouPaid.setText("You Topped-up "+orderDetail.getPointsUnitName());
        grandTotalHolder.txtYouRedeem.setText("You Redeemed");
    }

    /**
     * Applies the same price and points choice as the line rows and adds this line's price times
     * quantity and points times quantity to the shared sums; a line with a null or empty quantity
     * adds nothing.
     */
    void accumulateTotals(CustomerOrderDetail orderDetail, int position) {
        double specialPrice = (orderDetail.getSpecialPrice() != null && !orderDetail.getSpecialPrice().equals("")) ? Double.parseDouble(AppUtils.formatDecimal(orderDetail.getSpecialPrice())) : 0;
        double oldPrice = (orderDetail.getSellingPrice() != null && !orderDetail.getSellingPrice().equals("")) ? Double.parseDouble(AppUtils.formatDecimal(orderDetail.getSellingPrice())) : 0;
        double orderDetailPoint = 0;
        if (specialPrice <= 0) {
            specialPrice = oldPrice;
            orderDetailPoint = Double.valueOf(orderDetail.getSellingPricePointsValue());
        } else {
            orderDetailPoint = Double.valueOf(orderDetail.getSpecialPricePointsValue());
        }

        if (orderDetail.getItemQuantity() != null && !orderDetail.getItemQuantity().equals("")) {
            // Example: special price 0, selling price 40, selling points value 4 and quantity "2"
            // add 80 to totalPrice and 8 to totalPoints.
            totalPrice = totalPrice + (specialPrice * Integer.parseInt(orderDetail.getItemQuantity()));
            totalPoints = totalPoints + (orderDetailPoint * Integer.parseInt(orderDetail.getItemQuantity()));
        }
    }

}
