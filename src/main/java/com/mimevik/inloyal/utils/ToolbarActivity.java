/*
 * A base activity that wraps each subclass layout in a shared toolbar template. The overridden
 * setContentView inflates the template, inflates the subclass layout into the template's frame,
 * looks up the toolbar views and hides the optional actions. Subclasses then reveal the actions
 * they need through the set...Visible methods. Clicks on the back, cart and notification icons are
 * handled here, and the cart badge count is summed from Realm Cart records.
 */
package com.mimevik.inloyal.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.notification.ui.NotificationActivity;
import com.mimevik.inloyal.shop.MyCartActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

public class ToolbarActivity extends AppCompatActivity implements View.OnClickListener
{
    @BindView(R.id.toolbar_title) public TextView tvTitle;
    @BindView(R.id.hotlist_bell) public ImageView imgNotification;
    @BindView(R.id.img_back) public ImageView imgBack;
    @BindView(R.id.tv_notificatoin_count) TextView tvNotificationBadge;

    /**
     * These are public so subclasses can show, hide or change toolbar views directly.
     */
    public Toolbar toolbar;
    public TextView cartCountView;
    public ImageView addToCartImage;
    public RelativeLayout notificationContainer;

    RelativeLayout addToCartContainer;
    TextView filterCountView;
    public ImageView updateProfileImage;
    public ImageView storeLocatorImage;
    public RelativeLayout filterContainer;

    /**
     * Set to this in setContentView and used for dialogs and animation loading.
     */
    Context context;

