/*
 * Lists uploaded bills in a RecyclerView with one extra footer row that holds a progress bar and
 * triggers paging. Positions 0 to size-1 are bill rows and position size is the footer, so three
 * bills give four rows with the footer at position 3. Binding the footer calls the listener's
 * onLoadMore, and setLoadingMore and hideProgress decide whether the footer's progress bar is
 * visible. Tapping a bill row passes that bill's id to onBillClicked.
 */
package com.mimevik.inloyal.submitbill.adapter;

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
import com.mimevik.inloyal.submitbill.data.UploadedBill;
import com.mimevik.inloyal.utils.AppUtils;

import java.util.List;

public class UploadedBillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeBill = 0;
    private final int viewTypeLoading = 1;
    Context context;
    /**
     * setBills only swaps this reference; the RecyclerView shows the new list after a notify call
     * from the caller.
     */
    List<UploadedBill> bills;
    UploadedBillsListener listener;
    /**
     * Holds the progress bar of the most recently created footer view, and stays null until a
     * footer has been created.
     */
    ProgressBar progressBar;
    /**
     * Read on every bind to show or hide the footer's progress bar; it is changed only through
     * setLoadingMore.
     */
    private boolean loadingMore;

    public void setBills(List<UploadedBill> bills) {
        this.bills = bills;
    }

    public UploadedBillsAdapter(Context context, List<UploadedBill> bills, UploadedBillsListener listener) {
        this.bills = bills;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType: 0 for a bill row, 1 for the load-more footer.
        if (viewType == viewTypeBill) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_uploaded_bills, parent, false);
            UploadedBillsViewHolder holder = new UploadedBillsViewHolder(itemView);
            return holder;
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(context).inflate(R.layout.load_more_progressbar, parent, false);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            return new LoadMoreViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UploadedBillsViewHolder) {

            UploadedBillsViewHolder viewHolder = (UploadedBillsViewHolder) holder;
            UploadedBill bill = bills.get(position);
            viewHolder.tvBillNo.setText(bill.getBillNumber());
            viewHolder.tvLocation.setText(bill.getBrandName() + ", " + bill.getLocationName());
            viewHolder.tvBillDate.setText(AppUtils.formatDayMonthYear(bill.getBillDate()));
            // Maps status codes to a label and a colour. defaultFlag and any unrecognised code
            // show pending, "3" shows rejected, "2" shows approved, and "4" shows cancelled in the
            // rejected colour.
            if (bill.getStatus().equalsIgnoreCase(AppConstants.defaultFlag)) {
                setStatusColor(viewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_pending));
                viewHolder.tvBillStatus.setText(AppConstants.statusPending);
            } else if (bill.getStatus().equalsIgnoreCase("3")) {
                setStatusColor(viewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_rejected));
                viewHolder.tvBillStatus.setText("Rejected");
            } else if (bill.getStatus().equalsIgnoreCase("2")) {
                setStatusColor(viewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_approved));
                viewHolder.tvBillStatus.setText("Approved");
            } else if (bill.getStatus().equals("4")) {
                setStatusColor(viewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_rejected));
                viewHolder.tvBillStatus.setText(AppConstants.statusCancelled);
            } else {
                setStatusColor(viewHolder.tvBillStatus, ContextCompat.getColor(context, R.color.status_pending));
                viewHolder.tvBillStatus.setText(AppConstants.statusPending);
            }
        } else if (holder instanceof LoadMoreViewHolder) {
            // Reaching the footer row asks for the next page
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.progressBar.setIndeterminate(true);
            listener.onLoadMore();
        }
        // Runs for every bound row, not only the footer, so binding any row also updates the
        // progress bar's visibility from loadingMore.
        if (progressBar != null) {
            if (!loadingMore) {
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
        // Gives zero rows when bills is null, so there is no footer and no load-more; otherwise
        // the count is the number of bills plus one.
        return bills != null ? bills.size() + 1 : 0;
    }

    // The row after the last bill is the load-more footer
    @Override
    public int getItemViewType(int position) {
        // Relies on bills being non-null; when bills is null, getItemCount returns 0, so no
        // position is ever asked for.
        return bills.size() == position ? viewTypeLoading : viewTypeBill;
    }

    /**
     * Only stores the flag; the progress bar changes on the next bind or through hideProgress.
     */
    public void setLoadingMore(boolean b) {
        this.loadingMore = b;
    }

    public class UploadedBillsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bill_no)
        TextView tvBillNo;
        @BindView(R.id.tv_bill_location)
        TextView tvLocation;
        @BindView(R.id.tv_bill_date)
        TextView tvBillDate;
        @BindView(R.id.tv_bill_status)
        TextView tvBillStatus;

        public UploadedBillsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than kept from bind, so
                    // it stays correct after items move. NO_POSITION means the row is no longer
                    // backed by data.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onBillClicked(bills.get(position).getId());
                }
            });
        }
    }

    public interface UploadedBillsListener {
        void onLoadMore();

        void onBillClicked(String id);
    }

    /**
     * Hides the bar without changing loadingMore, so a later bind with loadingMore still true
     * shows it again.
     */
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
