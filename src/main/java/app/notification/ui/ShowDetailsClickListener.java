/*
 * Click handler that reports the captured notification to the shared NotificationListener through
 * onMarkedSeen; the clicked view itself is ignored.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDetailsClickListener implements View.OnClickListener {
    public final NotificationAdapter.NotificationListener listener;
    public final NotificationDetails data;

    /**
     * Both references are stored unchecked, so a null one only fails once a click arrives.
     */
    public ShowDetailsClickListener(NotificationAdapter.NotificationListener notificationListener, NotificationDetails notificationDetails) {
        this.listener = notificationListener;
        this.data = notificationDetails;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter.NotificationListener notificationListener = this.listener;
        NotificationDetails notificationDetails = this.data;
        // The checks repeat on every click, so a null listener or item from the constructor throws
        // here instead of reaching onMarkedSeen.
        Intrinsics.checkNotNullParameter(notificationListener, "$listener");
        Intrinsics.checkNotNullParameter(notificationDetails, "$data");
        notificationListener.onMarkedSeen(notificationDetails);
    }
}
