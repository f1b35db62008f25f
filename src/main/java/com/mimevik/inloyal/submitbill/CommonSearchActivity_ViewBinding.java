/*
 * Binds three views of CommonSearchActivity (its search box, its list and its button layout) on
 * top of the toolbar views that the parent binding sets up. It clears all of them again in unbind.
 */
package com.mimevik.inloyal.submitbill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class CommonSearchActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private CommonSearchActivity target;

    @UiThread
    public CommonSearchActivity_ViewBinding(CommonSearchActivity target, View source) {
        // The parent binding fills the inherited toolbar fields first, and unbind clears this
        // class's fields before it calls the parent.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout must contain all three views.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_items, "field 'edtSearch'", SearchView.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_city_list, "field 'recyclerList'", RecyclerView.class);
        target.rlBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'rlBtnLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommonSearchActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtSearch = null;
        target.recyclerList = null;
        target.rlBtnLayout = null;

        super.unbind();
    }
}
