/*
 * Shows a filterable list of offers in a RecyclerView, followed by one load-more row. The full
 * list lives in offers and the visible subset in filteredOffers; every position, count and click
 * uses filteredOffers, and filter rebuilds it from offers for a text query. Binding an offer row
 * fills its texts and images from an OfferResponse and the merchant's stored membership card,
 * while binding the load-more row asks the listener for more data. The loading flag and
 * hideProgressBar control the load-more spinner, and the empty view is toggled after every filter.
 */
package com.mimevik.inloyal.offer.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The complete list as last given by the constructor or setOffers; filter reads from it and
     * never changes it.
     */
    List<OfferResponse> offers;
    /**
     * Read only at the end of onBindViewHolder.
     */
    private boolean loading;
    OnOfferActionListener listener;
    TextView emptyView;
    /**
     * The spinner of the most recently created load-more row; it stays null until such a row is
     * created.
     */
    public ProgressBar progressBar;
    /**
     * The visible subset that positions refer to; it is always a separate list, so clearing it
     * never empties offers.
     */
    private List<OfferResponse> filteredOffers;

    /**
     * View type for offer rows; loadingViewType marks the single extra row after the last offer.
     */
    private final int offerViewType = 0;
    private final int loadingViewType = 1;

    /**
     * The initial offers are copied into filteredOffers, so at first every offer is visible;
     * emptyView is not toggled until filter runs.
     */
    public OfferListAdapter(Context context, List<OfferResponse> offers, TextView emptyView,
                            OnOfferActionListener listener) {
        this.offers = offers;
        this.context = context;
        this.emptyView = emptyView;
        this.listener = listener;
        filteredOffers = new ArrayList<>();
        filteredOffers.addAll(offers);
    }

    /**
     * Replaces the full list and resets the visible list to all of it, which drops any active
     * filter, then redraws every row.
     */
    public void setOffers(List<OfferResponse> offersResponse) {

        offers = offersResponse;
        filteredOffers.clear();
        filteredOffers.addAll(offersResponse);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == offerViewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_offer_list, parent, false);
            return new OfferViewHolder(itemView);
        } else if (viewType == loadingViewType) {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.load_more_progressbar, parent, false);
            // Keeps this row's spinner for hideProgressBar and the loading toggle; a newer
            // load-more row replaces the reference.
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            return new LoadMoreViewHolder(itemView);

        }
        // Any other view type yields null, but getItemViewType only returns the two known types.
        return null;
    }

    /**
     * Does nothing while no load-more row has been created yet.
     */
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OfferViewHolder) {
            // Positions below filteredOffers.size() are offer rows, so this index is in range.
            final OfferResponse offerResponse = this.filteredOffers.get(position);

            final OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
            // The new-offer badge shows when either flag is anything but "0"; for example, updated
            // "1" with latest "0" shows it.
            if (offerResponse.getUpdated().equals("0") && offerResponse.getLatest().equals("0")) {
                offerViewHolder.tvNewOfferIndicator.setVisibility(View.INVISIBLE);
            } else offerViewHolder.tvNewOfferIndicator.setVisibility(View.VISIBLE);

            if (offerResponse.getOfferImage() != null) {
                offerViewHolder.imgOfferImages.setVisibility(View.VISIBLE);

                // The offer image field holds a JSON array; the first entry is shown
                JsonParser parser = new JsonParser();
                // The string must parse to a JSON array with at least one element, or the cast or
                // get(0) throws.
                JsonArray array = (JsonArray) parser.parse(offerResponse.getOfferImage());

                String image = array.get(0).getAsString();

                String imgURL = "https://storage.example/media/" + image;
                Picasso.with(context).load(imgURL).placeholder(R.drawable
                        .defalul_inloyal_image_list).error(R.drawable.defalul_inloyal_image_list).into
                        (offerViewHolder.imgOfferImages);

            } else {
                offerViewHolder.imgOfferImages.setVisibility(View.GONE);
            }

            offerViewHolder.tvOfferDescription.setText(offerResponse.getOfferTitle());

            if (offerResponse.getOfferEndDate() != null) {
                // The end date is passed through both AppUtils formatters and prefixed with a
                // space to sit after its label; with no end date, both the label and the value are
                // hidden.
                offerViewHolder.tvValidTill.setText(" " + AppUtils.formatDayMonthYear(AppUtils
                        .formatDateTime(offerResponse.getOfferEndDate())));
                offerViewHolder.tvValidTill.setVisibility(View.VISIBLE);
                offerViewHolder.tvValidTillLable.setVisibility(View.VISIBLE);
            } else {
                offerViewHolder.tvValidTill.setVisibility(View.GONE);
                offerViewHolder.tvValidTillLable.setVisibility(View.GONE);
            }

            // The location count is a string: "1" gives "1 location", "0" hides the line, and any
            // other value such as "4" gives "4 locations".
            if (offerResponse.getLocationCount().equals("1")) {
                offerViewHolder.tvLocation.setVisibility(View.VISIBLE);

                offerViewHolder.tvLocation.setText(offerResponse.getLocationCount() + " " + context
                        .getResources().getString(R.string.location));
            } else if (offerResponse.getLocationCount().equals("0")) {
                offerViewHolder.tvLocation.setVisibility(View.GONE);

            } else {
                offerViewHolder.tvLocation.setVisibility(View.VISIBLE);
                offerViewHolder.tvLocation.setText(offerResponse.getLocationCount() + " " +
                        context
                        .getResources().getString(R.string.locations));

            }

            // The coupon text must be non-null; an empty string hides the line.
            if (offerResponse.getCouponApplicable().equals("")) {
                offerViewHolder.tvCouponCode.setVisibility(View.GONE);
            } else {
                offerViewHolder.tvCouponCode.setVisibility(View.VISIBLE);
                offerViewHolder.tvCouponCode.setText(offerResponse.getCouponApplicable());

            }

            // With the is_dashboard preference set, the whole merchant header is hidden and none
            // of the header views below are touched.
            if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
                offerViewHolder.rlHeader.setVisibility(View.GONE);
            } else {
                offerViewHolder.rlHeader.setVisibility(View.VISIBLE);
                offerViewHolder.tvMerchantName.setText(offerResponse.getMerchantName());

                if (offerResponse.getLocationName() != null) {
                    // With several comma-separated names, only the first is shown plus a count
                    // taken from getLocationCount, not from the split: "Mall, Park, Pier" with
                    // count "3" reads "Mall and 2 more".
                    String[] splitArray = offerResponse.getLocationName().split(",");
                    if (splitArray.length > 1) {
                        offerViewHolder.tvMerchantLocation.setText(splitArray[0] + " " + "and" +
                                " " + (Integer.valueOf(offerResponse.getLocationCount()) - 1) +
                                " more");
                    } else
                        offerViewHolder.tvMerchantLocation.setText(offerResponse
                                .getLocationName());
                } else {
                    offerViewHolder.tvMerchantLocation.setText("");
                }
                // A locally stored membership card for the merchant overrides the offer's merchant
                // name and chooses between a logo and a short-name badge.
                MembershipCardData membership = DatabaseSync.getMembershipCard(offerResponse
                        .getMerchantId(), context);
                if (membership != null) {
                    offerViewHolder.tvMerchantName.setText(membership.getMerchantName());
                    // Engine type "1" loads the logo from the media URL; any other type shows the
                    // short name on a badge, whose GradientDrawable background is filled with the
                    // card's color code when one is set.
                    if (membership.getEngineType().equals("1")) {

                        String imgURL = "https://storage.example/media/" +
                                membership
                                        .getMerchantLogoUrl();
                        Picasso.with(context).load(imgURL)
                                .placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into
                                (offerViewHolder
                                        .imgMerchantLogo);
                        offerViewHolder.imgMerchantLogo.setVisibility(View.VISIBLE);
                        offerViewHolder.tvOtherMerchant.setVisibility(View.INVISIBLE);
                    } else {
                        offerViewHolder.imgMerchantLogo.setVisibility(View.INVISIBLE);
                        offerViewHolder.tvOtherMerchant.setVisibility(View.VISIBLE);
                        offerViewHolder.tvOtherMerchant.setText(membership.getMerchantShortName());
                        if (!membership.getMembershipColorCode().equals("")) {
                            AppUtils.setFillColor((GradientDrawable) offerViewHolder
                                    .tvOtherMerchant.getBackground(), membership
                                    .getMembershipColorCode());
                        }
                    }

                } else {
                    // Without a stored card, neither the logo nor the badge is shown.
                    offerViewHolder.imgMerchantLogo.setVisibility(View.INVISIBLE);
                    offerViewHolder.tvOtherMerchant.setVisibility(View.INVISIBLE);
                }
            }


        } else if (holder instanceof LoadMoreViewHolder) {
            // Guards the position - 1 lookup, because with no visible offers the load-more row
            // sits at position 0.
            String offerId = "";
            if (filteredOffers.size() != 0) {
                offerId = String.valueOf(filteredOffers.get(position - 1).getId());
            }

            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.progressBar.setIndeterminate(true);
            // Each bind of the trailing row requests more offers, including binds caused by
            // notifyDataSetChanged.
            listener.onLoadMore();
        }

        // Runs for both row types, so any bind re-applies the loading flag to the latest spinner.
        if (progressBar != null) {

            if (!loading) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Because of the extra row, an empty result still shows one row, the load-more row, and
     * binding it calls onLoadMore.
     */
    @Override
    public int getItemCount() {

        // One extra row for the load-more indicator
        return filteredOffers != null ? filteredOffers.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the row after the last offer; with 3 offers,
        // positions 0–2 are offers and 3 is the loading row.
        return filteredOffers.size() == position ? loadingViewType : offerViewType;
    }

    /**
     * Does not redraw; the flag takes effect on the next onBindViewHolder.
     */
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }


    /**
     * An empty query restores all offers; the literal "Search" empties the list and shows a prompt
     * in the empty view; any other text keeps the offers whose merchant name, title or location
     * name contains it.
     */
    public void filter(String charText) {
        if (charText.isEmpty()) {

            filteredOffers.clear();
            filteredOffers.addAll(offers);

        } else if (charText.equals("Search")) {

            filteredOffers.clear();
            if (filteredOffers.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("Please tap the 'Search' button.");

            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {

            filteredOffers.clear();
            // Fields are lowercased but charText is used as passed; each field is checked only
            // while no earlier field has matched, so an offer is added at most once.
            for (OfferResponse wp : offers) {
                boolean sort = false;

                //  merchant_name

                if (wp.getMerchantName() != null && !sort)
                    if (wp.getMerchantName().toLowerCase().contains(charText)) {
                        filteredOffers.add(wp);
                        sort = true;
                    }

                //  offer_title

                if (wp.getOfferTitle() != null && !sort)
                    if (wp.getOfferTitle().toLowerCase().contains(charText)) {
                        filteredOffers.add(wp);
                        sort = true;
                    }

                //location_name
                if (wp.getLocationName() != null && !sort)
                    if (wp.getLocationName().toLowerCase().contains(charText)) {
                        filteredOffers.add(wp);
                    }

            }

        }

        // Runs for every branch, so an empty result shows the empty view with whatever text it
        // already holds.
        if (filteredOffers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    /**
     * Implemented by the list's host: onOfferClick receives the adapter position and the offer id
     * as text, and onLoadMore asks for more offers.
     */
    public interface OnOfferActionListener {

        void onOfferClick(int position, String offerId);

        void onLoadMore();
    }

    /**
     * The package-private fields are set by ButterKnife.bind in the constructor.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_merchant)
        ImageView imgMerchantLogo;
        @BindView(R.id.tv_merchant_name)
        TextView tvMerchantName;
        @BindView(R.id.tv_valid_till)
        TextView tvValidTill;
        @BindView(R.id.tv_valid_till_lbl)
        TextView tvValidTillLable;
        @BindView(R.id.tv_offer_description)
        TextView tvOfferDescription;
        @BindView(R.id.img_offer_images)
        ImageView imgOfferImages;
        @BindView(R.id.tv_locations)
        TextView tvLocation;
        @BindView(R.id.tv_merchant_location)
        TextView tvMerchantLocation;
        @BindView(R.id.rl_header)
        RelativeLayout rlHeader;
        @BindView(R.id.tv_new_offers_indicator)
        TextView tvNewOfferIndicator;
        @BindView(R.id.tv_other_merchant_code)
        TextView tvOtherMerchant;
        @BindView(R.id.tv_coupon_code)
        TextView tvCouponCode;

        public OfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the row is detached from the data, so these
                    // checks keep the index within filteredOffers before the offer id is read.
                    if ((getAdapterPosition() >= 0) && (getAdapterPosition() <= filteredOffers.size
                            ()) && (filteredOffers.size() > getAdapterPosition())) {
                        try {
                            listener.onOfferClick(getAdapterPosition(),
                                    String.valueOf(filteredOffers.get(getAdapterPosition())
                                            .getId()));
                        } catch (ArrayIndexOutOfBoundsException e) {

                        }
                    }
                }
            });

        }
    }
}
