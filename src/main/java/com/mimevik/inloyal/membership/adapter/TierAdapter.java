/*
 * Shows a list of merchant tiers as rows, each with its name, spend range, earn and spend rates,
 * and a per-category breakdown. The adapter keeps the list and the display settings given at
 * construction. RecyclerView calls onCreateViewHolder to inflate a row holder, then
 * onBindViewHolder, which fills that holder through populateTier. The tier whose id matches the
 * current tier id is tinted with the current tier colour and has its current-tier marker shown. A
 * click on a row reports the row's adapter position to the listener.
 */
package com.mimevik.inloyal.membership.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.mimevik.inloyal.customer_profile.data.CategoryList;
import com.mimevik.inloyal.membership.data.MerchantTier;
import com.mimevik.inloyal.utils.AppUtils;

import java.util.List;

public class TierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MerchantTier> tiers;
    private OnTierClickListener listener;
    Context context;
    private LayoutInflater inflater;
    /**
     * currentTierId must not be null, since equals is called on it. currentTierColor holds hex
     * digits without the leading '#', which populateTier adds.
     */
    private String currentTierId, currentTierColor,pointsLabel,currencySymbol;

    public TierAdapter(Context context, List<MerchantTier> tiers, String currentTierId, String currentTierColor, String pointsLabel,String currencySymbol, OnTierClickListener listener) {
        this.context = context;
        this.tiers = tiers;
        this.listener = listener;
        this.currentTierId = currentTierId;
        this.currentTierColor = currentTierColor;
        this.currencySymbol = currencySymbol;
        this.pointsLabel = pointsLabel;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        populateTier((MyViewHolder) holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tier, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Builds every text from the tier plus the shared currency symbol and points label. For
     * example, with symbol "$", label "pts", and formatDecimal giving "10" and "1", the earn rate
     * reads "$ 10 = 1 pts".
     */
    public void populateTier(MyViewHolder holder, int position) {
        MerchantTier tier = tiers.get(position);
        holder.txtCardType.setText(tier.getTierName());
        holder.txtPriceRng.setText(currencySymbol + " " + AppUtils.formatDecimal(tier.getRangeStartsAt())+" - "+currencySymbol + " " + AppUtils.formatDecimalOrInfinity(tier.getRangeEndsAt()));
        holder.txtEarnRate.setText(currencySymbol + " " +AppUtils.formatDecimal((tier.getEveryXCurrencySpent())) + " = " + AppUtils.formatDecimal(tier.getEarnPoints()) + " " + pointsLabel);
        holder.txtSpendRate.setText(AppUtils.formatDecimal(tier.getXPointsEquivalentTo()) + " " + pointsLabel + " = " + currencySymbol + " "+AppUtils.formatDecimal(tier.getXCurrency()));
        // Rows are recycled, so each branch must set colour and visibility again. The else branch
        // restores the colours saved when the holder was created, so a reused row does not keep
        // another tier's tint.
        if (currentTierId.equals(tier.getTierId())) {
            // Color.parseColor throws IllegalArgumentException if the stored colour is not valid
            // hex.
            holder.imgCurrentTier.setBackgroundColor(Color.parseColor("#" + currentTierColor));
            AppUtils.setTextColorHex(holder.txtCurrentTier, currentTierColor);
            AppUtils.setTextColorHex(holder.txtCardType, currentTierColor);
            holder.linCurrentTier.setVisibility(View.VISIBLE);
        } else {
            holder.txtCardType.setTextColor(holder.defaultCardTypeColors);
            holder.linCurrentTier.setVisibility(View.GONE);
        }
        // Clears the category rows left from the previously bound tier before adding this tier's
        // rows; otherwise they would pile up each time a holder is reused.
        holder.linCategoryList.removeAllViews();
        for (int i = 0; i < tier.getCategoryList().size(); i++) {
            CategoryList categoryList = tier.getCategoryList().get(i);
            // The row is inflated without a parent and then added, so it gets the container's
            // default layout parameters.
            View view = inflater.inflate(R.layout.row_tier_category, null);
            TextView txtCatName = (TextView) view.findViewById(R.id.tv_category_name);
            TextView txtCatEarnRate = (TextView) view.findViewById(R.id.txt_category_earn_rate);
            TextView txtCatSpendRate = (TextView) view.findViewById(R.id.txt_category_spend_rate);
            txtCatName.setText(categoryList.getCatName());
            txtCatEarnRate.setText(currencySymbol + " " + AppUtils.formatDecimal(categoryList.getEveryXCurrencySpent()) + " = " + AppUtils.formatDecimal(categoryList.getEarnPoints()) + " " + pointsLabel);
            txtCatSpendRate.setText(AppUtils.formatDecimal(categoryList.getXPointsEquivalentTo()) + " " + pointsLabel + " = " + currencySymbol + " " + AppUtils.formatDecimal(categoryList.getXCurrency()));
            holder.linCategoryList.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return tiers.size();
    }

    public interface OnTierClickListener {
        void onTierClicked(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_card_type)
        public TextView txtCardType;
        @BindView(R.id.txt_price_rng)
        public TextView txtPriceRng;
        @BindView(R.id.txt_earn_rate)
        public TextView txtEarnRate;
        @BindView(R.id.txt_spend_rate)
        public TextView txtSpendRate;
        @BindView(R.id.txt_current_tier)
        public TextView txtCurrentTier;
        @BindView(R.id.img_current_tier_check)
        public ImageView imgCurrentTier;
        @BindView(R.id.lin_current_tier)
        public LinearLayout linCurrentTier;
        @BindView(R.id.lin_category_list)
        LinearLayout linCategoryList;
        /**
         * Captured in the constructor, before any binding recolours the name, so it holds the
         * layout's own colours.
         */
        final ColorStateList defaultCardTypeColors;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultCardTypeColors = txtCardType.getTextColors();
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This may be RecyclerView.NO_POSITION (-1) if the row has left the adapter; that
            // value is passed to the listener unchanged.
            final int position = getAdapterPosition();
            listener.onTierClicked(position);
        }
    }
}
