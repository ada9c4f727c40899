/*
 * Receives whether GPS is enabled and, when it is, asks the activity's bound location service to
 * subscribe to location updates.
 */
package app.discovery.refresh;

import app.location.settings.LocationHelper.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import me.evtelor.app.service.ForegroundOnlyLocationService;
import me.evtelor.app.views.home.MainActivity;

public final class GpsStateListener implements ResultCallback {
    public final MainActivity activity;

    public GpsStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isGPSEnable) {
        Logger.instance.setTag("DiscoverProcess");
        Logger.instance.log(Intrinsics.stringPlus("State changed $isGPSEnable", Boolean.valueOf(isGPSEnable)));
        if (isGPSEnable) {
            ForegroundOnlyLocationService locationService = this.activity.locationService;
            // When GPS is off, or no location service is bound, only the log line is written.
            if (locationService != null) {
                locationService.subscribeToLocationUpdates2();
            }
        }
    }
}
