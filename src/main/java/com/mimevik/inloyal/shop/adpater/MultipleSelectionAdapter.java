/*
 * Shows a searchable list of bill options with check boxes in a RecyclerView. Each option keeps
 * its own selected flag, so a selection survives filtering. filter rebuilds the visible list from
 * the full list, and rows are bound from that visible list. A tap on the row or on the box updates
 * both the box and the option's flag, then reports the number of selected options across the full
 * list to the listener; an optional hex colour tints the boxes.
 */
package com.mimevik.inloyal.shop.adpater;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.submitbill.data.BillOption;

import java.util.ArrayList;

public class MultipleSelectionAdapter extends RecyclerView.Adapter {
    /**
     * Full list of options. filteredItems holds the same objects, so a flag set through one list
     * is seen through the other.
     */
    ArrayList<BillOption> items;
    Context context;
    /**
     * Subset shown on screen; the positions passed to bindViewHolder index into this list.
     */
    ArrayList<BillOption> filteredItems = new ArrayList<>();
    SelectionChangeListener listener;
    String colorHex;
    ColorStateList colorStateList;

    public interface SelectionChangeListener {
        void onSelectionChanged(long count);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);

    }

    public MultipleSelectionAdapter(Context context, String colorHex, ArrayList<BillOption> items, SelectionChangeListener listener) {
        this.items = items;
        this.context = context;
        this.colorHex = colorHex;
        // Starts with every item visible, so the whole list shows before any call to filter.
        filteredItems.addAll(this.items);

        if(colorHex!=null) {
            // Uses the same colour for the unchecked and checked states, so the tint does not
            // change with the box. colorHex must be six or eight hex digits without the leading
            // hash, or parseColor throws.
            colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{

                            Color.parseColor("#" + colorHex),
                            Color.parseColor("#" + colorHex)
                    }
            );
        }
        this.listener = listener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_single_line, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Visibility and checked state are set on every bind, so a recycled row never shows the
        // previous option's state.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(filteredItems.get(position).getTitle());
        if (filteredItems.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (colorHex != null) {
            CompoundButtonCompat.setButtonTintList(holder.checkBox, colorStateList);
        }
        // Both listeners are replaced on each bind and capture this holder and this position in
        // filteredItems.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap toggles the box by hand; for example, an unchecked box becomes checked
                // and its option is marked selected.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    filteredItems.get(position).setSelected(false);
                } else {
                    holder.checkBox.setChecked(true);
                    filteredItems.get(position).setSelected(true);
                }
                listener.onSelectionChanged(getSelectedCount());
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time this runs, the box has already toggled itself, so its new state is
                // copied to the option rather than toggled again.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(true);
                    filteredItems.get(position).setSelected(true);
                } else {
                    holder.checkBox.setChecked(false);
                    filteredItems.get(position).setSelected(false);
                }
                listener.onSelectionChanged(getSelectedCount());
            }
        });
    }

    /**
     * Counts all items, so selected items hidden by the filter are included.
     */
    long getSelectedCount() {
        long selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the filtered list, not of the full list.
        return items != null ? filteredItems.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView)
        TextView tvTitle;
        @BindView(R.id.checkbox)
        AppCompatCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Rebuilds filteredItems from the full list on every call, so a later query does not narrow an
     * earlier result.
     */
    public void filter(String str) {
        // An empty query restores every item. Titles and str are both lowercased, so the match
        // ignores case.
        if (str.isEmpty()) {
            filteredItems.clear();
            filteredItems.addAll(items);
        } else {
            filteredItems.clear();
            for (BillOption metroModel : items) {
                // Matches a substring anywhere in the title; for example, the query ca matches
                // both Cash and Local.
                if (metroModel.getTitle().toLowerCase().contains(str.toLowerCase())) {
                    filteredItems.add(metroModel);
                }
            }
        }
        // Refreshes the whole list, since filtering can add or remove rows at any position.
        notifyDataSetChanged();
    }
}
