/*
 * Binds MultipleSelectionListActivity's view fields from the inflated layout by resource id, and
 * wires the Done and Clear views to onClickDone and onClickClear through debouncing click
 * listeners. It keeps the target and both clickable views so unbind can null the fields, detach
 * the listeners and drop its references. unbind may run only once, and a second call throws.
 */
package com.mimevik.inloyal.shop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class MultipleSelectionListActivity_ViewBinding implements Unbinder {
  private MultipleSelectionListActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View doneView;

  private View clearView;

  public MultipleSelectionListActivity_ViewBinding(final MultipleSelectionListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_items, "field 'edtSearch'", SearchView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_city_list, "field 'recyclerList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the btnApply field and the onClickDone handler, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnApply' and method 'onClickDone'");
    target.btnApply = Utils.castView(view, R.id.btn_done, "field 'btnApply'", Button.class);
    doneView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
    target.tvSelectedItemCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedItemCount'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
    // tv_clear has no field in the activity. The view is looked up only to attach the Clear
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClickClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear();
      }
    });
  }

  @Override
  public void unbind() {
    MultipleSelectionListActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtSearch = null;
    target.recyclerList = null;
    target.toolbar = null;
    target.btnApply = null;
    target.tvSelectedItemCount = null;
    target.ivBack = null;

    // Listeners are detached so the views no longer hold the handlers that point back to the
    // activity.
    doneView.setOnClickListener(null);
    doneView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
