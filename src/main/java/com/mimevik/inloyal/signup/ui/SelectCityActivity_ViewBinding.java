/*
 * Binds SelectCityActivity's three views to its fields on top of the parent class's toolbar
 * bindings, and clears them again on unbind. The constructor looks up each id in the given source
 * view and fails if a view is missing or has another type. Unbind may run only once per binding.
 */
package com.mimevik.inloyal.signup.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class SelectCityActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_items, "field 'edtSearch'", SearchView.class);
    target.rlBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'rlBtnLayout'", RelativeLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_city_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rlBtnLayout = null;
    // The parent unbind runs only after this class's own fields are released.
    target.recyclerList = null;

    super.unbind();
  }
}
