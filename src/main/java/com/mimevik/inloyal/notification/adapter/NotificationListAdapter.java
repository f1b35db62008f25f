/*
 * Feeds a RecyclerView with one row per notification plus a trailing load-more row.
 * getItemViewType treats the position equal to the list size as the load-more row, and
 * onCreateViewHolder inflates the layout that matches the type. onBindViewHolder fills
 * notification rows from the NotificationData at that position. Binding the load-more row requests
 * another page from the listener, which also receives row clicks. The list is held by reference
 * and swapped through setNotifications.
 */
package com.mimevik.inloyal.notification.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.notification.data.NotificationData;
import com.mimevik.inloyal.offer.adapter.LoadMoreViewHolder;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.SpannableBuilder;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<NotificationData> notifications;

    /**
     * Set whenever a load-more row is inflated; hideLoadingBar does nothing while it is still
     * null.
     */
    public ProgressBar loadingBar;
    private boolean showLoadMore;

    Context context;
    OnNotificationClickListener listener;

    private final int viewTypeItem = 0;
    private final int viewTypeLoadMore = 1;

    /**
     * Implemented by the host screen: row taps go to onNotificationClick, and each bind of the
     * load-more row goes to onPageRequested.
     */
    public interface OnNotificationClickListener {

        void onNotificationClick(NotificationData offer);

        void onPageRequested(String pageNo);
    }

    public NotificationListAdapter(Context context, List notifications, OnNotificationClickListener listener) {

        this.notifications = notifications;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
            return new NotificationListAdapter.ViewHolder(view);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.load_more_progressbar, parent, false);
            loadingBar = view.findViewById(R.id.progressBar);
            return new LoadMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NotificationListAdapter.ViewHolder) {

            NotificationListAdapter.ViewHolder viewHolder = (NotificationListAdapter.ViewHolder) holder;
            final NotificationData notification = notifications.get(position);

            // The number of parts after splitting on colons picks the layout. "Sale: 20% off"
            // gives two parts, so the title shows bold "Sale: " followed by " 20% off". Text with
            // no colon, or text that splits into three or more parts, is shown unchanged.
            String arr[] = notification.getPushText().split(":");

            // Outside the dashboard the "title: text" prefix is shown in bold; on the dashboard only the text is shown
            if (!PrefUtils.getBoolean(context, "is_dashboard", false)) {

                if (arr != null) {

                    if (arr.length == 2) {
                        viewHolder.tvTitle.setText(new SpannableBuilder().startStyle(SpannableBuilder.SpanStyle.BOLD)
                                .append(arr[0] + ": ").endStyle(SpannableBuilder.SpanStyle.BOLD).append(arr[1]).build());
                    } else {
                        viewHolder.tvTitle.setText(notification.getPushText());
                    }
                }

            } else {

                if (arr != null) {

                    if (arr.length == 2) {
                        // So "Sale: 20% off" shows " 20% off", keeping the space that followed the
                        // colon.
                        viewHolder.tvTitle.setText(arr[1]);
                    } else {
                        viewHolder.tvTitle.setText(notification.getPushText());
                    }
                }
            }

            // Both branches set a color, so a recycled row never keeps the previous item's
            // background; unread rows get the highlight color.
            if (notification.isRead()) {
                viewHolder.linearParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                viewHolder.linearParent.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_refine_by_list));
            }

            viewHolder.tvDate.setText(AppUtils.formatRelativeDate(context, notification.getCreatedAt()));
            viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onNotificationClick(notifications.get(position));
                }
            });

        } else if (holder instanceof LoadMoreViewHolder) {

            ((LoadMoreViewHolder) holder).progressBar.setIndeterminate(true);
            // Runs each time the load-more row is bound, and it always passes "0" as the page.
            listener.onPageRequested("0");

        }
    }

    public void hideLoadingBar() {

        if (loadingBar != null)
            loadingBar.setVisibility(View.GONE);
    }

    // The row after the last notification is the load-more progress row
    @Override
    public int getItemViewType(int position) {

        return notifications.size() == position ? viewTypeLoadMore : viewTypeItem;
    }

    @Override
    public int getItemCount() {

        // The extra row is the load-more row; a null list gives no rows at all.
        return notifications != null ? notifications.size() + 1 : 0;
    }

    /**
     * Keeps the caller's list object itself and redraws every row.
     */
    public void setNotifications(List<NotificationData> notifications) {

        this.notifications = notifications;
        notifyDataSetChanged();
    }

    /**
     * rowView is the whole row and receives the click listener; ButterKnife.bind fills the other
     * three fields from the row's ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View rowView;

        @BindView(R.id.txt_notification_title)
        TextView tvTitle;

        @BindView(R.id.txt_notification_date)
        TextView tvDate;

        @BindView(R.id.linear_parent_layout)
        LinearLayout linearParent;

        public ViewHolder(View itemView) {

            super(itemView);
            this.rowView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public void setShowLoadMore(boolean showLoadMore) {

        this.showLoadMore = showLoadMore;
    }
}
