/*
 * RecyclerView adapter for the expiring-points tab, reusing the transaction row layout. Each row
 * shows an expiry date and an amount for entries whose earned/redeemed flag is "1" and shows blank
 * text otherwise. The earn and redeem columns are hidden on every bind.
 */
package com.mimevik.inloyal.transaction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.transaction.data.ExpiringPointData;
import com.mimevik.inloyal.utils.AppUtils;

import java.util.List;

public class PointExpiryListAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference; changes made to it by the caller reach the adapter only after
     * a notify call on it.
     */
    List<ExpiringPointData> items;
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((PointExpiryListAdapter.ViewHolder) holder, position);
    }

    /**
     * constructor for the point expiry list adapter
     *
     * @param items - list of expiring points to be loaded
     */
    public PointExpiryListAdapter(Context context, List<ExpiringPointData> items) {
        this.items = items;
        this.context = context;




    }

    public PointExpiryListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction_list, parent, false);
        PointExpiryListAdapter.ViewHolder viewHolder = new PointExpiryListAdapter.ViewHolder(view);

        return viewHolder;
    }

    public void bindRow(PointExpiryListAdapter.ViewHolder holder, int position) {

        ExpiringPointData model = items.get(position);


        // Only the exact string "1" counts as an earned entry; any other flag value falls into the
        // blanking branch.
        if (model.getEarnedRedeemedFlag().equals("1")) {

            // The expiry date passes through AppUtils.formatDateTime and then
            // AppUtils.formatDayMonthYear before it is shown.
            holder.txtTransactionDate.setText(AppUtils.formatDayMonthYear(AppUtils.formatDateTime(model.getPointsExpiryDate())));
            // The points amount is placed in the details column and right-aligned so it reads as a
            // figure.
            holder.txtTransactionDetails.setText(AppUtils.formatDecimal(model.getPointsEarned()));
            holder.txtTransactionDetails.setGravity(Gravity.RIGHT);

        } else {
            // Clearing is needed because recycled holders would otherwise keep the text of a
            // previously bound row.
            holder.txtTransactionDate.setText("");
            holder.txtTransactionDetails.setText("");
        }



        // Both columns are hidden on each bind, so every row of this list uses only the date and
        // details columns.
        holder.txtTransactionEarn.setVisibility(View.GONE);
        holder.txtTransactionRedeem.setVisibility(View.GONE);

    }




    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (items != null) ? items.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_transaction_date)
        TextView txtTransactionDate;
        @BindView(R.id.txt_transaction_details)
        TextView txtTransactionDetails;
        @BindView(R.id.txt_transaction_earn)
        TextView txtTransactionEarn;
        @BindView(R.id.txt_transaction_redeem)
        TextView txtTransactionRedeem;
        View rootView;


        /**
         * @param itemView - A view to  bound with butterknife
         *                 binds the view with "Butterknife"
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Binds the four annotated TextViews from the inflated row; every one of the ids must
            // exist in the row layout.
            ButterKnife.bind(this, itemView);

        }

    }
}
