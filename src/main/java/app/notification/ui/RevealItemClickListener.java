/*
 * Turns a tap on a NotificationViewHolder2 row into onDeleteRequested for the bound notification,
 * but only while that row's swipe layout is open.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a NotificationViewHolder2 row that reports a reveal click with the item and
 * the holder's adapter position.
 */
public final class RevealItemClickListener implements View.OnClickListener {
    public final NotificationViewHolder2 holder;
    public final NotificationAdapter.NotificationListener listener;
    public final NotificationDetails data;

    public RevealItemClickListener(NotificationViewHolder2 notificationViewHolder2, NotificationAdapter.NotificationListener notificationListener, NotificationDetails notificationDetails) {
        this.holder = notificationViewHolder2;
        this.listener = notificationListener;
        this.data = notificationDetails;
    }

    @Override
    public final void onClick(View view) {
        NotificationViewHolder2 notificationViewHolder2 = this.holder;
        NotificationAdapter.NotificationListener notificationListener = this.listener;
        NotificationDetails notificationDetails = this.data;
        Intrinsics.checkNotNullParameter(notificationViewHolder2, "this$0");
        Intrinsics.checkNotNullParameter(notificationListener, "$listener");
        Intrinsics.checkNotNullParameter(notificationDetails, "$data");
        // Taps on a closed row are dropped, and the open state is read from the holder when the
        // click happens.
        if (notificationViewHolder2.swipeLayout.isOpened()) {
            // getAdapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1)
            // when the holder is detached or a layout update is pending; the receiver has to
            // handle that value.
            notificationListener.onDeleteRequested(notificationDetails, notificationViewHolder2.getAdapterPosition());
        }
    }
}
