/*
 * Shows a searchable list of merchant membership cards and reports the card behind any tapped row.
 * The constructor copies the full list into filteredMerchants. getItemCount, onBindViewHolder and
 * the click handler all index that copy, so every position refers to the filtered rows. filter
 * rebuilds the copy from merchants and then refreshes the RecyclerView. Each bound row shows
 * either a logo image or a coloured short-name badge, depending on the card's engine type.
 */
package com.mimevik.inloyal.add_merchant.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AddMerchantAdapter extends RecyclerView.Adapter<AddMerchantAdapter.MyViewHolder> {
    /**
     * Full list that every filter pass rebuilds from; the adapter only reads it.
     */
    private List<MembershipCardData> merchants;
    /**
     * Rows currently displayed; both the constructor and filter fill it from merchants.
     */
    private List<MembershipCardData> filteredMerchants;
    Context context;
    OnMerchantSelectedListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_merchant)
        ImageView imgMerchant;
        @BindView(R.id.tv_merchantname)
        TextView tvMerchantName;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tv_merchantflag)
        TextView tvMerchantFlag;
        @BindView(R.id.tv_othermerchantcode)
        TextView tvOtherMerchant;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives NO_POSITION while the row is being removed or the data is
            // changing, so such a tap is dropped rather than indexing the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Index filteredMerchants, not merchants, because the position is that of the visible
            // filtered row.
            listener.onMerchantSelected(filteredMerchants.get(position));
        }
    }

    public AddMerchantAdapter(Context ctx, List<MembershipCardData> merchants, OnMerchantSelectedListener listener) {
        this.context = ctx;
        this.merchants = merchants;
        filteredMerchants = new ArrayList<>();
        // A separate list, so clearing it in filter never empties the caller's merchants list.
        filteredMerchants.addAll(merchants);
        this.listener = listener;
    }

    @Override
    public AddMerchantAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_add_merchant, parent, false);

        return new AddMerchantAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddMerchantAdapter.MyViewHolder holder, int position) {
        MembershipCardData membershipCardData = filteredMerchants.get(position);
        // With engine type "1", the logo is loaded by file name and the default image shows while
        // loading and on error. Any other type hides the image and shows the text badge instead.
        if (membershipCardData.getEngineType().equals("1")) {
            Picasso.with(context).load("https://assets.example/logos/" + membershipCardData.getMerchantLogoUrl())
                    .placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into(holder.imgMerchant);
            holder.imgMerchant.setVisibility(View.VISIBLE);
            holder.tvOtherMerchant.setVisibility(View.GONE);
        } else {
            holder.imgMerchant.setVisibility(View.GONE);
            holder.tvOtherMerchant.setVisibility(View.VISIBLE);
            // The cast requires the badge background to be a GradientDrawable. An empty colour
            // code leaves the current fill untouched.
            if (!membershipCardData.getMembershipColorCode().equals("")) {
                AppUtils.setFillColor((GradientDrawable) holder.tvOtherMerchant.getBackground(), membershipCardData.getMembershipColorCode());
            }
        }
        holder.tvOtherMerchant.setText(membershipCardData.getMerchantShortName());
        // The flag is set both ways because holders are reused for different rows.
        if (membershipCardData.getIsAdded().equals("1")) {
            holder.tvMerchantFlag.setVisibility(View.VISIBLE);
        } else {
            holder.tvMerchantFlag.setVisibility(View.GONE);
        }
        holder.tvMerchantName.setText(membershipCardData.getMerchantName());
        holder.tvCategory.setText(membershipCardData.getCategoryName());
    }

    public AddMerchantAdapter.MyViewHolder inflateViewHolder(ViewGroup viewGroup,int type){
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_add_merchant, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return filteredMerchants.size();
    }

    public void filter(String searchText) {
        // An empty query restores every card.
        if (searchText.isEmpty()) {
            filteredMerchants.clear();
            filteredMerchants.addAll(merchants);
        } else {
            filteredMerchants.clear();
            for (MembershipCardData card : merchants) {
                // Merchant and category names are lowercased before the substring test, so the
                // query "caf" matches a merchant named "Cafe Blue".
                if (card.getMerchantName().toLowerCase().contains(searchText) || card.getCategoryName().toLowerCase().contains(searchText)) {
                    filteredMerchants.add(card);
                }
            }
        }
        // Full refresh, since any number of rows may have appeared or disappeared.
        notifyDataSetChanged();
    }

    /**
     * The host implements this to receive the card behind a tapped row.
     */
    public interface OnMerchantSelectedListener {
        void onMerchantSelected(MembershipCardData membershipCardData);
    }
}
