/*
 * Gives each of TransactionFragment's thirteen @BindView fields the view with the matching id from
 * the inflated layout, which is what ButterKnife.bind in onCreateView sets up, and unbind sets
 * them all back to null. Every lookup is required and checks the view's type, so a layout that
 * lacks one of these ids, or holds one as another widget class, fails during binding. No click
 * handler is bound here; pull to refresh is connected by the fragment itself through
 * setOnRefreshListener.
 */
package com.mimevik.inloyal.transaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class TransactionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind call is detected.
   */
  private TransactionFragment target;

  @UiThread
  public TransactionFragment_ViewBinding(TransactionFragment target, View source) {
    this.target = target;

    target.linearTotalPointExpiry = Utils.findRequiredViewAsType(source, R.id.linear_total_expiry, "field 'linearTotalPointExpiry'", LinearLayout.class);
    target.txtPointExpired = Utils.findRequiredViewAsType(source, R.id.txt_total_point_expired, "field 'txtPointExpired'", TextView.class);
    target.recyclerTransactionList = Utils.findRequiredViewAsType(source, R.id.recycler_transaction_list, "field 'recyclerTransactionList'", RecyclerView.class);
    target.txtTotalEarn = Utils.findRequiredViewAsType(source, R.id.txt_total_earn, "field 'txtTotalEarn'", TextView.class);
    target.txtTotalRedeemed = Utils.findRequiredViewAsType(source, R.id.txt_total_redeemed, "field 'txtTotalRedeemed'", TextView.class);
    target.txtTodayRedeem = Utils.findRequiredViewAsType(source, R.id.txt_today_redeem, "field 'txtTodayRedeem'", TextView.class);
    target.txtTotalGrandEarn = Utils.findRequiredViewAsType(source, R.id.txt_grand_total_earn, "field 'txtTotalGrandEarn'", TextView.class);
    target.txtTotalGrandRedeem = Utils.findRequiredViewAsType(source, R.id.txt_grand_total_redeem, "field 'txtTotalGrandRedeem'", TextView.class);
    target.linearTotal = Utils.findRequiredViewAsType(source, R.id.linear_total, "field 'linearTotal'", LinearLayout.class);
    target.linearTodayTotal = Utils.findRequiredViewAsType(source, R.id.linear_today_total, "field 'linearTodayTotal'", LinearLayout.class);
    target.linearGrandTotal = Utils.findRequiredViewAsType(source, R.id.linear_grand_total, "field 'linearGrandTotal'", LinearLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionFragment target = this.target;
    // A second call throws; the local copy lets the thirteen fields be cleared after this.target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.linearTotalPointExpiry = null;
    target.txtPointExpired = null;
    target.recyclerTransactionList = null;
    target.txtTotalEarn = null;
    target.txtTotalRedeemed = null;
    target.txtTodayRedeem = null;
    target.txtTotalGrandEarn = null;
    target.txtTotalGrandRedeem = null;
    target.linearTotal = null;
    target.linearTodayTotal = null;
    target.linearGrandTotal = null;
    target.txtNoData = null;
    target.swipeContainer = null;
  }
}
