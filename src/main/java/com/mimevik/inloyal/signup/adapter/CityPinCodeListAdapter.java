/*
 * Shows pin codes in a RecyclerView with live text filtering. The constructor copies the full list
 * into a separate filtered list. RecyclerView reads only the filtered list for counts, rows and
 * clicks, and filter() rebuilds it from the full list and triggers a redraw. Tapping a row hands
 * the matching PinCodeModel to the OnPinCodeClickListener.
 */
package com.mimevik.inloyal.signup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.signup.data.PinCodeModel;

import java.util.ArrayList;

public class CityPinCodeListAdapter extends RecyclerView.Adapter<CityPinCodeListAdapter.ViewHolder> {

    ArrayList<PinCodeModel> allPinCodes;
    /**
     * This is the adapter's own list instance, so clearing it in filter() leaves allPinCodes and
     * the caller's list untouched.
     */
    ArrayList<PinCodeModel> filteredPinCodes = new ArrayList<>();
    Context context;
    OnPinCodeClickListener listener;

    public CityPinCodeListAdapter(Context context, ArrayList<PinCodeModel> allPinCodes, OnPinCodeClickListener listener) {
        this.allPinCodes = allPinCodes;
        this.context = context;
        this.listener = listener;
        this.filteredPinCodes.addAll(allPinCodes);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_single_line, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row text is the pc value of the filtered entry at this position.
        holder.tvTitle.setText(filteredPinCodes.get(position).getPc());
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPinCodeClick(filteredPinCodes.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list rather than the full one, so a query with no matches shows zero
        // rows.
        return (allPinCodes != null) ? filteredPinCodes.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        @BindView(R.id.textView)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // rowView keeps the whole inflated row so onBindViewHolder can attach the click
            // handler to all of it.
            this.rowView = itemView;
        }
    }

    public void filter(String text) {
        // An empty query restores every pin code; text must be non-null, since isEmpty() is called
        // on it.
        if (text.isEmpty()) {
            filteredPinCodes.clear();
            filteredPinCodes.addAll(allPinCodes);
        } else {
            filteredPinCodes.clear();
            for (PinCodeModel warehouse : allPinCodes) {
                // Each pin code is lowercased before the substring test, and the query is used as
                // passed. For example, "ab" matches a pc of "XAB1" but "AB" does not.
                if (warehouse.getPc().toLowerCase().contains(text)) {
                    filteredPinCodes.add(warehouse);
                }
            }
        }
        // Without this full refresh the list would keep showing the previous rows.
        notifyDataSetChanged();
    }

    public interface OnPinCodeClickListener {
        void onPinCodeClick(PinCodeModel pinCode);
    }
}
