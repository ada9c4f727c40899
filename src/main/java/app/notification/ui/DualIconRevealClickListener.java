/*
 * Turns a tap on a two-icon row into onDeleteRequested for the bound notification, and only while
 * the row's swipe layout is open.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a two-icon row that reports a reveal click with the item and the holder's
 * adapter position.
 */
public final class DualIconRevealClickListener implements View.OnClickListener {
    public final DualIconViewHolder holder;
    public final NotificationAdapter.NotificationListener listener;
    public final NotificationDetails data;

    public DualIconRevealClickListener(DualIconViewHolder dualIconViewHolder, NotificationAdapter.NotificationListener notificationListener, NotificationDetails notificationDetails) {
        this.holder = dualIconViewHolder;
        this.listener = notificationListener;
        this.data = notificationDetails;
    }

    @Override
    public final void onClick(View view) {
        DualIconViewHolder dualIconViewHolder = this.holder;
        NotificationAdapter.NotificationListener notificationListener = this.listener;
        NotificationDetails notificationDetails = this.data;
        Intrinsics.checkNotNullParameter(dualIconViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(notificationListener, "$listener");
        Intrinsics.checkNotNullParameter(notificationDetails, "$data");
        // A tap on a closed row is dropped; the open state comes from the holder at the moment of
        // the click.
        if (dualIconViewHolder.swipeLayout.isOpened()) {
            // The position is taken at click time and can be RecyclerView.NO_POSITION (-1) if the
            // holder is detached or a layout update is pending.
            notificationListener.onDeleteRequested(notificationDetails, dualIconViewHolder.getAdapterPosition());
        }
    }
}
