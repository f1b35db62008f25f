/*
 * Shows the shopping cart as a RecyclerView list: one row per Cart entry, followed by a single
 * grand-total row at position carts.size(). Each item row looks up its Product in the Realm
 * database, picks the regular price or an active special price and the matching points value, and
 * shows price and points according to the pay type. The quantity spinner writes the new quantity
 * back to the database and recomputes the grand total. Every edit of the grand-total row's points
 * field runs updateRedeemAmount, which fills the to-be-paid text that getPointsToRedeem and
 * getAmountToBePaid read back, so those getters need the grand-total row to have been bound first.
 */
package com.mimevik.inloyal.shop.adpater;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Points already committed by the stored cart, read once in the constructor and not re-read
     * when a quantity changes; only the pay type 1 check in the spinner listener fetches a fresh
     * value.
     */
    int cartPoints;

    /**
     * Every position before carts.size() is a cart item row; the position equal to carts.size() is
     * the grand-total row.
     */
    private final int viewTypeCart = 0;
    private final int viewTypeGrandTotal = 1;
   /**
    * Static, so shared by every adapter instance. updateRedeemAmount sets it false when the
    * entered amount is below the points-only total, and true on the branches that compute a
    * payable amount.
    */
   public  static boolean isValidRedeem=true;

    Context context;
    /**
     * Copied from the Realm results in the constructor, so list membership changes here only
     * through the delete dialog.
     */
    ArrayList<Cart> carts;
    /**
     * Sums rebuilt by updateGrandTotal: pointsOnlyTotal comes from pay type 1 items, mixedPoints
     * from the points part of type 0 items, and cashTotal from the cash parts of types 0 and 2;
     * updateRedeemAmount prices a redeem amount from them.
     */
    double pointsOnlyTotal = 0, mixedPoints = 0, cashTotal = 0;
    /**
     * False while totals are being rebuilt or the redeem field is being written from code, so the
     * TextWatcher's call into updateRedeemAmount returns at once instead of reacting to the
     * adapter's own setText.
     */
    boolean totalsCalculated = false;
    /**
     * Bounds passed to AppUtils.proportionalValue when unredeemed points are turned into a cash
     * amount.
     */
    double proportionLow = 0, proportionHigh = 0;

    RealmDatabase realmDatabase;
    OnItemClickListener listener;

    /**
     * Never negative, because the constructor clamps a negative balance to 0.
     */
    double availablePoints;


    /**
     * availablePoints must parse as a number, or Double.valueOf throws NumberFormatException. For
     * example, "-20" gives 0 and "150" gives 150.
     */
    public MyCartAdapter(Context context, RealmResults<Cart> carts, String availablePoints, double pointsToBeRedeemedLow, double pointsToBeRedeemedHigh, OnItemClickListener listener) {
        this.carts = new ArrayList<>();
        this.carts.addAll(carts);
        this.context = context;
        this.listener = listener;
        realmDatabase = RealmDatabase.getInstance(this.context);

        if (Double.valueOf(availablePoints) >= 0) {
            this.availablePoints = Double.valueOf(availablePoints);
        } else {
            this.availablePoints = 0;
        }

        this.proportionLow = pointsToBeRedeemedLow;
        this.proportionHigh = pointsToBeRedeemedHigh;

        cartPoints = realmDatabase.getCartPoints();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeCart) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_cart, parent, false);
            return new MyCartViewHolder(view);
        } else if (viewType == viewTypeGrandTotal) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_grand_total, parent, false);
            return new GrandTotalViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Cart rows and the grand-total row share this method; the grand-total branch only keeps
        // its holder and recomputes the totals.
        if (holder instanceof MyCartViewHolder) {
           final MyCartViewHolder myCartViewHolder = (MyCartViewHolder) holder;
            final Cart cart = carts.get(position);

            // The cart id must parse as an int, because it is used as the Product id in this
            // lookup.
            Product product = realmDatabase.getFirstById(Product.class,"id",Integer.parseInt(cart.getId()));

            myCartViewHolder.tvProductName.setText(product.getProductName());
            // Stock is keyed productId_locationId, so product 12 at location 3 is "12_3". This is
            // the reverse of the cart key, and the merchant id is passed alongside it.
            LocationWiseQuantity locationWiseQuantity = realmDatabase.getLocationWiseQuantity(product.getId()+"_"+ cart.getLocationId(),product.getMerchantId());
            if (locationWiseQuantity != null) {
                myCartViewHolder.tvLocation.setText(locationWiseQuantity.getLocationName());
            }

            // The pipe separator is hidden when there is no expiry date, so no separator shows
            // without text after it.
            if (product.getExpiryDate() != null) {
                myCartViewHolder.tvExpires.setText("Expires " + AppUtils.formatDayMonthYear(AppUtils.formatDateTime(product.getExpiryDate())));
                myCartViewHolder.viewExpiresPipeSymbol.setVisibility(View.VISIBLE);
            } else {
                myCartViewHolder.tvExpires.setText("");
                myCartViewHolder.viewExpiresPipeSymbol.setVisibility(View.GONE);
            }

            // A missing or blank price counts as 0, and a special price of 0 or less means no
            // special price applies.
            double specialPrice = 0;
            if (product.getSpecialPrice() == null || product.getSpecialPrice().equals("")) {
                specialPrice = 0;
            } else {
                specialPrice = Double.parseDouble(AppUtils.formatDecimal(product.getSpecialPrice()));
            }

            double sellingPrice = 0;
            if (product.getSellingPrice() == null || product.getSellingPrice().equals("")) {
                sellingPrice = 0;
            } else {
                sellingPrice = Double.parseDouble(AppUtils.formatDecimal(product.getSellingPrice()));
            }

            Double sellingPricePointsValue = 0d;

            // With no special price, the regular points value is used. With a special price and a
            // start date, it applies only while today lies between the start and end dates, and
            // otherwise sellingPrice keeps the regular value. With no start date, the special
            // price always applies.
            if (specialPrice <= 0) {
                sellingPricePointsValue = Double.valueOf(product.getSellingPricePointsValue());
            } else {
                if (product.getSpecialPriceStartDate() != null) {

                    if (AppUtils.isTodayInRange(AppUtils.parseIsoDate(product.getSpecialPriceStartDate()), AppUtils.parseIsoDate(product.getSpecialPriceEndDate()))) {
                        sellingPricePointsValue = Double.valueOf(product.getSpecialPricePointsValue());
                        sellingPrice = specialPrice;
                    } else {
                        sellingPricePointsValue = Double.valueOf(product.getSellingPricePointsValue());
                    }

                } else {
                    sellingPrice = specialPrice;
                    sellingPricePointsValue = Double.valueOf(product.getSpecialPricePointsValue());
                }
            }

            List<Integer> quantities = new ArrayList<>();
            // Without a stock record the row assumes one item is available, so the item never
            // shows as out of stock.
            int availQty = locationWiseQuantity != null ? Integer.parseInt(locationWiseQuantity.getCurrentQuantity()):1;

            if (availQty == 0) {
                myCartViewHolder.tvOutOfStock.setVisibility(View.VISIBLE);
            } else {
                myCartViewHolder.tvOutOfStock.setVisibility(View.GONE);
            }

            // Spinner choices run from 1 to the smaller of stock and the product maximum. Stock 3
            // with maximum 5 gives 1, 2, 3, and stock 0 gives an empty list. When no maximum is
            // set, the only choice is 1, whatever the stock.
            int maxQty = 1;

            if (product.getMaxQuantity() != null) {
                maxQty = Integer.parseInt(product.getMaxQuantity());
                maxQty = availQty < maxQty ? availQty : maxQty;
            }

            for (int i = 1; i <= maxQty; i++) {
                quantities.add(i);
            }

            // Cash line total. It is shown as is only for pay type 2; the type 0 branch replaces
            // it with a shortfall.
            double totalPrice = cart.getCartQuantity() * sellingPrice;

            // Switches on the cart's stored pay type, whereas updateGrandTotal switches on the
            // product's payForProductIn.
            switch (cart.getProductPayType()) {
                case "0":
                    myCartViewHolder.tvPricePerItem.setText("X " + product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(sellingPrice)));

                    // If the balance left after the cart covers one unit's required points, the
                    // cash price shows 0. Otherwise the shortfall shows as cash and the leftover
                    // as points. For example, 100 available, 80 in the cart and 50 required gives
                    // 30 cash and 20 points.
                    double cartLeftPoints = availablePoints - cartPoints;

                    // The required points are derived from the points value, the product's
                    // xCurrency and its spend rate, which must parse as a number.
                    double requiredPoints = AppUtils.proportionalDouble(sellingPricePointsValue, product.getxCurrency(), Double.parseDouble(product.getSpendRate()));

                    if (cartLeftPoints >= requiredPoints) {
                        myCartViewHolder.tvTotalPrice.setText("= " + product.getLoyaltyCurrencyCode() + " 0");
                        myCartViewHolder.tvTotalPoints.setText(AppUtils.proportionalString(sellingPricePointsValue, product.getxCurrency(), Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName());
                    } else {
                        totalPrice = requiredPoints - cartLeftPoints;

                        myCartViewHolder.tvTotalPrice.setText("= " + product.getLoyaltyCurrencyCode() + " " + AppUtils.formatInteger(String.valueOf(totalPrice)));
                        myCartViewHolder.tvTotalPoints.setText(AppUtils.formatInteger(String.valueOf(cartLeftPoints)) + " " + product.getPointsUnitShortName());
                    }

                    break;

                case "1":
                    myCartViewHolder.tvPricePerItem.setText("X " + product.getPointsUnitShortName() + " " + AppUtils.formatDecimal(String.valueOf(sellingPrice)));
                    myCartViewHolder.tvTotalPrice.setText("= " + product.getLoyaltyCurrencyCode() + " 0");
                    myCartViewHolder.tvTotalPoints.setText(AppUtils.proportionalString(sellingPricePointsValue, product.getxCurrency(), Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName());
                    break;

                case "2":
                    myCartViewHolder.tvPricePerItem.setText("X " + product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(sellingPrice)));
                    myCartViewHolder.tvTotalPrice.setText("= " + product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(totalPrice)));
                    myCartViewHolder.tvTotalPoints.setText("0 " + product.getPointsUnitShortName());
                    break;
            }

            // Deletion waits for the dialog. Only the positive button removes the database row and
            // the list entry.
            myCartViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogHelper.showDialog(context, null, context.getResources().getString(R.string.product_has_been_remove_to_cart),
                            context.getResources().getString(R.string.button_ok), context.getResources().getString(R.string.cancel),
                            new AlertDialogHelper.AlertDialogListener() {
                                @Override
                                public void onPositive() {

                                    // Cart rows are keyed locationId_id, e.g. "3_12", the same key
                                    // setCartQuantity uses.
                                    realmDatabase.deleteByField(Cart.class,"productCartId", cart.getLocationId() +"_"+cart.getId());

                                    // Refreshing the whole adapter also rebinds the grand-total
                                    // row, which calls updateGrandTotal and recomputes the totals
                                    // without the removed item.
                                    carts.remove(position);
                                    notifyDataSetChanged();

                                    // context must be an Activity for this cast; removing the last
                                    // item closes the screen.
                                    if (carts.size() == 0) {
                                        Log.d("","");
                                        ((Activity)context).finish();
                                    }
                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                }
            });

            // Fills the spinner with the quantities computed above, so an empty list leaves
            // nothing to select.
            ArrayAdapter<Integer> aa = new ArrayAdapter<>(context, R.layout.spinner_item, quantities);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //Setting the ArrayAdapter data on the Spinner
            myCartViewHolder.spQuantitiy.setAdapter(aa);

            // A stored quantity that is not among the choices selects the last one; for example, 4
            // with choices 1 to 3 selects 3, and the spinner listener then stores that value.
            int quantityIndex = quantities.indexOf(cart.getCartQuantity());
            if (quantityIndex < 0) {
                quantityIndex = quantities.size() - 1;
            }

            myCartViewHolder.spQuantitiy.setSelection(quantityIndex);
        } else if (holder instanceof GrandTotalViewHolder) {
             // Kept in a field so the getters and updateRedeemAmount can reach the grand-total
             // views outside binding.
             grandTotalHolder = (GrandTotalViewHolder) holder;

            updateGrandTotal();
        }
    }

    /**
     * Empty text counts as 0, and other non-numeric text throws NumberFormatException.
     */
    public double getPointsToRedeem() {
        String pointsToBeRedeemed = grandTotalHolder.etPointsCanRedeem.getText().toString();
        if (!pointsToBeRedeemed.equals("")) {
            return Double.parseDouble(pointsToBeRedeemed);
        }
        return 0;
    }
    /**
     * Parses the second space-separated token of the to-be-paid text, so its prefix must contain
     * no space. updateGrandTotal writes the currency code plus a whole amount; updateRedeemAmount
     * writes a prefix plus an amount or "-", and a dash returns 0. For example, "X 250" returns
     * 250.0.
     */
    public double getAmountToBePaid() {
        String[] splitText = grandTotalHolder.tvToBePaid.getText().toString().split(" ");

        if(splitText[1].equals("-")) {
            return 0.0;
        }

        return Double.parseDouble(splitText[1]);
    }

    /**
     * Returns early for an empty cart, and does nothing until the grand-total row has been bound.
     */
    void updateGrandTotal() {
        if (carts.size() == 0) {
            return;
        }
        // Cleared first so the setText calls on the redeem field below cannot enter
        // updateRedeemAmount with half-built sums; it is set again at the end.
        totalsCalculated= false;
        if (grandTotalHolder != null) {
            double totalAmount = 0, totalPoints = 0;

            // The sums are reset on each call, so repeated calls recompute them from the database
            // instead of adding to old values.
            pointsOnlyTotal = 0;
            mixedPoints = 0;
            cashTotal = 0;

            Product product = null;
            for (int i = 0; i < carts.size(); i++) {
                product = realmDatabase.getFirstById(Product.class,"id",Integer.parseInt(carts.get(i).getId()));
                double specialPrice = Double.parseDouble(AppUtils.formatDecimal(product.getSpecialPrice()));
                double sellingPrice = Double.parseDouble(AppUtils.formatDecimal(product.getSellingPrice()));
                Double sellingPricePointsValue = 0d;

                // Same choice between special and regular price as in row binding.
                if (specialPrice <= 0) {
                    sellingPricePointsValue = Double.valueOf(product.getSellingPricePointsValue());
                } else {
                    if (product.getSpecialPriceStartDate() != null) {
                        if (AppUtils.isTodayInRange(AppUtils.parseIsoDate(product.getSpecialPriceStartDate()), AppUtils.parseIsoDate(product.getSpecialPriceEndDate()))) {
                            sellingPricePointsValue = Double.valueOf(product.getSpecialPricePointsValue());
                            sellingPrice = specialPrice;
                        } else {
                            sellingPricePointsValue = Double.valueOf(product.getSellingPricePointsValue());
                        }

                    } else {
                        sellingPrice = specialPrice;
                        sellingPricePointsValue = Double.valueOf(product.getSpecialPricePointsValue());
                    }
                }

                // "0": points, with cash for any shortfall; "1": points only; "2": cash only
                switch (product.getPayForProductIn()) {
                    case "0":
                        // Every type 0 item is tested against the same leftover balance. A covered
                        // item adds its points value times quantity. An uncovered item adds the
                        // shortfall times quantity as cash and the leftover times quantity as
                        // points; for example, leftover 20, required 50 and quantity 2 give 60
                        // cash and 40 points.
                        double cartLeftPoints = availablePoints - cartPoints;
                        double requiredPoints = AppUtils.proportionalDouble(sellingPricePointsValue, product.getxCurrency(), Double.parseDouble(product.getSpendRate()));

                        if (cartLeftPoints >= requiredPoints) {
                            totalPoints += (carts.get(i).getCartQuantity() * sellingPricePointsValue);
                            mixedPoints += (sellingPricePointsValue * carts.get(i).getCartQuantity());
                        } else {
                            totalAmount += (carts.get(i).getCartQuantity() * (requiredPoints - cartLeftPoints));
                            cashTotal += (requiredPoints - cartLeftPoints) * carts.get(i).getCartQuantity();

                            totalPoints += (carts.get(i).getCartQuantity() * cartLeftPoints);
                            mixedPoints += (cartLeftPoints * carts.get(i).getCartQuantity());
                        }

                        // The redeem field is enabled whenever a type 0 item is present; nothing
                        // in this method disables it.
                        grandTotalHolder.etPointsCanRedeem.setEnabled(true);
                        break;

                    case "1":
                        totalPoints += (carts.get(i).getCartQuantity() * sellingPricePointsValue);
                        pointsOnlyTotal += (sellingPricePointsValue * carts.get(i).getCartQuantity());
                        break;

                    case "2":
                        totalAmount += (carts.get(i).getCartQuantity() * sellingPrice);
                        cashTotal += (sellingPrice * carts.get(i).getCartQuantity());
                        break;
                }
            }

            // product holds the last item, so its currency code, unit name, xCurrency and spend
            // rate label the whole total.
            if (product != null) {
                grandTotalHolder.tvGrandTotal.setText(product.getLoyaltyCurrencyCode() + " " + AppUtils.formatInteger(String.valueOf(totalAmount)));
                grandTotalHolder.tvTotalPoints.setText(AppUtils.proportionalString(totalPoints, product.getxCurrency(), Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName());
                grandTotalHolder.txtPointUnit.setText(product.getPointsUnitShortName());

                // The cast drops the fraction, so 99.7 shows as 99; getAmountToBePaid parses this
                // text back.
                grandTotalHolder.tvToBePaid.setText(product.getLoyaltyCurrencyCode() + " " + (int) totalAmount);

                // Prefills the redeem field with the converted total points when the balance
                // covers them, otherwise with the whole balance. For example, a converted total of
                // 500 against a balance of 300 prefills 300.
                if (availablePoints >= Double.parseDouble(AppUtils.proportionalString(totalPoints, product.getxCurrency(), Double.parseDouble(product.getSpendRate())))) {
                    grandTotalHolder.etPointsCanRedeem.setText(AppUtils.proportionalString(totalPoints, product.getxCurrency(), Double.parseDouble(product.getSpendRate())));
                } else {
                    grandTotalHolder.etPointsCanRedeem.setText(AppUtils.formatInteger(String.valueOf(availablePoints)));
                }

                // Puts the cursor after the prefilled text.
                grandTotalHolder.etPointsCanRedeem.setSelection(grandTotalHolder.etPointsCanRedeem.getText().length());
            }
            totalsCalculated = true;
        }
    }
     GrandTotalViewHolder grandTotalHolder;

    /**
     * Called by the TextWatcher with the field's new text, and reprices the to-be-paid text for
     * the entered points; it returns at once while totalsCalculated is false.
     */
    private void updateRedeemAmount(String amount) {
        if (!totalsCalculated) {
            return;
        }

        if (!amount.equals("")) {
            // With points-only items present, an amount below their total is rejected with an
            // error and a dash. An amount up to points-only plus mixed pays cash for the
            // unredeemed points, and anything higher is clamped to that sum. For example, with
            // pointsOnly 100, mixed 50 and cashTotal 20: 80 is invalid, 120 converts the 30
            // unredeemed points and adds the result to 20, and 200 is reset to 150 with 20 to pay.
            if (pointsOnlyTotal > 0) {
                if (pointsOnlyTotal > Double.valueOf(amount)) {
                    grandTotalHolder.tvToBePaid.setText(context.getString(R.string.dash_rs)+" -");
                    isValidRedeem=false;
                    grandTotalHolder.etPointsCanRedeem.setError("invalid ");
                } else {
                    if (pointsOnlyTotal + mixedPoints > Double.valueOf(amount)) {
                        totalsCalculated = false;
                        double updatedReducablePoints = pointsOnlyTotal + mixedPoints - Double.valueOf(amount);
                        grandTotalHolder.etPointsCanRedeem.setError(null);
                        grandTotalHolder.tvToBePaid.setText(context.getString(R.string.dash_rs)+" " + String.valueOf(cashTotal + Double.valueOf(AppUtils.proportionalValue(updatedReducablePoints, proportionLow, proportionHigh))));
                        totalsCalculated = true;
                        isValidRedeem=true;
                    } else {
                        // Clearing the flag makes the setText below re-enter this method and
                        // return at once, instead of reacting to its own clamped value.
                        totalsCalculated = false;
                        grandTotalHolder.etPointsCanRedeem.setText(AppUtils.formatInteger(String.valueOf(pointsOnlyTotal + mixedPoints)));
                        grandTotalHolder.etPointsCanRedeem.setError(null);
                        grandTotalHolder.tvToBePaid.setText(context.getString(R.string.dash_rs)+" " + String.valueOf(cashTotal));
                        totalsCalculated = true;
                        isValidRedeem=true;
                    }
                }

                grandTotalHolder.etPointsCanRedeem.setSelection(grandTotalHolder.etPointsCanRedeem.getText().length());
            } else {
                // Without points-only items, only mixed points can be redeemed. An amount below
                // mixedPoints turns the remainder into cash, and any larger amount is clamped to
                // the mixed total.
                if (mixedPoints > 0) {
                    if (mixedPoints > Double.valueOf(amount)) {
                        grandTotalHolder.etPointsCanRedeem.setError(null);
                        double updatedReducablePoints = pointsOnlyTotal + mixedPoints - Double.valueOf(amount);
                         isValidRedeem=true;
                        grandTotalHolder.tvToBePaid.setText(context.getString(R.string.dash_rs)+" " + String.valueOf(cashTotal + Double.valueOf(AppUtils.proportionalValue(updatedReducablePoints, proportionLow, proportionHigh))));
                    } else {
                        totalsCalculated = false;
                         grandTotalHolder.etPointsCanRedeem.setError(null);
                         isValidRedeem=true;
                        grandTotalHolder.etPointsCanRedeem.setText(AppUtils.formatInteger(String.valueOf(pointsOnlyTotal + mixedPoints)));
                        grandTotalHolder.tvToBePaid.setText(context.getString(R.string.dash_rs)+" " + String.valueOf(cashTotal));
                        totalsCalculated = true;
                    }

                    grandTotalHolder.etPointsCanRedeem.setSelection(grandTotalHolder.etPointsCanRedeem.getText().length());
                } else {
                    // With no redeemable points at all, the field is forced to 0 under the guard.
                    totalsCalculated = false;
                    grandTotalHolder.etPointsCanRedeem.setText("0");
                    totalsCalculated = true;
                }
            }
        } else if (mixedPoints > 0) {
            // An emptied field is reset to 0 when mixed items exist; this write re-enters the
            // method with "0".
            grandTotalHolder.etPointsCanRedeem.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the grand-total row. It is counted even when the cart list is
        // empty, though updateGrandTotal then returns at once.
        return carts != null ? carts.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == carts.size()) {
            return viewTypeGrandTotal;
        }

        return viewTypeCart;
    }

    public class MyCartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvProductName;

        @BindView(R.id.tv_location_name)
        TextView tvLocation;

        @BindView(R.id.tv_expires_on)
        TextView tvExpires;

        @BindView(R.id.tv_price_per_item)
        TextView tvPricePerItem;

        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;

        @BindView(R.id.tv_total_points)
        TextView tvTotalPoints;

        @BindView(R.id.spi_quantitiy)
        Spinner spQuantitiy;

        @BindView(R.id.img_delete)
        ImageView imgDelete;

        @BindView(R.id.tv_out_of_stock)
        TextView tvOutOfStock;

        @BindView(R.id.view_pipe)
        View viewExpiresPipeSymbol;


        /**
         * A row click passes the cart's id to the listener. The NO_POSITION check drops clicks
         * that arrive while the row is being removed or is detached.
         */
        public MyCartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    listener.onItemClick(carts.get(position).getId());
                }
            });

            // Also runs when the adapter itself calls setSelection. It recomputes this row's
            // totals for the selected quantity, stores that quantity, and then either rejects it
            // or refreshes the grand total.
            spQuantitiy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the selected item rather than its position, so the value is the
                    // quantity itself.
                    int selectedQuantity = Integer.parseInt(spQuantitiy.getSelectedItem().toString());

                        int i= getAdapterPosition();
                        Cart cart = carts.get(i);
                        Product product =  realmDatabase.getFirstById(Product.class,"id",Integer.parseInt(cart.getId()));
                        double specialPrice = 0;
                        if (product.getSpecialPrice() == null || product.getSpecialPrice().equals("")) {
                            specialPrice = 0;
                        } else {
                            specialPrice = Double.parseDouble(AppUtils.formatDecimal(product.getSpecialPrice()));
                        }

                        double sellingPrice = 0;
                        if (product.getSellingPrice() == null || product.getSellingPrice().equals("")) {
                            sellingPrice = 0;
                        } else {
                            sellingPrice = Double.parseDouble(AppUtils.formatDecimal(product.getSellingPrice()));
                        }

                        Double sellingPricePointsValue = 0d;

                        if (specialPrice <= 0) {
                            sellingPricePointsValue = Double.valueOf(product.getSellingPricePointsValue());
                        } else {
                            if (product.getSpecialPriceStartDate() != null) {
                                if (AppUtils.isTodayInRange(AppUtils.parseIsoDate(product.getSpecialPriceStartDate()), AppUtils.parseIsoDate(product.getSpecialPriceEndDate()))) {
                                    sellingPricePointsValue = Double.valueOf(product.getSpecialPricePointsValue());
                                    sellingPrice = specialPrice;
                                } else {
                                    sellingPricePointsValue = Double.valueOf(product.getSellingPricePointsValue());
                                }

                            } else {
                                sellingPrice = specialPrice;
                                sellingPricePointsValue = Double.valueOf(product.getSpecialPricePointsValue());
                            }
                        }

                        // Here the type 0 shortfall is multiplied by the selected quantity, so a
                        // shortfall of 30 at quantity 2 shows 60.
                        double totalPrice = 0;
                        switch (cart.getProductPayType()) {
                            case "0":
                                double cartLeftPoints = availablePoints - cartPoints;

                                double requiredPoints = AppUtils.proportionalDouble(sellingPricePointsValue, product.getxCurrency(), Double.parseDouble(product.getSpendRate()));

                                if (cartLeftPoints >= requiredPoints) {
                                    tvTotalPrice.setText("= " + product.getLoyaltyCurrencyCode() + " 0");
                                    tvTotalPoints.setText(AppUtils.proportionalString(sellingPricePointsValue * selectedQuantity, product.getxCurrency(), Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName());
                                } else {
                                    totalPrice = (requiredPoints - cartLeftPoints) * selectedQuantity;

                                    tvTotalPrice.setText("= " + product.getLoyaltyCurrencyCode() + " " + AppUtils.formatInteger(String.valueOf(totalPrice)));
                                    tvTotalPoints.setText(AppUtils.formatInteger(String.valueOf(cartLeftPoints)) + " " + product.getPointsUnitShortName());
                                }
                                break;

                            // Type 1 rescales only the points text and type 2 only the price text;
                            // the other text keeps what binding set.
                            case "1":
                                tvTotalPoints.setText(AppUtils.proportionalString(sellingPricePointsValue * selectedQuantity, product.getxCurrency(), Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName());
                                break;

                            case "2":
                                tvTotalPrice.setText("= " + product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(selectedQuantity * sellingPrice)));
                                break;
                        }

                     // Uses the same locationId_id key as deletion. The quantity is stored before
                     // the balance check, and the reset to the first choice stores that quantity
                     // in turn when the selection actually changes.
                     RealmDatabase.setCartQuantity(cart.getLocationId() +"_"+cart.getId(),Integer.parseInt(spQuantitiy.getSelectedItem().toString()));

                            // Only points-only items are checked against the balance, using the
                            // cart point total read fresh from the database.
                            if(cart.getProductPayType().equals("1")){
                                int point = realmDatabase.getCartPoints();
                                if(point>availablePoints){
                                    AlertDialogHelper.showDialog(context, null, context.getResources().getString(R.string.you_dont_have_sufficient_balance),
                                            context.getResources().getString(R.string.button_ok), null, null);
                                        spQuantitiy.setSelection(0);
                                }
                                else {
                                    updateGrandTotal();
                                }
                            }
                            else{
                                updateGrandTotal();
                            }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    public class GrandTotalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_grand_total)
        TextView tvGrandTotal;

        @BindView(R.id.tv_total_points)
        TextView tvTotalPoints;

        @BindView(R.id.et_points_can_redeem)
        EditText etPointsCanRedeem;

        @BindView(R.id.tv_to_be_paid)
        TextView tvToBePaid;

        @BindView(R.id.txt_point_unit)
        TextView txtPointUnit;


        @BindView(R.id.txt_you_paid)
        TextView txtYouPaid;

        @BindView(R.id.txt_you_redeem)
        TextView txtYouRedeem;


        /**
         * Every change to the redeem field, typed or set by the adapter, goes through
         * updateRedeemAmount; the totalsCalculated flag keeps the adapter's own writes from acting
         * on half-built totals.
         */
        public GrandTotalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            etPointsCanRedeem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    updateRedeemAmount(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Receives the tapped row's Cart id, the same value used as the Product id.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);
    }

}
