/*
 * Lists plain strings in a RecyclerView, and each row shows a title and an optional check box on a
 * given background colour. The adapter keeps the checked state in a set of positions, so recycled
 * rows get the right state when they are bound. A row tap toggles the box, updates the set and
 * passes the position to the listener, if one is set.
 */
package com.mimevik.inloyal.shop.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ItemAdapter extends RecyclerView.Adapter {
    private List<String> items;
    private boolean showCheckBox;
    private ItemClickListener listener;
    int backgroundColor;
    /**
     * Ticked boxes are keyed by adapter position, not by item.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);

    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public ItemAdapter(List<String> items, boolean showCheckBox, ItemClickListener listener, int backgroundColor) {
        this.items = items;
        this.showCheckBox = showCheckBox;
        this.listener = listener;
        this.backgroundColor = backgroundColor;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sort_refine,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        String item = items.get(position);
        holder.bind(item);
        // The box is set from the set on every bind, so a recycled row does not keep the state of
        // the row it showed before.
        holder.checkBox.setChecked(checkedPositions.contains(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        public TextView textView;
        @BindView(R.id.checkBox)
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
            // The background colour passed to the adapter is applied once, when the row is
            // created.
            itemView.findViewById(R.id.list_item_layout).setBackgroundColor(backgroundColor);
            // When check boxes are turned off, the box is only hidden, so taps still toggle it and
            // record the position.
            if (!showCheckBox) {
                checkBox.setVisibility(View.GONE);
            }
        }

        public void bind(String item) {
            textView.setText(item);
        }

        @Override
        public void onClick(View view) {
            // The toggle runs only when the clicked root view's id is listLayout; a tap on a row
            // with any other root id does nothing.
            int id = view.getId();
            switch (id) {
                case R.id.listLayout:
                    // The checked state is kept per position in the adapter and restored on bind.
                    int pos = getAdapterPosition();
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        checkedPositions.remove(pos);
                    } else {
                        checkBox.setChecked(true);
                        checkedPositions.add(pos);
                    }
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
