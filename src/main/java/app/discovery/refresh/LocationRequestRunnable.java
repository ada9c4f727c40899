/*
 * Asks for a fresh location by sending a local broadcast with a request-location action from the
 * home activity, then logs whether any receiver took it.
 */
package app.discovery.refresh;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import me.evtelor.app.views.home.MainActivity;

public final class LocationRequestRunnable implements Runnable {
    public final MainActivity activity;

    public LocationRequestRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent("allay.apps.evtelor.whileinuselocation.action.ACTION_REQUEST_LOCATION_BROADCAST");
        // sendBroadcast returns true only if at least one registered receiver matched, so false in
        // the log means nothing inside the app process was listening for this action.
        boolean sent = LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        Logger.instance.setTag("DiscoverProcess");
        Logger.instance.log(Intrinsics.stringPlus("============= refreshTimerRunnable ============= ", Boolean.valueOf(sent)));
    }
}
