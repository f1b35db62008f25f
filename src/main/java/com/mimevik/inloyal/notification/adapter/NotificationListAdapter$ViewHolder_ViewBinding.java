/*
 * Connects the three views of a notification row to the fields of
 * NotificationListAdapter.ViewHolder, and clears them again on unbind. The constructor looks up
 * each view by resource id inside the given source view. unbind nulls the same fields so the
 * holder stops referencing them.
 */
package com.mimevik.inloyal.notification.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class NotificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotificationListAdapter.ViewHolder target;

    public NotificationListAdapter$ViewHolder_ViewBinding(NotificationListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_notification_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.txt_notification_date, "field 'tvDate'", TextView.class);
        target.linearParent = Utils.findRequiredViewAsType(source, R.id.linear_parent_layout, "field 'linearParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NotificationListAdapter.ViewHolder target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDate = null;
        target.linearParent = null;
    }
}
