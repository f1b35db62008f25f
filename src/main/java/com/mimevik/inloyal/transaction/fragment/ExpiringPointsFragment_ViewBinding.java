/*
 * Links ExpiringPointsFragment's @BindView fields to the views of its inflated layout and sends
 * clicks on the redeem button to redeemAction, which is what ButterKnife.bind in onCreateView sets
 * up; unbind undoes both. Each lookup uses a required-view helper, so a layout that lacks one of
 * these ids fails at bind time rather than later through a null field.
 */
package com.mimevik.inloyal.transaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ExpiringPointsFragment_ViewBinding implements Unbinder {
  private ExpiringPointsFragment target;

  /**
   * Kept apart from target.btnRedeem so unbind can still remove the click listener after the
   * fragment's fields are set to null.
   */
  private View btnRedeemView;

  @UiThread
  public ExpiringPointsFragment_ViewBinding(final ExpiringPointsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerPointExpiryList = Utils.findRequiredViewAsType(source, R.id.recycler_point_expiry_list, "field 'recyclerPointExpiryList'", RecyclerView.class);
    target.txtTotalRedeemed = Utils.findRequiredViewAsType(source, R.id.txt_total_redeem, "field 'txtTotalRedeemed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'redeemAction'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", Button.class);
    btnRedeemView = view;
    // The debouncing listener drops a second click that comes before the first is handled, so a
    // double tap does not start the shop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.redeemAction();
      }
    });
    target.linearTotal = Utils.findRequiredViewAsType(source, R.id.linear_total, "field 'linearTotal'", LinearLayout.class);
    target.txtNoDataFound = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoDataFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiringPointsFragment target = this.target;
    // A second unbind call throws here; this.target is set to null first, and the local copy lets
    // the fields still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPointExpiryList = null;
    target.txtTotalRedeemed = null;
    target.btnRedeem = null;
    target.linearTotal = null;
    target.txtNoDataFound = null;

    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
  }
}