    /**
     * This has to run before any of the visibility or count methods, because they use views found
     * here. The template becomes the content root, and layoutResID is inflated with attachToRoot
     * true into the R.id.frame container.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        context = this;
        RelativeLayout fullview = (RelativeLayout) getLayoutInflater().inflate(R.layout.temp_toolbar, null);
        super.setContentView(fullview);
        ButterKnife.bind(fullview);
        toolbar = (Toolbar) fullview.findViewById(R.id.toolbar);

        FrameLayout activityContainer = (FrameLayout) fullview.findViewById(R.id.frame);
        getLayoutInflater().inflate(layoutResID, activityContainer, true);

        addToCartContainer = (RelativeLayout) fullview.findViewById(R.id.rl_add_to_cart);
        tvTitle = (TextView) fullview.findViewById(R.id.toolbar_title);
        imgBack = (ImageView) fullview.findViewById(R.id.img_back);
        addToCartImage = (ImageView) fullview.findViewById(R.id.img_add_to_cart);
        updateProfileImage = (ImageView) fullview.findViewById(R.id.img_update_profile);
        filterContainer = (RelativeLayout) fullview.findViewById(R.id.rl_filter);
        notificationContainer = (RelativeLayout) fullview.findViewById(R.id.rl_notification);
        filterCountView = (TextView) fullview.findViewById(R.id.tv_filter_count);
        storeLocatorImage = (ImageView) fullview.findViewById(R.id.img_store_locator);
        imgNotification = (ImageView) fullview.findViewById(R.id.hotlist_bell);
        cartCountView = (TextView) fullview.findViewById(R.id.tv_cart_count);

        // Only back, cart, filter, profile and bell get this listener. onClick handles back, cart
        // and bell, so filter and profile clicks match no case unless a subclass overrides
        // onClick.
        imgBack.setOnClickListener(this);
        addToCartImage.setOnClickListener(this);
        filterContainer.setOnClickListener(this);
        updateProfileImage.setOnClickListener(this);

        imgNotification.setOnClickListener(this);
        // All optional actions start hidden, so a screen shows only what it turns on.
        setStoreLocatorVisible(false);
        setAddToCartVisible(false);
        setFilterVisible(false);
        setNotificationVisible(false);
        setUpdateProfileVisible(false);

    }

    public void setUpdateProfileVisible(boolean visible)
    {
        if(visible)
        {
            updateProfileImage.setVisibility(View.VISIBLE);
        }
        else
        {
            updateProfileImage.setVisibility(View.GONE);
        }
    }
    /**
     * A count of 0 hides the filter badge. Any other value, including a negative one, is shown as
     * text.
     */
    public void setFilterCount(int count)
    {
        if(count==0)
        {
            filterCountView.setVisibility(View.GONE);
        }
        else
        {
            filterCountView.setVisibility(View.VISIBLE);
            filterCountView.setText(String.valueOf(count));
        }
    }
    public void setStoreLocatorVisible(boolean visible)
    {
        if(visible)
        {
            storeLocatorImage.setVisibility(View.VISIBLE);
        }
        else
        {
            storeLocatorImage.setVisibility(View.GONE);
        }
    }
    public void setFilterVisible(boolean visible)
    {
        if(visible)
        {
            filterContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            filterContainer.setVisibility(View.GONE);
        }
    }
    public void setNotificationVisible(boolean visible)
    {
        if(visible)
        {
            notificationContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            notificationContainer.setVisibility(View.GONE);
        }
    }
    /**
     * A positive count shows the badge and attaches a shake animation to the bell. The count
     * itself is not written into the badge text.
     */
    public void setNotificationBadgeCount(int count)
    {
        if(count>0)
        {
            tvNotificationBadge.setVisibility(View.VISIBLE);
            Animation animShake = AnimationUtils.loadAnimation(context, R.anim.shake_animation);
            imgNotification.setAnimation(animShake);
        }
        else
        {
            tvNotificationBadge.setVisibility(View.GONE);
        }
    }
    public void setAddToCartVisible(boolean visible)
    {
        if(visible)
        {
            addToCartContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            addToCartContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_add_to_cart:
                // The cart opens when any Cart record exists, across all merchants. Otherwise an
                // alert with only an OK button is shown.
                RealmResults<Cart> allProducts = RealmDatabase.getInstance(this).queryAll(Cart.class);
                if (allProducts != null && allProducts.size() != 0)
                {
                    openCart("");
                }
                else
                {
                    AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure),
                            getResources().getString(R.string.yet_you_have_not_any_product_in_cart),
                            getResources().getString(R.string.button_ok),
                            null, null);
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.hotlist_bell:
                openNotifications("");
                break;
        }
    }
    /**
     * An empty merchantId opens the full cart with no extra; any other value is passed as
     * merchant_data_id. A null merchantId throws on equals.
     */
    public void openCart(String merchantId)
    {
        Intent it = new Intent(this, MyCartActivity.class);
        if(!merchantId.equals(""))
            it.putExtra("merchant_data_id", merchantId);
        startActivity(it);
    }

    /**
     * Started for a result with request code 1002, so a subclass can react in onActivityResult
     * when the notification screen closes.
     */
    public void openNotifications(String merchantId)
    {
        Intent it = new Intent(this, NotificationActivity.class);
        if(!merchantId.equals(""))
            it.putExtra("merchant_data_id", merchantId);
        startActivityForResult(it, 1002);
    }

    /**
     * Sums getCartQuantity over the merchant's carts, or over all carts when merchantID is null or
     * empty. For example, carts with quantities 2 and 3 show "5". A null result leaves the current
     * badge text unchanged.
     */
    public void updateCartCount(String merchantID)
    {
        RealmResults<Cart> cartList;

        if(merchantID!=null && !merchantID.equals(""))
        {
            cartList = RealmDatabase.getInstance(ToolbarActivity.this).getCartsByMerchant(merchantID);
        }
        else
        {
            cartList = RealmDatabase.getInstance(ToolbarActivity.this).queryAll(Cart.class);
        }
        if(cartList != null)
        {
            int count = 0;
            for(Cart cartObj:cartList)
            {
                count = count+cartObj.getCartQuantity();
            }
            if(cartCountView != null)
                cartCountView.setText(String.valueOf(count));
        }
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
