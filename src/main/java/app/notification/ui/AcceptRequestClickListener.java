/*
 * Click handler that sends the captured notification to the shared NotificationListener's
 * onDismissed, using the listener and item stored when it was created; the view argument plays no
 * part.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptRequestClickListener implements View.OnClickListener {
    public final NotificationAdapter.NotificationListener listener;
    public final NotificationDetails data;

    /**
     * Nothing is validated here, so a null listener or item is kept as is until a click.
     */
    public AcceptRequestClickListener(NotificationAdapter.NotificationListener notificationListener, NotificationDetails notificationDetails) {
        this.listener = notificationListener;
        this.data = notificationDetails;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter.NotificationListener notificationListener = this.listener;
        NotificationDetails notificationDetails = this.data;
        // These checks run on each click, so a null stored by the constructor throws here before
        // onDismissed is called.
        Intrinsics.checkNotNullParameter(notificationListener, "$listener");
        Intrinsics.checkNotNullParameter(notificationDetails, "$data");
        notificationListener.onDismissed(notificationDetails);
    }
}
