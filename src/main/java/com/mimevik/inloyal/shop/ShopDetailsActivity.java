/*
 * Shows one shop product with its voucher-value and location choices, lets the user set a quantity
 * and puts it into the locally stored cart after checking location stock, the product maximum and,
 * for points products, the points balance. onCreate binds the views, creates the presenter and
 * registers it for every click and spinner event, and the ProductDetailView methods below are the
 * callbacks for that interface. Product rows come from the local Realm store by product, brand and
 * merchant ids, either straight from the intent extras or after a server detail load when the
 * screen is opened from a notification. Location stock arrives later through showLocations, so
 * locationQuantities stays null until then and the quantity and cart actions depend on it.
 */
package com.mimevik.inloyal.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.OrderSummary;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.shop.data.ProductDetailsResponse;
import com.mimevik.inloyal.shop.mvp.ProductDetailPresenter;
import com.mimevik.inloyal.shop.mvp.ProductDetailView;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PagerDotsController;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.amazon.S3ClientProvider;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the screen and as the ProductDetailView; the presenter is the listener for the
 * plus, minus, add-to-cart and buy-now controls and for both spinners.
 */
public class ShopDetailsActivity extends ToolbarActivity implements ProductDetailView{

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_view_pager_dots)
    LinearLayout ll_view_pager_dots;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_selling_price)
    TextView tvSellingPrice;
    @BindView(R.id.tv_special_price)
    TextView tvSpecialPrice;
    @BindView(R.id.tv_expires_on)
    TextView tvExpiresOn;
    @BindView(R.id.spi_voucher_value)
    Spinner spVoucherValue;
    @BindView(R.id.btn_add_to_cart)
    LinearLayout btnAddToCart;
    @BindView(R.id.btn_buy_now)
    LinearLayout btnBuyNow;
    @BindView(R.id.img_minus)
    ImageView imgMinus;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.edt_quantity)
    EditText edtQuantity;
    @BindView(R.id.spi_location)
    Spinner spLocation;
    @BindView(R.id.tv_product_details_lbl)
    TextView tvProductDetailsLbl;
    @BindView(R.id.tv_product_details)
    TextView tvProductDetails;
    @BindView(R.id.appbar_view_pager)
    AppBarLayout appBarLayoutViewPager;


    /**
     * These ids come from the intent extras; showProductDetails may replace productId and brandId,
     * and a voucher spinner selection may replace productMerchantId.
     */
    String productId,brandId,productMerchantId,merchantDataId;
    /**
     * voucherValues and merchantIds are parallel lists built by loadVoucherValues, so one voucher
     * spinner position picks the same entry in both.
     */
    ArrayList<String> productImages,voucherValues,merchantIds,locationNames;
    Context context;
    Product product;
    ProductDetailPresenter presenter;
    RealmDatabase database;
    /**
     * Null until showLocations receives rows; the selected position of spLocation indexes into
     * this list.
     */
    List<LocationWiseQuantity> locationQuantities;
    /**
     * Filled from the membership card only when a merchant data id was passed; applyThemeColor
     * does nothing while the colour is null or empty.
     */
    String membershipColorCode,merchantName;
    boolean fromNotification=false;
    /**
     * Stays "0" when no membership card is read, so a points product with a positive converted
     * price cannot pass hasSufficientBalance.
     */
    String pointsBalance="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        // Binding fills the @BindView fields, and every later step that touches a view depends on
        // it.
        ButterKnife.bind(this);
        context=this;
        // The presenter has to exist before setupViews, which registers it as the listener for the
        // buttons and spinners.
        initPresenter();
        database=RealmDatabase.getInstance(this);
        setupViews();
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            productId=bundle.getString("product_id");
            productMerchantId=bundle.getString("product_merchant_id");
            brandId=bundle.getString("brand_id");
            merchantDataId=bundle.getString("merchant_data_id");
            // The membership card supplies the colour, merchant name and points balance later used
            // by applyThemeColor and hasSufficientBalance.
            if(merchantDataId!=null && !merchantDataId.equals("")){
                MembershipCardData membershipCardData = DatabaseSync.getMembershipCard(merchantDataId, this);
                membershipColorCode = membershipCardData.getMembershipColorCode();
                merchantName = membershipCardData.getMerchantName();
                pointsBalance= membershipCardData.getCurrentPointsBalance();
            }

            fromNotification=bundle.getBoolean("ProductFromNotification");
            // From a notification only the merchant ids are known, so product details are fetched
            // first and showProductDetails fills productId and brandId before loading voucher
            // values; otherwise the extras already carry them.
            if(fromNotification){
               String token = TokenManager.getInstance(context).getCustomerToken();
                presenter.loadProductDetails(token, merchantDataId, "", productMerchantId);
            }else{
                loadVoucherValues();
            }
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnAddToCart.getLayoutParams();

        // The membership colour is applied when the dashboard flag is set or the screen came from
        // a notification; in both cases it was read from the card above.
        if(PrefUtils.getBoolean(context,"is_dashboard",false)||fromNotification) {
            applyThemeColor();
        }
        btnBuyNow.setVisibility(View.VISIBLE);
        layoutParams.setMargins(0, 0, 4, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the cart count reflects cart changes made while
        // the screen was in the background.
        setAddToCartVisible(true);
        updateCartCount(merchantDataId);
    }

    private void initPresenter(){
        presenter=new ProductDetailPresenter(this,this);
    }

    private void setupViews()

    {

        // The selling price starts struck through; showProduct clears the flag when no special
        // price applies.
        tvSellingPrice.setPaintFlags(tvSellingPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        imgPlus.setOnClickListener(presenter);
        imgMinus.setOnClickListener(presenter);
        spVoucherValue.setOnItemSelectedListener(presenter);
        spLocation.setOnItemSelectedListener(presenter);
        btnAddToCart.setOnClickListener(presenter);
        btnBuyNow.setOnClickListener(presenter);
        // The cart count text is parsed as an integer; the cart opens for the product's merchant
        // only when that count is non-zero, otherwise an alert is shown.
        addToCartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Integer.parseInt(cartCountView.getText().toString())!=0){
                    openCart(product.getMerchantId());
                }else{
                    showDialog("",getResources().getString(R.string.yet_you_have_not_any_product_in_cart));
                }
            }
        });
        tvTitle.setText(getResources().getString(R.string.dash_shop));
        AnalyticsHelper.trackScreen(this, "ShopDetails", ShopDetailsActivity.class.getName());
    }

    void showDialog(String title, String message) {
        AlertDialogHelper.showAlert(this, title, message, getResources().getString(R.string.button_ok), null, null);
    }

    /**
     * Colour codes are stored without the leading '#', which is added before parsing; the same
     * code tints the toolbar, the status bar and both action buttons.
     */
    private void applyThemeColor() {
        if (membershipColorCode != null && !membershipColorCode.equals("")) {
            toolbar.setBackgroundColor(Color.parseColor("#"+membershipColorCode));
            AppUtils.setStatusBarColor(ShopDetailsActivity.this, membershipColorCode);
            AppUtils.setStateBackgroundColor(btnAddToCart, membershipColorCode);
            AppUtils.setStateBackgroundColor(btnBuyNow, membershipColorCode);

        }

    }

    /**
     * The product's image field is a comma-separated list of object keys, each turned into an S3
     * object URL in the bucket given here; a null or empty field leaves the list empty, which
     * makes selectVoucherValue collapse the pager.
     */
    private void loadProductImages() {
        productImages= new ArrayList<String>();
        if (product.getProductImages()!=null && !product.getProductImages().equals("")) {
            String[] split = product.getProductImages().split(",");
            for (int i = 0; i < split.length; i++) {
                productImages.add(S3ClientProvider.objectUrl("example-bucket", split[i]));
            }
        }
    }

    @Override
    public void increaseQuantity() {
        // The limit is the smaller of the location stock and the product maximum, each falling
        // back to 1 when absent. Adding one is allowed only while cart quantity plus the shown
        // quantity is below it. Stock 5, maximum 3, one in cart and "02" shown gives 1 + 2 = 3,
        // which is not below 3, so the alert shows. Before the stock has arrived there is no limit
        // to check against, so the tap does nothing.
        if (locationQuantities == null)
            return;
        LocationWiseQuantity locationWiseQuantity=locationQuantities.get(spLocation.getSelectedItemPosition());

        int maxDefinedQuantityInMongo = 1;
        int maxDefinedQuantityInRealm = 1;
        if(locationWiseQuantity.getCurrentQuantity()!=null){
            maxDefinedQuantityInMongo = Integer.parseInt(locationWiseQuantity.getCurrentQuantity());
        }
        if(product.getMaxQuantity()!=null){
            maxDefinedQuantityInRealm=Integer.parseInt(product.getMaxQuantity());
        }
        int maxDefinedQuantity=maxDefinedQuantityInMongo>=maxDefinedQuantityInRealm?maxDefinedQuantityInRealm:maxDefinedQuantityInMongo;

        if(database.getCartQuantity(locationWiseQuantity.getLocationId()+"_"+product.getId())+Integer.parseInt(edtQuantity.getText().toString())<maxDefinedQuantity) {
            // The raised value is zero-padded to two digits, so "04" becomes "05" and "09" becomes
            // "10".
            String quantity=String.valueOf(Integer.parseInt(edtQuantity.getText().toString()) + 1);
            if(quantity.length()==1){
                quantity="0"+quantity;
            }
            edtQuantity.setText(quantity);
        }else{
            AlertDialogHelper.showAlert(this,null,getResources().getString(R.string.no_qty_avlbl),getResources().getString(R.string.button_ok),null,null);
        }
    }

    @Override
    public void decreaseQuantity() {
        // At 1 nothing happens, so the quantity never drops below 1; values under 10 keep a
        // leading zero after decreasing, for example "05" becomes "04".
        if(Integer.parseInt(edtQuantity.getText().toString())!=1) {
            if(Integer.parseInt(edtQuantity.getText().toString())<10){
                edtQuantity.setText("0" + String.valueOf(Integer.parseInt(edtQuantity.getText().toString()) - 1));
            }else{
            edtQuantity.setText(String.valueOf(Integer.parseInt(edtQuantity.getText().toString()) - 1));
            }
        }
    }

    @Override
    public void selectVoucherValue(int position) {
        // A position past the end of merchantIds keeps the previous productMerchantId. The product
        // is then looked up locally by merchant id, product id, chosen voucher value and brand,
        // and when nothing matches the screen is left unchanged.
        if(position<merchantIds.size())
        productMerchantId=merchantIds.get(position);
        product = RealmDatabase.findProduct(productMerchantId,productId,voucherValues.get(position),brandId);
        if(product!=null){
            showProduct(product);
            // Location stock is requested again for the newly chosen product: for the currently
            // selected location when rows are known, otherwise with an empty location id.
            if (locationQuantities != null && locationQuantities.size() != 0) {
                fetchLocationQuantities(String.valueOf(product.getId()),locationQuantities.get(spLocation.getSelectedItemPosition()).getLocationId());
            } else if (product != null) {

                fetchLocationQuantities(String.valueOf(product.getId()),"");
            }
            presenter.trackProductView(String.valueOf(product.getId()), TokenManager.getInstance(context).getCustomerToken());

            loadProductImages();
            // With images the dot controller builds the pager and its dots in the membership
            // colour; with none the pager's app bar is collapsed to zero height.
            if (productImages.size() != 0) {
                PagerDotsController controller=new PagerDotsController();
                controller.setup(context, viewPager, ll_view_pager_dots, productImages,membershipColorCode,"");

            } else {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayoutViewPager.getLayoutParams();
                params.height = 0;
                appBarLayoutViewPager.setLayoutParams(params);
            }
        }

    }


    void fetchLocationQuantities(String productId, String locationId) {
        presenter.loadLocationQuantity(productId,locationId);
    }

    void showProduct(Product product){

        // Each newly shown product resets the quantity to "01".
        edtQuantity.setText("01");
        tvProductName.setText(product.getSubProductName());
        double specialPriceDouble = 0;
        double sellingPriceDouble = 0;
        double sellingPricePointDouble = 0;
        if (product.getSpecialPrice() != null && !product.getSpecialPrice().equals("")) {
            specialPriceDouble = Double.parseDouble(AppUtils.formatDecimal(product.getSpecialPrice()));
        }
        if(product.getSellingPrice()!=null&&!product.getSellingPrice().equals("")){
            sellingPriceDouble = Double.parseDouble(product.getSellingPrice());
        }
        if(product.getSellingPricePointsValue()!=null&&!product.getSellingPricePointsValue().equals("")){
            sellingPricePointDouble = Double.parseDouble(product.getSellingPricePointsValue());
        }
        // A pay type of "1" shows only the points price, converted by proportionalString with
        // xCurrency and the spend rate; "2" shows the currency code and price; any other value
        // shows both, points first.
        if(product.getPayForProductIn().equals("1")){
            tvSellingPrice.setText(AppUtils.proportionalString(sellingPricePointDouble, product.getxCurrency(),Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName());
        }else if(product.getPayForProductIn().equals("2")){
            tvSellingPrice.setText(product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(AppUtils.formatDecimal(product.getSellingPrice())));
        }else{
            tvSellingPrice.setText(AppUtils.proportionalString(sellingPricePointDouble, product.getxCurrency(),Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName() +" / "+product.getLoyaltyCurrencyCode()+ AppUtils.formatDecimal(String.valueOf(sellingPriceDouble)));

        }
        // A special price of zero or less, or one whose start and end dates do not include today,
        // hides the special price and removes the strike-through. Otherwise the special price is
        // shown in the same pay-type format and the selling price is struck through. Without a
        // start date a positive special price always applies.
        if (specialPriceDouble <= 0) {
            tvSpecialPrice.setVisibility(View.GONE);
            if ((tvSellingPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                tvSellingPrice.setPaintFlags(tvSellingPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        } else{
            if (product.getSpecialPriceStartDate() != null) {
                if(AppUtils.isTodayInRange(AppUtils.parseIsoDate(product.getSpecialPriceStartDate()),AppUtils.parseIsoDate(product.getSpecialPriceEndDate()))){

                    tvSpecialPrice.setVisibility(View.VISIBLE);
                    tvSellingPrice.setPaintFlags(tvSellingPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    if(product.getPayForProductIn().equals("1")){
                        tvSpecialPrice.setText(AppUtils.proportionalString(Double.parseDouble(product.getSpecialPricePointsValue()), product.getxCurrency(),Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName());
                    }else if(product.getPayForProductIn().equals("2")){
                        tvSpecialPrice.setText(product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(specialPriceDouble)));
                    }else{
                        tvSpecialPrice.setText(AppUtils.proportionalString(Double.parseDouble(product.getSpecialPricePointsValue()), product.getxCurrency(),Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName() +" / "+product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(specialPriceDouble)));
                    }
                }else{

                    tvSpecialPrice.setVisibility(View.GONE);
                    if ((tvSellingPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                        tvSellingPrice.setPaintFlags(tvSellingPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    }
                }

            } else {
                tvSpecialPrice.setVisibility(View.VISIBLE);
                tvSellingPrice.setPaintFlags(tvSellingPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                if(product.getPayForProductIn().equals("1")){
                    tvSpecialPrice.setText(AppUtils.proportionalString(Double.parseDouble(product.getSpecialPricePointsValue()), product.getxCurrency(),Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName());
                }else if(product.getPayForProductIn().equals("2")){
                    tvSpecialPrice.setText(product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(specialPriceDouble)));
                }else{
                    tvSpecialPrice.setText(AppUtils.proportionalString(Double.parseDouble(product.getSpecialPricePointsValue()), product.getxCurrency(),Double.parseDouble(product.getSpendRate())) + " " + product.getPointsUnitShortName() +" / "+product.getLoyaltyCurrencyCode() + " " + AppUtils.formatDecimal(String.valueOf(specialPriceDouble)));
                }
            }
        }
        // An absent expiry date or short description leaves its text empty, and the details label
        // is hidden when the description is null or empty.
        if(product.getExpiryDate()!=null) {
            tvExpiresOn.setText("Expires " + AppUtils.formatDayMonthYear(AppUtils.formatDateTime(product.getExpiryDate())));
        }else{
            tvExpiresOn.setText("");
        }
        if (product.getShortDescription() != null) {
            if (!product.getShortDescription().equals("")) {
                tvProductDetailsLbl.setVisibility(View.VISIBLE);
                tvProductDetails.setText(product.getShortDescription());
            } else {
                tvProductDetailsLbl.setVisibility(View.GONE);
                tvProductDetails.setText("");
            }
        } else {
            tvProductDetailsLbl.setVisibility(View.GONE);
            tvProductDetails.setText("");
        }
    }

    void loadVoucherValues(){
        voucherValues=RealmDatabase.getVoucherValues(productId,brandId,merchantDataId);
        merchantIds=RealmDatabase.getProductIds(productId,brandId,merchantDataId);
        // Spinner entries are the voucher values, and merchantIds in the same order gives the
        // merchant id for each entry.
        ArrayAdapter<String> adapter=new ArrayAdapter<>(context, R.layout.spinner_item,voucherValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spVoucherValue.setAdapter(adapter);
        // Preselects the entry whose merchant id matches the one passed in, falling back to the
        // first entry; the selection then goes to the item-selection listener set in setupViews.
        int position=0;
        for(int i=0;i<merchantIds.size();i++) {
            if(merchantIds.get(i).equals(productMerchantId)){
                position=i;
                break;
            }
        }
        spVoucherValue.setSelection(position);
    }

    void showLocationNames(List<LocationWiseQuantity> locationQuantities){
        // Names are added in list order, so a spinner position indexes the same row in
        // locationQuantities.
        locationNames=new ArrayList<>();
        for(int i=0;i<locationQuantities.size();i++){
            locationNames.add(locationQuantities.get(i).getLocationName());
        }
        AppUtils.setupSpinner(context,spLocation,locationNames);
    }

    @Override
    public void showCart(OrderSummary orderSummary) {

    }

    @Override
    public void addToCart(boolean isGoToCart) {
        // The points balance is checked first, and an insufficient balance only shows an alert.
        if(hasSufficientBalance()){

            int selectedPosition=spLocation.getSelectedItemPosition();
            // The selected position is range-checked, so an empty spinner or a list that is not
            // loaded yet gives no row.
            LocationWiseQuantity locationWiseQuantity=(locationQuantities!=null&&selectedPosition>=0&&selectedPosition<locationQuantities.size())?locationQuantities.get(selectedPosition):null;

            if (locationWiseQuantity != null) {

                // cart entries are keyed by "<locationId>_<productId>"
                int quantity=database.getCartQuantity(locationWiseQuantity.getLocationId()+"_"+product.getId())+Integer.valueOf(edtQuantity.getText().toString())  ;
                int maxDefinedQuantityInMongo=locationWiseQuantity.getCurrentQuantity()!=null?Integer.parseInt(locationWiseQuantity.getCurrentQuantity()):1;
                int maxDefinedQuantityInRealm=1;
                if(product.getMaxQuantity()!=null)
                maxDefinedQuantityInRealm=Integer.parseInt(product.getMaxQuantity());
                // The entered quantity plus what is already in the cart must not exceed either the
                // location stock or the product maximum, each defaulting to 1. With stock 5,
                // maximum 3 and 1 in the cart, entering 2 gives 3 and passes; entering 3 gives 4
                // and is refused.
                if(quantity<=maxDefinedQuantityInMongo&&quantity<=maxDefinedQuantityInRealm){
                    Cart cart=new Cart();
                    cart.setProductCartId(locationWiseQuantity.getLocationId()+"_"+product.getId());
                    cart.setLocationId(locationWiseQuantity.getLocationId());
                    cart.setId(String.valueOf(product.getId()));
                    cart.setMerchantId(product.getMerchantId());
                    cart.setProductPayType(product.getPayForProductIn());
                    // The row carries only the entered quantity; when a row already exists for the
                    // key it goes to updateCart instead of being saved as a second row.
                    cart.setCartQuantity(Integer.parseInt(edtQuantity.getText().toString()));
                    if(RealmDatabase.hasCart(locationWiseQuantity.getLocationId()+"_"+product.getId()))
                    RealmDatabase.updateCart(locationWiseQuantity.getLocationId()+"_"+product.getId(),cart);
                    else
                    database.saveObject(cart);
                    updateCartCount(product.getMerchantId());
                    // buyNow passes true, so the cart opens directly instead of the confirmation
                    // alert.
                    if(!isGoToCart){
                        AlertDialogHelper.showAlert(this,"",getResources().getString(R.string.product_has_been_added_to_cart),getResources().getString(R.string.button_ok),null,null);
                    }else{
                        openCart(product.getMerchantId());
                    }
                    AnalyticsHelper.trackProductEvent(this,"AddedInCart",product.getMerchantName(),product.getProductName(),String.valueOf(cart.getCartQuantity()));
                }else{
                    AlertDialogHelper.showAlert(this,null,getResources().getString(R.string.no_qty_avlbl),getResources().getString(R.string.button_ok),null,null);
                }

            } else {

                // Without a usable location row nothing is added on this tap; location quantities
                // are requested again with an empty location id so a later tap can find a row.
                if (locationNames != null && locationNames.size() != 0) {
                    fetchLocationQuantities(String.valueOf(product.getId()),"");
                } else if (product != null) {

                    fetchLocationQuantities(String.valueOf(product.getId()),"");
                }
            }
        }else{
            AlertDialogHelper.showAlert(context,null,getString(R.string.you_dont_have_sufficient_balance),getResources().getString(R.string.button_ok),null,null);
        }
    }

    /**
     * Only products paid in points ("1") are checked, and every other type passes. The points
     * price is the special points value when it applies, meaning in date range or with no start
     * date; otherwise it is the regular points value. A special value of zero also falls back to
     * the regular value. Price and current cart points are both converted with proportionalInt
     * using xCurrency and the spend rate, and the price times the entered quantity plus the cart
     * points must not exceed pointsBalance.
     */
    private boolean hasSufficientBalance() {
        double sellingPriceDouble = 0;
        int cartPoints = 0;
        if(product.getPayForProductIn().equals("1")){
            if (product.getSpecialPriceStartDate() != null) {
                if (AppUtils.isTodayInRange(AppUtils.parseIsoDate(product.getSpecialPriceStartDate()), AppUtils.parseIsoDate(product.getSpecialPriceEndDate()))) {
                    if (product.getSpecialPricePointsValue() != null && !product.getSpecialPricePointsValue().equals("")) {
                        sellingPriceDouble = Double.parseDouble(AppUtils.formatDecimal(product.getSpecialPricePointsValue()));
                    }
                }
            } else {
                if (product.getSpecialPricePointsValue() != null && !product.getSpecialPricePointsValue().equals("")) {
                    sellingPriceDouble = Double.parseDouble(AppUtils.formatDecimal(product.getSpecialPricePointsValue()));
                }
            }
            cartPoints = RealmDatabase.getCartPoints();
            int quantity = Integer.parseInt(edtQuantity.getText().toString());
            // Suppose proportionalInt gives 150 for the price and 100 for the cart points:
            // entering 2 needs 2 × 150 + 100 = 400, which passes against a balance of "500" and
            // fails against "350".
            if (sellingPriceDouble != 0) {
                return quantity * AppUtils.proportionalInt(sellingPriceDouble, product.getxCurrency(),Double.parseDouble(product.getSpendRate()))
                        + AppUtils.proportionalInt(cartPoints, product.getxCurrency(),Double.parseDouble(product.getSpendRate())) <= Double.parseDouble(pointsBalance);
            }
            else {
                return quantity * AppUtils.proportionalInt(Double.parseDouble(product.getSellingPricePointsValue()), product.getxCurrency(),Double.parseDouble(product.getSpendRate()))
                        + AppUtils.proportionalInt(cartPoints, product.getxCurrency(),Double.parseDouble(product.getSpendRate())) <= Double.parseDouble(pointsBalance);
            }

        }else{
            return  true;
        }

    }

    @Override
    public void buyNow() {
        addToCart(true);
    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(context);
    }

    @Override
    public void showError(String message) {
        AlertDialogHelper.showAlert(context,getResources().getString(R.string.alert_failure),message,getResources().getString(R.string.button_ok),null,null);

    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    @Override
    public void showLocations(List<LocationWiseQuantity> locationQuantities) {
        // An empty response keeps any earlier rows and stores nothing; a non-empty one is saved
        // under the product's merchant id.
        if(locationQuantities.size()!=0) {
            this.locationQuantities = locationQuantities;
            DatabaseSync.saveLocationQuantities(database, locationQuantities, product.getMerchantId());
        }
        // The spinner is built from distinct stored locations for this product, so stored rows
        // still show when the response was empty. Its positions index the same rows.
        List<LocationWiseQuantity> list = database.queryDistinctLocations(LocationWiseQuantity.class, "productMerchantId", String.valueOf(product.getId()));
        if (list != null && list.size() != 0) {
            this.locationQuantities = list;
            showLocationNames(list);
        }

    }

    @Override
    public void showProductDetails(ProductDetailsResponse productDetailsResponse) {
        // Only the first returned product entry is used; its product and brand ids feed
        // loadVoucherValues, the same path onCreate takes when the screen is not opened from a
        // notification.
        productId=((Product) productDetailsResponse.getDetails().getProductDetails().get(0)).getProductId();
        brandId=((Product) productDetailsResponse.getDetails().getProductDetails().get(0)).getBrandId();
        loadVoucherValues();
    }


    @Override
    public void selectLocation(int position) {
    }

}
