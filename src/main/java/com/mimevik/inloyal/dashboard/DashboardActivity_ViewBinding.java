/*
 * Connects a DashboardActivity's view fields to the views of its layout and wires up the
 * notification bell click. The constructor runs the ToolbarActivity binding first, then looks up
 * each view by id under source and sets the activity's field. unbind nulls those fields, detaches
 * the bell listener and then lets the parent binding clear its own fields.
 */
package com.mimevik.inloyal.dashboard;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class DashboardActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Null once unbind has run, which also guards against unbinding twice.
   */
  private DashboardActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View hotlistBell;

  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of the wrong class, and
    // the quoted text names the failing field in the message. view1 and view2 are bound as plain
    // Views with no type check.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_offers, "field 'mRecyclerView'", RecyclerView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.tvNoOfferData = Utils.findRequiredViewAsType(source, R.id.tv_no_offers, "field 'tvNoOfferData'", TextView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.relBillUploadingLayout = Utils.findRequiredViewAsType(source, R.id.rel_bill_uploading_layout, "field 'relBillUploadingLayout'", RelativeLayout.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
    target.tvUploadedBillCount = Utils.findRequiredViewAsType(source, R.id.tv_uploaded_bill_count, "field 'tvUploadedBillCount'", TextView.class);
    target.txtGetPoint = Utils.findRequiredViewAsType(source, R.id.txt_get_point, "field 'txtGetPoint'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.txtSubmitBillMsg = Utils.findRequiredViewAsType(source, R.id.txt_submit_bill_msg, "field 'txtSubmitBillMsg'", TextView.class);
    target.linPointView = Utils.findRequiredViewAsType(source, R.id.linearPointView, "field 'linPointView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hotlist_bell, "method 'navigateToNotification'");
    hotlistBell = view;
    // The debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap calls navigateToNotification once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigateToNotification();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnRetry = null;
    target.tvNoOfferData = null;
    target.mCollapsingToolbarLayout = null;
    target.relBillUploadingLayout = null;
    target.txtPoints = null;
    target.tvUploadedBillCount = null;
    target.txtGetPoint = null;
    target.view1 = null;
    target.view2 = null;
    target.gridView = null;
    target.txtSubmitBillMsg = null;
    target.linPointView = null;

    // The listener is removed before the reference is dropped, and super.unbind runs last, so the
    // toolbar bindings are cleared after this class's own.
    hotlistBell.setOnClickListener(null);
    hotlistBell = null;

    super.unbind();
  }
}
