/*
 * Connects ShopDetailsActivity's @BindView fields to views of the inflated layout and clears them
 * again. The constructor runs the ToolbarActivity binding first, then looks up each id in the
 * source view, requiring the view to exist and to have the declared type. unbind nulls the same
 * fields and then lets the parent binding clear its own.
 */
package com.mimevik.inloyal.shop;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class ShopDetailsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private ShopDetailsActivity target;

    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an error naming the field when the id is missing from the layout or
        // the view has another class, so the layout must contain all sixteen ids.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ll_view_pager_dots = Utils.findRequiredViewAsType(source, R.id.ll_view_pager_dots, "field 'll_view_pager_dots'", LinearLayout.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_selling_price, "field 'tvSellingPrice'", TextView.class);
        target.tvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tvSpecialPrice'", TextView.class);
        target.tvExpiresOn = Utils.findRequiredViewAsType(source, R.id.tv_expires_on, "field 'tvExpiresOn'", TextView.class);
        target.spVoucherValue = Utils.findRequiredViewAsType(source, R.id.spi_voucher_value, "field 'spVoucherValue'", Spinner.class);
        target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'btnAddToCart'", LinearLayout.class);
        target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btnBuyNow'", LinearLayout.class);
        target.imgMinus = Utils.findRequiredViewAsType(source, R.id.img_minus, "field 'imgMinus'", ImageView.class);
        target.imgPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgPlus'", ImageView.class);
        target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.edt_quantity, "field 'edtQuantity'", EditText.class);
        target.spLocation = Utils.findRequiredViewAsType(source, R.id.spi_location, "field 'spLocation'", Spinner.class);
        target.tvProductDetailsLbl = Utils.findRequiredViewAsType(source, R.id.tv_product_details_lbl, "field 'tvProductDetailsLbl'", TextView.class);
        target.tvProductDetails = Utils.findRequiredViewAsType(source, R.id.tv_product_details, "field 'tvProductDetails'", TextView.class);
        target.appBarLayoutViewPager = Utils.findRequiredViewAsType(source, R.id.appbar_view_pager, "field 'appBarLayoutViewPager'", AppBarLayout.class);

    }

    @Override
    public void unbind() {
        ShopDetailsActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice, because the first call
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.ll_view_pager_dots = null;
        target.tvProductName = null;
        target.tvSellingPrice = null;
        target.tvSpecialPrice = null;
        target.tvExpiresOn = null;
        target.spVoucherValue = null;
        target.btnAddToCart = null;
        target.btnBuyNow = null;
        target.imgMinus = null;
        target.imgPlus = null;
        target.edtQuantity = null;
        target.spLocation = null;
        target.tvProductDetailsLbl = null;
        target.tvProductDetails = null;
        target.appBarLayoutViewPager = null;

        // The parent clears its toolbar bindings after this class's fields, the reverse of the
        // constructor, which binds the parent's first.
        super.unbind();
    }
}
