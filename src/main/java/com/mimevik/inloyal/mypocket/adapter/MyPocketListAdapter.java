/*
 * Shows a list of membership cards in a RecyclerView. Each row is inflated from row_merchant_list
 * and filled in bindHolder from the MembershipCardData at its position: texts, colours parsed from
 * the card's hex codes, which logo, short-name and points views are visible, and a spinning
 * refresh icon while the card is refreshing. Taps on the row, QR image, refresh icon and
 * get-points label go to the listener given at construction. The holder looks up the card for a
 * tap by its adapter position in the same list. The list is kept by reference, not copied.
 */
package com.mimevik.inloyal.mypocket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyPocketListAdapter extends RecyclerView.Adapter {

    /**
     * A null list counts as zero rows in getItemCount, but bindHolder and the click handlers index
     * it directly.
     */
    List<MembershipCardData> membershipCards;
    Context context;
    /**
     * The click handlers call this without a null check, so it must be set if rows can be tapped.
     */
    OnMerchantCardClickListener listener;

    public MyPocketListAdapter(Context context, List<MembershipCardData> membershipCards,
                               OnMerchantCardClickListener listener) {
        this.membershipCards = membershipCards;
        this.context = context;
        this.listener = listener;
    }

    // Raw adapter callbacks forward to the typed implementations below.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns this adapter's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_merchant_list, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Holders are recycled, so each of the three branches sets the visibility of all five toggled
     * views. Nothing shown for an earlier card leaks into this one.
     */
    public void bindHolder(final ViewHolder holder, int position) {
        MembershipCardData membershipCardData = membershipCards.get(position);

        // Engine type must be non-null. For example, engine "2", crawl flag "0" and is-valid "0"
        // takes the middle branch: short name on a coloured fill, get-points label shown, points
        // hidden, and the rel group invisible. Engine "1" ignores is-valid and always shows
        // points.
        if (membershipCardData.getEngineType().equals("1")) {
            // Engine type "1" cards show the merchant logo instead of the short name.
            holder.relOtherMerchant.setVisibility(View.VISIBLE);
            // The logo URL is a fixed base plus getMerchantLogoUrl. The default image shows while
            // loading and also when the load fails.
            Picasso.with(context).load("https://images.example/merchant-logos/"
                    + membershipCardData.getMerchantLogoUrl()).placeholder(R.drawable.defaultimage).
                    error(R.drawable.defaultimage).into(holder.imgMerchantCard);
            holder.imgMerchantCard.setVisibility(View.VISIBLE);
            holder.tvOtherMerchantShortName.setVisibility(View.GONE);
            holder.tvGetOmGetPoints.setVisibility(View.GONE);
            holder.tvPoints.setVisibility(View.VISIBLE);
        } else if (membershipCardData.getCrawlDataFlag().equals("0")) {
            holder.imgMerchantCard.setVisibility(View.INVISIBLE);
            holder.tvOtherMerchantShortName.setVisibility(View.VISIBLE);
            holder.tvOtherMerchantShortName.setText(membershipCardData.getMerchantShortName());
            // The short-name view's background must be a GradientDrawable, or this cast throws.
            AppUtils.setFillColor((GradientDrawable) holder.tvOtherMerchantShortName.getBackground(),
                    membershipCardData.getMembershipColorCode());
            // Only the exact string "1" counts as valid; "0", null-free other values or "true" all
            // show the get-points label.
            if (!(membershipCardData.getIsValid().equals("1"))) {
                holder.tvGetOmGetPoints.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the points view's space in the layout, while GONE on the label
                // removes its space.
                holder.tvPoints.setVisibility(View.INVISIBLE);
            } else {
                holder.tvPoints.setVisibility(View.VISIBLE);
                holder.tvGetOmGetPoints.setVisibility(View.GONE);
            }
            holder.relOtherMerchant.setVisibility(View.INVISIBLE);
        } else {
            holder.relOtherMerchant.setVisibility(View.VISIBLE);
            holder.imgMerchantCard.setVisibility(View.INVISIBLE);
            holder.tvOtherMerchantShortName.setVisibility(View.VISIBLE);
            holder.tvOtherMerchantShortName.setText(membershipCardData.getMerchantShortName());
            AppUtils.setFillColor((GradientDrawable) holder.tvOtherMerchantShortName.getBackground(),
                    membershipCardData.getMembershipColorCode());
            if (!(membershipCardData.getIsValid().equals("1"))) {
                holder.tvGetOmGetPoints.setVisibility(View.VISIBLE);
                holder.tvPoints.setVisibility(View.INVISIBLE);
            } else {
                holder.tvPoints.setVisibility(View.VISIBLE);
                holder.tvGetOmGetPoints.setVisibility(View.GONE);
            }
        }

        // The fields from here on are filled the same way for every branch.
        holder.tvMerchantCardNumber.setText(membershipCardData.getMembershipId());
        holder.tvMerchantName.setText(membershipCardData.getMerchantName());
        holder.tvLoyaltyClubName.setText(membershipCardData.getLoyaltyProgramName());
        holder.tvMemberName.setText(membershipCardData.getCustomerName());
        // The points label joins the balance, formatted by AppUtils.formatInteger, with the unit
        // short name through AppUtils.buildStyledLabel.
        holder.tvPoints.setText(AppUtils.buildStyledLabel(context, AppUtils.formatInteger(
                membershipCardData.getCurrentPointsBalance()),
                membershipCardData.getGetPointsUnitShortName()));
        // Color.parseColor needs "#" followed by 6 or 8 hex digits; for example "FF0000" becomes
        // "#FF0000", red. A malformed code throws IllegalArgumentException.
        holder.tvMerchantCardNumber.setTextColor(Color.parseColor("#" +
                membershipCardData.getMembershipColorCodeText()));
        holder.tvMemberName.setTextColor(Color.parseColor("#" +
                membershipCardData.getMembershipColorCodeText()));
        holder.relCardColour.setBackgroundColor(Color.parseColor("#" + membershipCardData.getMembershipColorCode()));
        holder.imgRefresh.setBackgroundColor(Color.parseColor("#" + membershipCardData.getMembershipColorCode()));

        // Both the points and get-points backgrounds get the stroke colour, since either one may
        // be visible.
        AppUtils.setStrokeColor((GradientDrawable) holder.tvPoints.getBackground(),
                membershipCardData.getMembershipColorCode());

        AppUtils.setStrokeColor((GradientDrawable) holder.tvGetOmGetPoints.getBackground(),
                membershipCardData.getMembershipColorCode());

        // The spin starts here for a refreshing card. A spin left on a recycled holder is cleared
        // for a card that is not refreshing.
        if (membershipCardData.isRefresh()) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
            holder.imgRefresh.startAnimation(animation);
        } else {
            holder.imgRefresh.clearAnimation();
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so nothing is bound.
        return membershipCards != null ? membershipCards.size() : 0;
    }

    public interface OnMerchantCardClickListener {
        void onItemClick(int position);

        void onRefreshClick(MembershipCardData membershipCardData);

        void onBarcodeClick(String barcodeValue);
    }


    /**
     * An inner class, so the click handlers can reach the adapter's list, context and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView) TextView tvTitle;
        @BindView(R.id.img_merchant_card) ImageView imgMerchantCard;
        @BindView(R.id.tv_website_name) TextView tvMerchantName;
        @BindView(R.id.tv_om_short_name) TextView tvOtherMerchantShortName;
        @BindView(R.id.rel_card_colour) RelativeLayout relCardColour;
        @BindView(R.id.tv_member_number) TextView tvMerchantCardNumber;
        @BindView(R.id.tv_member_name) TextView tvMemberName;
        @BindView(R.id.img_qr_code) ImageView imgQrCode;
        @BindView(R.id.tv_loyalty_club_name) TextView tvLoyaltyClubName;
        @BindView(R.id.img_refresh) ImageView imgRefresh;
        @BindView(R.id.tv_point_card) TextView tvPoints;
        @BindView(R.id.tv_om_get_point) TextView tvGetOmGetPoints;
        @BindView(R.id.rel) RelativeLayout relOtherMerchant;

        /**
         * Holds the same view as itemView.
         */
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Must run before the listeners below, since imgQrCode, imgRefresh and
            // tvGetOmGetPoints stay null until bound.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other handlers, this passes the position unchecked, so the
                    // listener may receive RecyclerView.NO_POSITION.
                    listener.onItemClick(getAdapterPosition());
                }
            });
            imgQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION (-1) appears while the holder is detached or its position is
                    // pending. The guard stops the list from being indexed with it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onBarcodeClick(membershipCards.get(getAdapterPosition()).getMembershipBarCode());
                }
            });
            imgRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The spin starts at once on tap, before the listener runs. A later bind keeps
                    // or clears it according to the card's isRefresh.
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
                    imgRefresh.startAnimation(animation);
                    listener.onRefreshClick(membershipCards.get(getAdapterPosition()));
                }
            });

            // Tapping the get-points label triggers the same refresh as the icon, and it is
            // imgRefresh that spins, not the label.
            tvGetOmGetPoints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
                    imgRefresh.startAnimation(animation);
                    listener.onRefreshClick(membershipCards.get(getAdapterPosition()));
                }
            });
        }
    }
}
