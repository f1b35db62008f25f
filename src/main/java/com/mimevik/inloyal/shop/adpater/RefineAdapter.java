/*
 * Lists refine options as row_refine rows and passes row clicks to a RefineClickListener. Each row
 * gets the item's id as its title and its name as its subtitle. firstSubtitle then replaces the
 * subtitle on row 0, and defaultSubtitle replaces it on every other row, and on row 0 too when
 * firstSubtitle is blank.
 */
package com.mimevik.inloyal.shop.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.shop.RefineFragment;

import java.util.List;

/**
 * Shows one row per option, with the title from getId and a subtitle that can be overridden.
 */
public class RefineAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by getItemCount and by binding, so it must be non-null before the list is laid
     * out.
     */
    private List<RefineFragment.OptionItem> items;
    private RefineClickListener listener;
    /**
     * A null or empty value means no override for that row.
     */
    String firstSubtitle, defaultSubtitle;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder takes every holder from inflateViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.row_refine, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(items.get(position).getId());
        holder.tvSubtitle.setText(items.get(position).getName());
        if (position == 0 && firstSubtitle != null && !firstSubtitle.equals(""))
            holder.tvSubtitle.setText(firstSubtitle);
        else if (defaultSubtitle != null && !defaultSubtitle.equals("")) {
            holder.tvSubtitle.setText(defaultSubtitle);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_refine_subtitle)
        public TextView tvSubtitle;
        @BindView(R.id.tv_refine_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Finds the title and subtitle inside the clicked row and hands both views to the
         * listener; when no listener is set, the click is ignored.
         */
        @Override
        public void onClick(View v) {
            TextView titleView = (TextView) v.findViewById(R.id.tv_refine_title);
            TextView subtitleView = (TextView) v.findViewById(R.id.tv_refine_subtitle);
            if (listener != null)
                listener.onItemClick(titleView, subtitleView);

        }
    }

    public interface RefineClickListener {
        void onItemClick(TextView titleView, TextView subtitleView);
    }
}
