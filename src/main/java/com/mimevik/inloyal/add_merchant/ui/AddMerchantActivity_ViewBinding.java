/*
 * Connects AddMerchantActivity's three bound view fields to views looked up by id in the layout,
 * after the superclass has bound the toolbar fields. unbind reverses this in the opposite order.
 */
package com.mimevik.inloyal.add_merchant.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class AddMerchantActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private AddMerchantActivity target;

  public AddMerchantActivity_ViewBinding(AddMerchantActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_merchant, "field 'edtSearch'", SearchView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddMerchantActivity target = this.target;
    // Unbinding is allowed once; the target reference is cleared first, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.edtSearch = null;
    target.swipeContainer = null;

    // The toolbar fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
