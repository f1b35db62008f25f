/*
 * Binds the recycler view, swipe container and empty-list label of an UploadedBillsFragment by id
 * with required, type-checked lookups, and nulls them again in unbind.
 */
package com.mimevik.inloyal.submitbill.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class UploadedBillsFragment_ViewBinding implements Unbinder {
  private UploadedBillsFragment target;

  public UploadedBillsFragment_ViewBinding(UploadedBillsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadedBillsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeContainer = null;
    target.tvNoData = null;
  }
}
