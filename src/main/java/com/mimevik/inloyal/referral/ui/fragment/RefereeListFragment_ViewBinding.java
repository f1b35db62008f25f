/*
 * Assigns RefereeListFragment's three view fields from views looked up by id in the inflated
 * layout, and nulls them again on unbind. Each lookup fails if the id is missing or the view has a
 * different type.
 */
package com.mimevik.inloyal.referral.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class RefereeListFragment_ViewBinding implements Unbinder {
    private RefereeListFragment target;

    public RefereeListFragment_ViewBinding(RefereeListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RefereeListFragment target = this.target;
        // A second unbind is rejected, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind is detected by the check
        // above.
        this.target = null;

        target.mRecyclerView = null;
        target.txtNoData = null;
        target.swipeContainer = null;
    }
}
