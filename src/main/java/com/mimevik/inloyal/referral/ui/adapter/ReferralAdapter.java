/*
 * Feeds a RecyclerView with one row per RefereeDetails in the list given to the constructor, which
 * the adapter holds by reference. Each row shows the referee's name, referral type and points plus
 * a status icon. A tap on a row is reported to the listener with the holder's adapter position.
 */
package com.mimevik.inloyal.referral.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.referral.ui.data.RefereeDetails;

import java.util.List;

/**
 * Adapter to display the referees. A click on any of the referees is passed to the listener
 */
public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.MyViewHolder> {
    private List<RefereeDetails> referees;
    Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    /**
     * Listener to get notified about the click on an item
     */
    public interface OnItemClickListener {
        /**
         * Called when an item is clicked
         */
        void onItemClick(int position);
    }

    /**
     * The context, list of referees and listener are passed to the constructor
     */
    public ReferralAdapter(Context context, List<RefereeDetails> referees, OnItemClickListener listener) {
        this.context = context;
        this.referees = referees;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_referral, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RefereeDetails data = referees.get(position);
        holder.tvTitle.setText(data.getRefereeName());
        holder.txtType.setText(data.getReferralType());
        holder.txtPoints.setText(data.getPoints());
        // A null status hides the icon.
        if (data.getStatus() != null) {
            // Only the exact string "1" shows the icon; "0", "true" or any other value hides it,
            // which also resets a recycled holder that had shown it.
            if (data.getStatus().equals("1")) {
                holder.imgStatus.setVisibility(View.VISIBLE);
            } else {
                holder.imgStatus.setVisibility(View.GONE);
            }
        } else {
            holder.imgStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return referees.size();
    }

    /**
     * Non-static so that onClick can reach the adapter's listener field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_notification_title)
        TextView tvTitle;

        @BindView(R.id.txt_type)
        TextView txtType;

        @BindView(R.id.txt_points)
        TextView txtPoints;

        @BindView(R.id.img_status)
        ImageView imgStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or while a data change awaits layout, and that value is passed to the
            // listener unchanged.
            int adapterPosition = getAdapterPosition();
            listener.onItemClick(adapterPosition);
        }
    }
}
