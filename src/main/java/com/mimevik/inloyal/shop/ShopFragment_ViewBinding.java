/*
 * ButterKnife binding for ShopFragment: the constructor looks up four required views by id and
 * stores them in the fragment's fields, and unbind clears those fields. A second unbind call is
 * refused.
 */
package com.mimevik.inloyal.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.recyclerShopList = Utils.findRequiredViewAsType(source, R.id.recycler_shop_list, "field 'recyclerShopList'", RecyclerView.class);
    target.tvNoShopData = Utils.findRequiredViewAsType(source, R.id.tv_no_shop_data, "field 'tvNoShopData'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_product, "field 'edtSearch'", SearchView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // The target is nulled first, so clearing bindings twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerShopList = null;
    target.tvNoShopData = null;
    target.edtSearch = null;
    target.swipeContainer = null;
  }
}
