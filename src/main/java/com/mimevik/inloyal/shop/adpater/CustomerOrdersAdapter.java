/*
 * Shows a customer's orders in a RecyclerView, followed by one extra footer row that holds a
 * progress spinner for paging. getItemCount adds one to the order count, and getItemViewType marks
 * the position equal to that count as the footer; binding the footer asks the listener for more
 * orders. Each order row shows the id, the points redeemed with their currency value, the date and
 * a coloured status label, and tapping a row passes its order to the listener. The shared
 * progressBar field is set when the footer is created and is shown or hidden on every bind,
 * following the flag set through setShowProgressBar.
 */
package com.mimevik.inloyal.shop.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.offer.adapter.LoadMoreViewHolder;
import com.mimevik.inloyal.shop.data.CustomerOrder;
import com.mimevik.inloyal.utils.AppUtils;

import io.realm.RealmResults;

public class CustomerOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    RealmResults<CustomerOrder> orders;
    Context context;
    /**
     * View type for order rows; every position below orders.size() gets it.
     */
    private final int viewTypeOrder = 0;

    OrderSelectionListener listener;
    /**
     * View type of the single footer row, which sits at position orders.size().
     */
    private final int viewTypeProgress = 1;
    /**
     * Holds the footer's spinner once its view is created and is null until then, so every use of
     * it is guarded.
     */
    ProgressBar progressBar;
    private boolean showProgressBar;

    public CustomerOrdersAdapter(Context context, RealmResults<CustomerOrder> orders, String currencySymbol, OrderSelectionListener listener) {
        this.orders = orders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == viewTypeOrder) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_orders, parent, false);
            return new CustomerOrdersViewHolder(view);
        } else if (viewType == viewTypeProgress) {
            View view = LayoutInflater.from(context).inflate(R.layout.load_more_progressbar, parent, false);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            return new LoadMoreViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CustomerOrdersViewHolder) {
            final CustomerOrdersViewHolder transactionHistoryViewHolder = (CustomerOrdersViewHolder) holder;
            final CustomerOrder order = orders.get(position);
            transactionHistoryViewHolder.tvBillNo.setText(order.getId());
            // Joins the formatted points, the unit short name, an equals sign and the currency
            // code directly followed by the formatted amount, so no space separates the code from
            // the amount.
            transactionHistoryViewHolder.tvLocation.setText(AppUtils.formatDecimal(order.getTotalPointsRedeemed()) + " " + order.getPointsUnitShortName() + " = " + order.getLoyaltyCurrencyCode() + AppUtils.formatDecimal(order.getAgainstRupees()));
            transactionHistoryViewHolder.tvBillDate.setText(AppUtils.formatDayMonthYear(AppUtils.formatDateTime(order.getCreatedAt())));
            // Status codes are compared ignoring case: the active flag constant shows Ordered, and
            // codes 2 to 5 show Collected, Rejected, Cancelled and Partially. Any other code
            // leaves the label's existing text and colour unchanged, which on a recycled row is
            // whatever the previous order set.
            if (order.getOrderStatus().equalsIgnoreCase(AppConstants.activeFlag)) {
                setStatusColor(transactionHistoryViewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_pending));
                transactionHistoryViewHolder.tvBillStatus.setText("Ordered");
            } else if (order.getOrderStatus().equalsIgnoreCase("2")) {
                setStatusColor(transactionHistoryViewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_approved));
                transactionHistoryViewHolder.tvBillStatus.setText("Collected");
            } else if (order.getOrderStatus().equalsIgnoreCase("3")) {
                setStatusColor(transactionHistoryViewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_rejected));
                transactionHistoryViewHolder.tvBillStatus.setText("Rejected");
            } else if (order.getOrderStatus().equalsIgnoreCase("4")) {
                setStatusColor(transactionHistoryViewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_rejected));
                transactionHistoryViewHolder.tvBillStatus.setText(AppConstants.statusCancelled);
            } else if (order.getOrderStatus().equalsIgnoreCase("5")) {
                setStatusColor(transactionHistoryViewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_pending));
                transactionHistoryViewHolder.tvBillStatus.setText("Partially (D/R/C)");
            }
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).progressBar.setIndeterminate(true);
            listener.onLoadMore();
        }
        // Runs after every bind, order rows included, so the footer spinner follows the latest
        // setShowProgressBar value whenever any row is bound.
        if (progressBar != null) {
            if (!showProgressBar) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setStatusColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // One more than the order count because of the footer; for example, 10 orders give 11
        // rows. With no result set there are no rows at all.
        return orders != null ? orders.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 orders, positions 0 to 9 are order rows and position 10 is the progress row.
        return (orders.size() == position ? viewTypeProgress : viewTypeOrder);
    }


    /**
     * Callbacks for a tapped order and for a request to load the next page of orders.
     */
    public interface OrderSelectionListener {
        void onOrderSelected(CustomerOrder order);

        void onLoadMore();
    }

    /**
     * Holds the four text views of one order row; ButterKnife.bind fills them through the matching
     * binding class.
     */
    public class CustomerOrdersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bill_no)
        TextView tvBillNo;
        @BindView(R.id.tv_bill_location)
        TextView tvLocation;
        @BindView(R.id.tv_bill_date)
        TextView tvBillDate;
        @BindView(R.id.tv_bill_status)
        TextView tvBillStatus;

        public CustomerOrdersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time. It can
                    // be NO_POSITION while the adapter data is changing, and such clicks are
                    // ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onOrderSelected(orders.get(position));
                }
            });
        }


    }

    /**
     * Only stores the flag; it takes effect the next time any row is bound.
     */
    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
    }

    /**
     * Hides the spinner at once instead of waiting for a bind, and does nothing before the footer
     * view exists.
     */
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
}
