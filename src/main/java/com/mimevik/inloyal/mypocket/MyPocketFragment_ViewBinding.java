/*
 * Fills the four @BindView fields of MyPocketFragment from the views of its inflated layout and
 * clears them again on unbind; ButterKnife.bind in onCreateView creates this binder.
 */
package com.mimevik.inloyal.mypocket;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class MyPocketFragment_ViewBinding implements Unbinder {
  private MyPocketFragment target;

  public MyPocketFragment_ViewBinding(MyPocketFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.recyclerMyPocketList = Utils.findRequiredViewAsType(source, R.id.recycler_my_pocket_list, "field 'recyclerMyPocketList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.fabAddaCard = Utils.findRequiredViewAsType(source, R.id.fab_add_a_card, "field 'fabAddaCard'", FloatingActionButton.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPocketFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyPocketList = null;
    target.swipeContainer = null;
    target.fabAddaCard = null;
    target.txtNoData = null;
  }
}
