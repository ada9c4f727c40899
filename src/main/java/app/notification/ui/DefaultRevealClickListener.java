/*
 * Row click handler that turns a tap into a delete request for the bound notification, but only
 * while the row's swipe layout is revealed.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a NotificationViewHolder row that reports a reveal click with the item and the
 * holder's adapter position.
 */
public final class DefaultRevealClickListener implements View.OnClickListener {
    public final NotificationViewHolder holder;
    public final NotificationAdapter.NotificationListener listener;
    public final NotificationDetails data;

    public DefaultRevealClickListener(NotificationViewHolder notificationViewHolder, NotificationAdapter.NotificationListener notificationListener, NotificationDetails notificationDetails) {
        this.holder = notificationViewHolder;
        this.listener = notificationListener;
        this.data = notificationDetails;
    }

    @Override
    public final void onClick(View view) {
        NotificationViewHolder notificationViewHolder = this.holder;
        NotificationAdapter.NotificationListener notificationListener = this.listener;
        NotificationDetails notificationDetails = this.data;
        Intrinsics.checkNotNullParameter(notificationViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(notificationListener, "$listener");
        Intrinsics.checkNotNullParameter(notificationDetails, "$data");
        // Taps on a closed row do nothing, and the open state is read from the holder at click
        // time, not captured when the handler was built.
        if (notificationViewHolder.swipeLayout.isOpened()) {
            // getAdapterPosition is read at click time, so it can be RecyclerView.NO_POSITION (-1)
            // while the holder is detached or a layout pass is pending, and the receiver must cope
            // with that.
            notificationListener.onDeleteRequested(notificationDetails, notificationViewHolder.getAdapterPosition());
        }
    }
}
