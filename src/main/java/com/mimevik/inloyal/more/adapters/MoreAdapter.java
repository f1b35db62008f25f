/*
 * RecyclerView adapter that shows MoreMenuItem entries as rows, each with an icon on a colored
 * background and a title. Rows are inflated by inflateViewHolder and filled by bindItem. A click
 * on a row reports the item's title and position to the OnItemClickListener. The adapter keeps the
 * given list itself, so later changes to it show only after the usual notify calls.
 */
package com.mimevik.inloyal.more.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.more.model.MoreMenuItem;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MyViewHolder> {

    private List<MoreMenuItem> items;
    private OnItemClickListener listener;
    /**
     * Hex color without '#', applied behind the icon of every row.
     */
    private String colorCode;
    Context context;

    public MoreAdapter(Context context, List<MoreMenuItem> items, String colorCode, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.colorCode = colorCode;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_more, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(MyViewHolder holder, int position) {
        final MoreMenuItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // Holders are recycled, so both branches are needed. The first row drops the title
        // margins, and every other row restores the margins captured at inflation, undoing any
        // zeroing left from an earlier first-row binding.
        if (position == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        } else {
            ((LinearLayout.LayoutParams) holder.title.getLayoutParams()).setMargins(holder.titleMargins[0],
                    holder.titleMargins[1], holder.titleMargins[2], holder.titleMargins[3]);
        }
        holder.imgMoreDrawable.setImageResource(item.getIconResId());
        holder.imgMoreDrawable.setBackgroundColor(Color.parseColor("#" + colorCode));
        // Only the title is hidden; the icon stays shown and the row keeps its click handler.
        if (!item.isVisible()) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_more_drawable)
        ImageView imgMoreDrawable;
        @BindView(R.id.tv_profile)
        public TextView title;
        /**
         * Left, top, right and bottom margins of the title as inflated, captured once before
         * bindItem can change them.
         */
        private final int[] titleMargins;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
            titleMargins = new int[] {lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Reads the item at click time, so the reported title and position follow the holder's
            // current adapter position rather than the one at bind time.
            listener.onItemClick(items.get(position).getTitle(), position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String title, int position);
    }
}
