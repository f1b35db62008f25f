/*
 * Binds TransactionActivity's tab layout and view pager fields to views found by id in the source
 * view, on top of the toolbar bindings done by the superclass. unbind clears these two fields
 * before delegating to the superclass.
 */
package com.mimevik.inloyal.transaction;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.ToolbarActivity_ViewBinding;

public class TransactionActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private TransactionActivity target;

    public TransactionActivity_ViewBinding(TransactionActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type.
        target.tabLayoutShop = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayoutShop'", TabLayout.class);
        target.viewPagerShop = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPagerShop'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TransactionActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call is caught
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutShop = null;
        target.viewPagerShop = null;

        super.unbind();
    }
}
