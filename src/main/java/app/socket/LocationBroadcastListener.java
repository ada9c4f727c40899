/*
 * Relays a completed location request inside the app as a local broadcast. On success it puts the
 * resulting Location into an Intent extra, sends it through LocalBroadcastManager and logs it. A
 * failed task is ignored.
 */
package app.socket;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Objects;

public final class LocationBroadcastListener implements com.google.android.gms.tasks.OnCompleteListener<android.location.Location> {
    public final Context context;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<android.location.Location> task) {
        Context context = this.context;
        if (!task.isSuccessful()) {
            return;
        }
        Intent intent = new Intent("allay.apps.evtelor.whileinuselocation.action.FOREGROUND_ONLY_LOCATION_BROADCAST");
        intent.putExtra("allay.apps.evtelor.whileinuselocation.extra.LOCATION", (Parcelable) task.getResult());
        // The context is checked only after the intent is built. A null context throws
        // NullPointerException here, before anything is sent.
        Objects.requireNonNull(context);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        timber.log.Timber.Tree tree = timber.log.Timber.asTree();
        tree.d("locationUpdateRequest");
        timber.log.Timber.tag("DiscoverProcess");
        tree.d("============= locationChangedCallback ============= " + task.getResult());
    }

    public LocationBroadcastListener(Context context) {
        this.context = context;
    }
}
