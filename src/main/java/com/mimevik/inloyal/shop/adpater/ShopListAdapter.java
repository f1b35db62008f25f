/*
 * Shows shop products in a RecyclerView, followed by one extra trailing row that holds a progress
 * bar and asks the listener for the next page. allProducts holds the full list from the
 * constructor or setProducts, and filteredProducts is a copy of it that filter narrows. Every row
 * position indexes filteredProducts. onBindViewHolder fills a product row from the Product, the
 * stored membership card and the "is_dashboard" preference, passes price text to bindPrices, and
 * sends taps to ProductListener. Binding the trailing row calls onLoadMore with the id of the last
 * shown product. setProgressVisible and hideLoadMore control that row's progress bar.
 */
package com.mimevik.inloyal.shop.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.offer.adapter.LoadMoreViewHolder;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows that are shown: positions 0 to size-1 map to this list, and the load-more row sits at
     * position size.
     */
    List<Product> filteredProducts;
    /**
     * Reassigned whenever a load-more row is inflated, so it points at the most recently created
     * bar.
     */
    public ProgressBar loadMoreProgress;

    Context context;
    ProductListener listener;
    TextView emptyMessage;
    /**
     * Source list for filter and for resets; kept by reference, not copied.
     */
    List<Product> allProducts;
    private final int viewTypeItem = 0;
    private final int viewTypeLoadMore = 1;
    /**
     * Read at the end of every bind to show or hide loadMoreProgress; changing it alone does not
     * redraw anything.
     */
    private boolean progressVisible;

    /**
     * Copies list into filteredProducts so that filtering never changes the caller's list, while
     * list itself is kept as allProducts.
     */
    public ShopListAdapter(Context context, List<Product> list, TextView emptyMessage, ProductListener listener) {
        this.context = context;
        this.emptyMessage = emptyMessage;
        this.listener = listener;
        this.allProducts = list;
        filteredProducts = new ArrayList<>();
        filteredProducts.addAll(list);
    }

    /**
     * Discards any active filter: the shown list becomes a full copy of the new products before
     * the refresh.
     */
    public void setProducts(List<Product> allProducts) {
        this.allProducts = allProducts;
        filteredProducts.clear();
        filteredProducts.addAll(allProducts);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 0 and 1 match viewTypeItem and viewTypeLoadMore as returned by getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_shop, parent, false);
            return new ShopViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.load_more_progressbar, parent, false);
            loadMoreProgress = (ProgressBar) view.findViewById(R.id.progressBar);
            return new LoadMoreViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ShopViewHolder) {
            ShopViewHolder viewHolder = (ShopViewHolder) holder;
            Product product = filteredProducts.get(position);

            // On the dashboard the merchant header is hidden and none of its fields are filled.
            if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
                viewHolder.rlHeader.setVisibility(View.GONE);
            } else {
                viewHolder.rlHeader.setVisibility(View.VISIBLE);

                viewHolder.tvMerchantName.setText(product.getMerchantName());

                String locations = product.getLocations();
                if (locations != null) {
                    // For example, "Mall A,Mall B,Mall C" splits into 3 parts and shows as "Mall A
                    // and 2 more"; a single location shows as it is.
                    String[] locationsArray = locations.split(",");
                    if (locationsArray.length > 1) {
                        viewHolder.tvMerchantLocation.setText(locationsArray[0] + " and " + (locationsArray.length - 1) + " more");
                    } else viewHolder.tvMerchantLocation.setText(locationsArray[0]);
                } else viewHolder.tvMerchantLocation.setText("");

                // The logo comes from the card stored for this merchant: engine type "1" loads the
                // logo image, other types show the code text view instead, and with no card both
                // are hidden.
                MembershipCardData membershipCardData = DatabaseSync.getMembershipCard(product.getMerchantId(), context);
                if (membershipCardData != null) {

                    if (membershipCardData.getEngineType().equals("1")) {
                        Picasso.with(context).load("https://storage.example/images/" + membershipCardData.getMerchantLogoUrl()).placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into(viewHolder.imgMerchantLogo);

                        viewHolder.imgMerchantLogo.setVisibility(View.VISIBLE);
                        viewHolder.tvOtherMerchant.setVisibility(View.INVISIBLE);

                    } else {

                        viewHolder.imgMerchantLogo.setVisibility(View.INVISIBLE);
                        viewHolder.tvOtherMerchant.setVisibility(View.VISIBLE);

                        // An empty colour code leaves the background fill the recycled view
                        // already had.
                        if (!membershipCardData.getMembershipColorCode().equals("")) {
                            AppUtils.setFillColor((GradientDrawable) viewHolder.tvOtherMerchant.getBackground(), membershipCardData.getMembershipColorCode());
                        }
                    }
                } else {
                    viewHolder.imgMerchantLogo.setVisibility(View.INVISIBLE);
                    viewHolder.tvOtherMerchant.setVisibility(View.INVISIBLE);
                }
            }

            if (product.getExpiryDate() != null) {
                viewHolder.tvExpiresOn.setText("Expires " + AppUtils.formatDayMonthYear(AppUtils.formatDateTime(product.getExpiryDate())));
            } else viewHolder.tvExpiresOn.setText("");


            viewHolder.tvProductName.setText(product.getProductName());


            // The count arrives as a string: null or "0" hides the button, and any other number
            // shows, for example, "3 " followed by the shop_more_oprions text.
            if (product.getAvailableDenominationsCount() != null) {
                if (Integer.parseInt(product.getAvailableDenominationsCount()) != 0) {
                    viewHolder.btnAvlblDenominations.setVisibility(View.VISIBLE);
                    viewHolder.btnAvlblDenominations.setText(product.getAvailableDenominationsCount() + " " + context.getResources().getString(R.string.shop_more_oprions));
                } else {
                    viewHolder.btnAvlblDenominations.setVisibility(View.GONE);
                }

            } else {
                viewHolder.btnAvlblDenominations.setVisibility(View.GONE);
            }


            bindPrices(product, viewHolder);


            Picasso.with(context).load("https://storage.example/images/" + product.getImageName()).placeholder(R.drawable.defalul_inloyal_image_list).error(R.drawable.defalul_inloyal_image_list).into(viewHolder.img_product);


            // Both the button and the whole row report the product at the position captured when
            // this row was bound.
            viewHolder.btnAvlblDenominations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onProductClick(filteredProducts.get(position));
                }
            });


            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onProductClick(filteredProducts.get(position));
                }
            });
        } else if (holder instanceof LoadMoreViewHolder) {
            // The load-more row sits at position size, so position - 1 is the last shown product;
            // for example, 20 products put this row at 20 and send the id of item 19. With no
            // products, "0" is sent.
            String LargestProductId = filteredProducts.size() != 0 ? String.valueOf(filteredProducts.get(position - 1).getId()) : "0";
            ((LoadMoreViewHolder) holder).progressBar.setIndeterminate(true);
            // Runs on every bind of this row, so scrolling the row back into view requests more
            // again.
            listener.onLoadMore(LargestProductId);
        }

        // Runs after either row type is bound, so every bind applies the current progressVisible
        // value to the latest bar.
        if (loadMoreProgress != null) {
            if (!progressVisible) {
                loadMoreProgress.setVisibility(View.GONE);
            } else {
                loadMoreProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the selling and special price texts by payForProductIn: "1" shows points only, "2"
     * shows currency only, and any other value shows both as "points / currency". Point amounts
     * are scaled by spendRate divided by xCurrency.
     */
    private void bindPrices(Product product, ShopViewHolder viewHolder) {


        /*This is a multiplier rate for loyaltPoints value*/

        double multipliedDataLoyaltyPoints = (Double.valueOf(product.getSpendRate()) / product.getxCurrency());


        // For example, a spend rate of "2" and an xCurrency of 4 give 0.5, so a points value of
        // 100 shows as formatDecimal("50.0") followed by the unit short name.
        if (product.getPayForProductIn().equals("1")) {

            viewHolder.tvSellingPrice.setText(AppUtils.formatDecimal(String.valueOf(Double.valueOf(product.getSellingPricePointsValue()) * multipliedDataLoyaltyPoints)) + " " + product.getPointsUnitShortName());


        } else if (product.getPayForProductIn().equals("2")) {
            viewHolder.tvSellingPrice.setText(product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(product.getSellingPrice()));

        } else {
            viewHolder.tvSellingPrice.setText(AppUtils.formatDecimal(String.valueOf(Double.valueOf(product.getSellingPricePointsValue()) * multipliedDataLoyaltyPoints))
                    + " " + product.getPointsUnitShortName() + " / " +product.getLoyaltyCurrencyCode() + " "+ AppUtils.formatDecimal(product.getSellingPrice()));
        }


        // A special price that formats to zero or less hides the special text and removes any
        // strike-through left on the recycled selling view.
        if (Double.parseDouble(AppUtils.formatDecimal(product.getSpecialPrice())) <= 0) {
            viewHolder.tvSpecialPrice.setVisibility(View.GONE);
            if ((viewHolder.tvSellingPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                viewHolder.tvSellingPrice.setPaintFlags(viewHolder.tvSellingPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else if (product.getSpecialPriceEndDate() != null) {
            // With an end date, the special price shows only while today lies within the start and
            // end dates as judged by isTodayInRange; outside that range the row returns to the
            // plain selling price.
            if (AppUtils.isTodayInRange(AppUtils.parseIsoDate(product.getSpecialPriceStartDate()), AppUtils.parseIsoDate(product.getSpecialPriceEndDate()))) {

                viewHolder.tvSpecialPrice.setVisibility(View.VISIBLE);
                viewHolder.tvSellingPrice.setPaintFlags(viewHolder.tvSellingPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (product.getPayForProductIn().equals("1")) {
                    viewHolder.tvSpecialPrice.setText(AppUtils.formatDecimal(String.valueOf(Double.valueOf(product.getSpecialPricePointsValue()) * multipliedDataLoyaltyPoints)) + " " + product.getPointsUnitShortName());


                } else if (product.getPayForProductIn().equals("2")) {
                    viewHolder.tvSpecialPrice.setText(product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(product.getSpecialPrice()));
                } else {
                    viewHolder.tvSpecialPrice.setText(AppUtils.formatDecimal(String.valueOf(Double.valueOf(product.getSpecialPricePointsValue()) * multipliedDataLoyaltyPoints))
                            + " " + product.getPointsUnitShortName() + " / " +product.getLoyaltyCurrencyCode()+ " "+AppUtils.formatDecimal(product.getSpecialPrice()));
                }
            } else {
                viewHolder.tvSpecialPrice.setVisibility(View.GONE);
                if ((viewHolder.tvSellingPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                    viewHolder.tvSellingPrice.setPaintFlags(viewHolder.tvSellingPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        } else {
            // With no end date, any positive special price is shown and the selling price is
            // struck through.
            viewHolder.tvSpecialPrice.setVisibility(View.VISIBLE);
            viewHolder.tvSellingPrice.setPaintFlags(viewHolder.tvSellingPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (product.getPayForProductIn().equals("1")) {
                viewHolder.tvSpecialPrice.setText(AppUtils.formatDecimal(String.valueOf(Double.valueOf(product.getSpecialPricePointsValue()) * multipliedDataLoyaltyPoints)) + " " + product.getPointsUnitShortName());

            } else if (product.getPayForProductIn().equals("2")) {
                viewHolder.tvSpecialPrice.setText(product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(product.getSpecialPrice()));

            } else {
                viewHolder.tvSpecialPrice.setText(AppUtils.formatDecimal(String.valueOf(Double.valueOf(product.getSpecialPricePointsValue()) * multipliedDataLoyaltyPoints))
                        + " " + product.getPointsUnitShortName() + " / " +product.getLoyaltyCurrencyCode()+ " "+AppUtils.formatDecimal(product.getSpecialPrice()));
            }
        }
    }

    /**
     * Hides the bar at once without changing progressVisible, so the next bind restores whatever
     * that flag says.
     */
    public void hideLoadMore() {
        if (loadMoreProgress != null) {
            loadMoreProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The extra position equal to the list size is the load-more row; for example, 5 products
        // give item positions 0 to 4 and the load-more row at 5.
        return (filteredProducts.size() == position) ? viewTypeLoadMore : viewTypeItem;
    }


    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
    }


    @Override
    public int getItemCount() {
        // One more than the product count for the trailing row, so even an empty list still binds
        // the load-more row.
        return filteredProducts != null ? filteredProducts.size() + 1 : 0;
    }

    // Filters by product name, and outside the dashboard also by merchant name
    public void filter(String filterType) {

        // An empty query restores every product and leaves emptyMessage as it was.
        if (filterType.isEmpty()) {
            filteredProducts.clear();
            filteredProducts.addAll(allProducts);
        }
        else if(filterType.equals("Search")) {
            filteredProducts.clear();
            if (filteredProducts.size() == 0) {
                emptyMessage.setVisibility(View.VISIBLE);
                emptyMessage.setText("Please tap the 'Search' button.");
            } else {
                emptyMessage.setVisibility(View.GONE);
            }
        }

        else {
            filteredProducts.clear();
            // The query and the names are both lowercased before matching, so case is ignored.
            filterType = filterType.toLowerCase();
            for (Product product : allProducts) {

                boolean added = false;
                if (product.getProductName() != null) {
                    if (product.getProductName().toLowerCase().contains(filterType)) {
                        filteredProducts.add(product);
                        added = true;
                    }
                }

                // The merchant name is checked only for products not already added by name, so
                // each product is added at most once. If the preference is unset it counts as
                // dashboard here, and this check is skipped.
                if (!added && !PrefUtils.getBoolean(context, "is_dashboard", true)) {
                    if (product.getMerchantName() != null) {
                        if (product.getMerchantName().toLowerCase().contains(filterType)) {
                            filteredProducts.add(product);
                        }
                    }
                }

            }
            if (filteredProducts.size() == 0) {
                emptyMessage.setVisibility(View.VISIBLE);
                emptyMessage.setText("Please tap the 'Search' button.");
            } else {
                emptyMessage.setVisibility(View.GONE);
            }
        }
        // Runs after every branch, including the empty and "Search" cases.
        notifyDataSetChanged();
    }

    /**
     * Holds the row views that ButterKnife fills through the generated binding; rootView keeps the
     * whole row so taps on any part of it can be handled.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        @BindView(R.id.img_merchant)
        ImageView imgMerchantLogo;
        @BindView(R.id.tv_other_merchant_code)
        TextView tvOtherMerchant;
        @BindView(R.id.tv_merchant_name)
        TextView tvMerchantName;
        @BindView(R.id.tv_merchant_location)
        TextView tvMerchantLocation;
        @BindView(R.id.tv_expires_on)
        TextView tvExpiresOn;

        @BindView(R.id.img_product)
        ImageView img_product;
        @BindView(R.id.btn_available_denomination)
        Button btnAvlblDenominations;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;

        @BindView(R.id.tv_selling_price)
        TextView tvSellingPrice;
        @BindView(R.id.tv_special_price)
        TextView tvSpecialPrice;
        @BindView(R.id.rl_header)
        RelativeLayout rlHeader;

        public ShopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks from the adapter to its host: a tap on a product, and a request for more items
     * after the given id.
     */
    public interface ProductListener {
        void onProductClick(Product product);

        void onLoadMore(String LargestProductId);
    }
}
