/*
 * RecyclerView adapter for the transaction history tab. Each row gets a details text, a short
 * date, an earn column and a redeem column. All four are chosen from the row's earned/redeemed
 * flag, reason id, reference id and points string. Every column is set on every bind, so recycled
 * rows never keep stale text.
 */
package com.mimevik.inloyal.transaction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.transaction.data.TransactionModel;
import com.mimevik.inloyal.utils.AppUtils;

import java.util.List;

public class TransactionListAdapter extends RecyclerView.Adapter {
    List<TransactionModel> items;
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((ViewHolder) holder, position);
    }

    /**
     * constructor for the transaction list adapter
     *
     * @param items - list of transaction items to be loaded
     */
    public TransactionListAdapter(Context context, List<TransactionModel> items) {
        this.items = items;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    public void bindRow(ViewHolder holder, int position) {

        TransactionModel model = items.get(position);


        // Earned entries (flag "1") whose reason id is "2", "3" or "4" show the free-text reason
        // instead of a reference. For example, flag "1" with reason "3" and reason text "Bonus"
        // shows "Bonus", and shows an empty string when the text is null.
        if (model.getEarnedRedeemedFlag().equals("1") && (model.getEarnOrRedeemedReasonId().equals("2") || model.getEarnOrRedeemedReasonId().equals("3") || model.getEarnOrRedeemedReasonId().equals("4"))) {

            if (model.getEarnOrRedeemedReasonOther() != null) {

                holder.txtTransactionDetails.setText(model.getEarnOrRedeemedReasonOther());
            } else {

                holder.txtTransactionDetails.setText("");
            }
        } else {

            if (model.getEarnedRedeemedFlag().equals("1")) {

                // A reference id of "0" or "" counts as no reference. Flag "1" with reference
                // "123" shows "Bill # 123"; with reference "0" it falls back to the reason text.
                if (!model.getReferenceId().equals("0") && !model.getReferenceId().equals(""))
                    holder.txtTransactionDetails.setText("Bill # " + model.getReferenceId());
                else {

                    holder.txtTransactionDetails.setText(model.getEarnOrRedeemedReasonOther());
                }

            } else {

                // Entries that are not earned label the reference as an order. Flag "2" with
                // reference "45" shows "Order Reference ID 45".
                if (!model.getReferenceId().equals("0") && !model.getReferenceId().equals(""))
                    holder.txtTransactionDetails.setText("Order Reference ID " + model.getReferenceId());
                else {

                    holder.txtTransactionDetails.setText(model.getEarnOrRedeemedReasonOther());
                }
            }
        }

        holder.txtTransactionDate.setText(AppUtils.formatShortDate(model.getDateEarnedOrRedeemed()));

        // The points string is parsed to a double for the sign test. Flag "1" with "20" shows "+ "
        // before the formatted 20, while flag "1" with "0" or "-5" shows "-" in the earn column.
        if (model.getEarnedRedeemedFlag().equals("1") && Double.valueOf(model.getPointsEarnedOrRedeemed()) > 0)
            holder.txtTransactionEarn.setText("+ " + AppUtils.formatDecimal(model.getPointsEarnedOrRedeemed()));
        else
            holder.txtTransactionEarn.setText("-");


        // Flags "2" and "3" always get a "- " prefix before the formatted points.
        if (model.getEarnedRedeemedFlag().equals("2") || model.getEarnedRedeemedFlag().equals("3"))
            holder.txtTransactionRedeem.setText("- " + AppUtils.formatDecimal(model.getPointsEarnedOrRedeemed()));
        else if (model.getEarnedRedeemedFlag().equals("1") && Double.valueOf(model.getPointsEarnedOrRedeemed()) < 0) {
            // An earned entry with negative points is shown in the redeem column with no prefix,
            // so any sign comes from the formatted number itself. Flag "1" with "0" matches no
            // branch and shows "-" in both columns.
            holder.txtTransactionRedeem.setText(AppUtils.formatDecimal(model.getPointsEarnedOrRedeemed()));
        } else
            holder.txtTransactionRedeem.setText("-");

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
