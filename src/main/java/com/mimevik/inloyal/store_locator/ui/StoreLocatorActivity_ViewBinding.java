/*
 * Binds StoreLocatorActivity's four annotated view fields. The constructor first lets the toolbar
 * binding superclass run, then finds the recycler view, city field, no-location text and swipe
 * container in the source view and assigns them. unbind nulls the same fields before delegating
 * upward, and because it clears the activity reference, a second unbind throws.
 */
package com.mimevik.inloyal.store_locator.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class StoreLocatorActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private StoreLocatorActivity activity;

  public StoreLocatorActivity_ViewBinding(StoreLocatorActivity target, View source) {
    super(target, source);

    this.activity = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.edtSearchCity = Utils.findRequiredViewAsType(source, R.id.edt_city_list, "field 'edtSearchCity'", EditText.class);
    target.txtNoLocation = Utils.findRequiredViewAsType(source, R.id.txt_no_location, "field 'txtNoLocation'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreLocatorActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mRecyclerView = null;
    target.edtSearchCity = null;
    target.txtNoLocation = null;
    target.swipeContainer = null;

    super.unbind();
  }
}
