/*
 * Shows a searchable list of BillOption labels in a RecyclerView. The full list stays in items,
 * while filteredItems holds the rows on screen; filter rebuilds filteredItems, and every bind and
 * click reads from it. A tap passes the option to the SelectionListener. When the context is
 * SortRefineActivity, the tap also makes that option the only selected one and shows a tick on it.
 */
package com.mimevik.inloyal.submitbill.adapter;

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
import com.mimevik.inloyal.shop.SortRefineActivity;
import com.mimevik.inloyal.submitbill.data.BillOption;

import java.util.ArrayList;

public class CommonSearchAdapter extends RecyclerView.Adapter<CommonSearchAdapter.ViewHolder>{
    int tickColor;
    Context context;
    ArrayList<BillOption> items;
    /**
     * Holds the displayed subset; the positions RecyclerView passes in index this list, not items.
     */
    ArrayList<BillOption> filteredItems=new ArrayList<>();
    SelectionListener listener;

    /**
     * The raw ArrayList is assumed to hold BillOption objects, and it must not be null, since
     * addAll on null throws NullPointerException.
     */
    public CommonSearchAdapter(Context context, int tickColor, ArrayList items, SelectionListener listener) {
        this.items=items;
        this.context=context;
        this.tickColor=tickColor;
        this.listener=listener;
        filteredItems.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_common_serarch_adapter, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final CommonSearchAdapter.ViewHolder holder, final int position) {
        holder.tvTitle.setText(filteredItems.get(position).getLabel());
        // The click handler keeps the position from bind time, and it indexes filteredItems; a
        // filter call rebinds visible rows through notifyDataSetChanged, so each handler is
        // rebuilt for the new list.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the sort screen only one option can be selected at a time
                if (context instanceof SortRefineActivity){
                    for (int i = 0; i < filteredItems.size(); i++) {
                        filteredItems.get(i).setSelected(false);
                    }
                    filteredItems.get(position).setSelected(true);
                    notifyDataSetChanged();
                }
                listener.onItemSelected(filteredItems.get(position));
            }
        });
        if (context instanceof SortRefineActivity){
            if (filteredItems.get(position).getSelected()){
                holder.ivTick.setVisibility(View.VISIBLE);
                // A tickColor of 0 leaves the tick's background as the layout defines it.
                if (tickColor!=0){
                    holder.ivTick.setBackgroundColor(tickColor);
                }
            }
            else {
                // INVISIBLE rather than GONE keeps the tick's space, so the row layout does not
                // shift when the selection moves.
                holder.ivTick.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when items is null; otherwise it returns the size of the filtered list, not
        // the full one.
        return items!=null?filteredItems.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        @BindView(R.id.textView)
        TextView tvTitle;
        @BindView(R.id.iv_tick)
        ImageView ivTick;
        public ViewHolder(View view) {
            super(view);
            rootView=view;
            ButterKnife.bind(this,view);
        }
    }
    public interface SelectionListener{
        void onItemSelected(BillOption filteredItem);
    }
    /**
     * Empty text restores every option. Otherwise only the label is lowercased and text is used as
     * given, so the label "Visa" matches "vi" but not "Vi". A null text throws
     * NullPointerException.
     */
    public void filter(String text) {
        if(text.isEmpty()){
            filteredItems.clear();
            filteredItems.addAll(items);
        } else{
            filteredItems.clear();
            for(BillOption item: items){
                if(item.getLabel().toLowerCase().contains(text)){
                    filteredItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
}
